/*
 * Builds and fills SignOut objects for a Dagger 1 graph. attach asks the linker for a binding for
 * each of SignOut's six injected field types and for the members binding of Operation, and
 * getDependencies reports all seven to the graph. get calls SignOut's no-argument constructor and
 * passes the new object to injectMembers. That method sets the six fields and then hands the
 * object to the Operation binding for the superclass fields. attach must run before get or
 * injectMembers, since every binding field stays null until then.
 */
package com.prilano.pharmacy.library.operation;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code javax.inject.Provider} and {@code dagger.MembersInjector}
 * implementation for binding the
 * {@code com.prilano.pharmacy.library.operation.SignOut} type.
 * 
 * @see com.prilano.pharmacy.library.operation.SignOut
 */
public final class SignOut$$InjectAdapter extends Binding<SignOut> implements MembersInjector<SignOut>, Provider<SignOut> {
  /**
   * Each of these six fields holds the binding that supplies the SignOut field of the same name;
   * the values are read at injection time, not at attach time.
   */
  private Binding<com.prilano.pharmacy.auth.AuthenticationProvider> _authenticationProvider;
  private Binding<com.prilano.pharmacy.entitlement.EntitlementService> _entitlementService;
  private Binding<com.prilano.pharmacy.library.model.LibraryModel> _libraryModel;
  private Binding<com.prilano.pharmacy.utils.NetworkUtils> _networkUtils;
  private Binding<com.prilano.pharmacy.persistence.PersistenceManager> _persistenceManager;
  private Binding<com.prilano.pharmacy.configuration.SettingsService> _settingsService;
  /**
   * A members-only binding for the Operation superclass, used to inject the fields that SignOut
   * inherits.
   */
  private Binding<com.prilano.pharmacy.library.operation.Operation> supertype;

  public SignOut$$InjectAdapter() {
    // The first key identifies SignOut as something to provide, the second as something whose
    // members can be injected; false means no singleton, so each get() builds a new SignOut.
    super("com.prilano.pharmacy.library.operation.SignOut", "members/com.prilano.pharmacy.library.operation.SignOut", false, com.prilano.pharmacy.library.operation.SignOut.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    _authenticationProvider = (Binding<com.prilano.pharmacy.auth.AuthenticationProvider>) linker.requestBinding("com.prilano.pharmacy.auth.AuthenticationProvider", com.prilano.pharmacy.library.operation.SignOut.class);
    _entitlementService = (Binding<com.prilano.pharmacy.entitlement.EntitlementService>) linker.requestBinding("com.prilano.pharmacy.entitlement.EntitlementService", com.prilano.pharmacy.library.operation.SignOut.class);
    _libraryModel = (Binding<com.prilano.pharmacy.library.model.LibraryModel>) linker.requestBinding("com.prilano.pharmacy.library.model.LibraryModel", com.prilano.pharmacy.library.operation.SignOut.class);
    _networkUtils = (Binding<com.prilano.pharmacy.utils.NetworkUtils>) linker.requestBinding("com.prilano.pharmacy.utils.NetworkUtils", com.prilano.pharmacy.library.operation.SignOut.class);
    _persistenceManager = (Binding<com.prilano.pharmacy.persistence.PersistenceManager>) linker.requestBinding("com.prilano.pharmacy.persistence.PersistenceManager", com.prilano.pharmacy.library.operation.SignOut.class);
    _settingsService = (Binding<com.prilano.pharmacy.configuration.SettingsService>) linker.requestBinding("com.prilano.pharmacy.configuration.SettingsService", com.prilano.pharmacy.library.operation.SignOut.class);
    // The "members/" prefix asks for the Operation binding that injects fields rather than one
    // that provides instances; the two trailing flags pass extra options to the linker for that
    // request.
    supertype = (Binding<com.prilano.pharmacy.library.operation.Operation>) linker.requestBinding("members/com.prilano.pharmacy.library.operation.Operation", com.prilano.pharmacy.library.operation.SignOut.class, false, true);
  }

  /**
   * Adds the bindings needed to inject the members of
   * {@code com.prilano.pharmacy.library.operation.SignOut}.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven bindings go into the members set and none into getBindings, because SignOut is
    // built through a no-argument constructor and receives everything through its fields.
    injectMembersBindings.add(_authenticationProvider);
    injectMembersBindings.add(_entitlementService);
    injectMembersBindings.add(_libraryModel);
    injectMembersBindings.add(_networkUtils);
    injectMembersBindings.add(_persistenceManager);
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a new, fully injected {@code com.prilano.pharmacy.library.operation.SignOut}.
   */
  @Override public com.prilano.pharmacy.library.operation.SignOut get() {
    // The constructor is protected, so this call works only because the adapter sits in the same
    // package.
    com.prilano.pharmacy.library.operation.SignOut result = new com.prilano.pharmacy.library.operation.SignOut();
    // The constructor sets none of the injected fields, so the object is incomplete until this
    // call returns.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code javax.inject.Inject} annotated fields in the given
   * instance, recursively.
   */
  @Override public void injectMembers(com.prilano.pharmacy.library.operation.SignOut object) {
    object._authenticationProvider = _authenticationProvider.get();
    object._entitlementService = _entitlementService.get();
    object._libraryModel = _libraryModel.get();
    object._networkUtils = _networkUtils.get();
    object._persistenceManager = _persistenceManager.get();
    object._settingsService = _settingsService.get();
    // The superclass fields are injected after SignOut's own fields.
    supertype.injectMembers(object);
  }

}
