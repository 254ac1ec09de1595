/*
 * Dagger members injector for ReadingApiMediator. It sets the seven API fields the mediator
 * declares with @Inject, then passes the same object to the JsApiMediator members binding for the
 * inherited fields. The linker calls attach first to resolve each binding by key, and
 * getDependencies reports those bindings. injectMembers may only run after both.
 */
package com.prilano.pharmacy.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ReadingApiMediator$$InjectAdapter extends Binding<ReadingApiMediator> implements MembersInjector<ReadingApiMediator> {
  private Binding<TransactionApi> _transactionApi;
  private Binding<DialogApi> _dialogApi;
  private Binding<DeviceApi> _deviceApi;
  private Binding<ConfigurationApi> _configurationApi;
  private Binding<AnalyticsApi> _analyticsApi;
  private Binding<ReadingApi> _readingApi;
  private Binding<FolioDataApi> _folioDataApi;
  private Binding<JsApiMediator> supertype;

  public ReadingApiMediator$$InjectAdapter() {
    // The null provide key makes this a members-only binding. It has no get() of its own, so it
    // injects into a mediator built elsewhere and never constructs one.
    super(null, "members/com.prilano.pharmacy.jsapi.ReadingApiMediator", false, ReadingApiMediator.class);
  }

  @Override
  public void attach(Linker linker) {
    _transactionApi = (Binding<TransactionApi>)linker.requestBinding("com.prilano.pharmacy.jsapi.TransactionApi", ReadingApiMediator.class);
    _dialogApi = (Binding<DialogApi>)linker.requestBinding("com.prilano.pharmacy.jsapi.DialogApi", ReadingApiMediator.class);
    _deviceApi = (Binding<DeviceApi>)linker.requestBinding("com.prilano.pharmacy.jsapi.DeviceApi", ReadingApiMediator.class);
    _configurationApi = (Binding<ConfigurationApi>)linker.requestBinding("com.prilano.pharmacy.jsapi.ConfigurationApi", ReadingApiMediator.class);
    _analyticsApi = (Binding<AnalyticsApi>)linker.requestBinding("com.prilano.pharmacy.jsapi.AnalyticsApi", ReadingApiMediator.class);
    _readingApi = (Binding<ReadingApi>)linker.requestBinding("com.prilano.pharmacy.jsapi.ReadingApi", ReadingApiMediator.class);
    _folioDataApi = (Binding<FolioDataApi>)linker.requestBinding("com.prilano.pharmacy.jsapi.FolioDataApi", ReadingApiMediator.class);
    // The superclass is requested by its members key, so its binding fills the fields
    // JsApiMediator declares rather than supplying a new instance.
    supertype = (Binding<JsApiMediator>)linker.requestBinding("members/com.prilano.pharmacy.jsapi.JsApiMediator", ReadingApiMediator.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All eight bindings go into the members set and none into getBindings, because no constructor
    // argument is injected.
    injectMembersBindings.add(_transactionApi);
    injectMembersBindings.add(_dialogApi);
    injectMembersBindings.add(_deviceApi);
    injectMembersBindings.add(_configurationApi);
    injectMembersBindings.add(_analyticsApi);
    injectMembersBindings.add(_readingApi);
    injectMembersBindings.add(_folioDataApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ReadingApiMediator object) {
    // The subclass fields are set first, and then the supertype binding injects the inherited
    // fields into the same object.
    object._transactionApi = _transactionApi.get();
    object._dialogApi = _dialogApi.get();
    object._deviceApi = _deviceApi.get();
    object._configurationApi = _configurationApi.get();
    object._analyticsApi = _analyticsApi.get();
    object._readingApi = _readingApi.get();
    object._folioDataApi = _folioDataApi.get();
    supertype.injectMembers(object);
  }

}
