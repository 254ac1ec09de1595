/*
 * Dagger binding that both builds and member-injects SettingsApi. get() constructs it from the
 * TrackerService binding and then runs the JsApiService members binding on it. attach must run
 * before get or injectMembers so that both bindings are resolved.
 */
package com.prilano.pharmacy.jsapi;

import com.prilano.pharmacy.analytics.TrackerService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SettingsApi$$InjectAdapter extends Binding<SettingsApi> implements MembersInjector<SettingsApi>, Provider<SettingsApi> {
  private Binding<TrackerService> trackerService;
  private Binding<JsApiService> supertype;

  public SettingsApi$$InjectAdapter() {
    // Passing a provide key, a members key and true marks a binding that supplies one shared
    // instance, which matches the @Singleton on SettingsApi.
    super("com.prilano.pharmacy.jsapi.SettingsApi", "members/com.prilano.pharmacy.jsapi.SettingsApi", true, SettingsApi.class);
  }

  @Override
  public void attach(Linker linker) {
    trackerService = (Binding<TrackerService>)linker.requestBinding("com.prilano.pharmacy.analytics.TrackerService", SettingsApi.class);
    supertype = (Binding<JsApiService>)linker.requestBinding("members/com.prilano.pharmacy.jsapi.JsApiService", SettingsApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // TrackerService goes into getBindings because it is a constructor argument, while the
    // supertype only injects members.
    getBindings.add(trackerService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SettingsApi get() {
    SettingsApi result = new SettingsApi(trackerService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SettingsApi object) {
    supertype.injectMembers(object);
  }

}
