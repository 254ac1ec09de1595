/*
 * Supplies AuthenticationApi instances to the Dagger 1 object graph. attach resolves the
 * AuthenticationProvider binding and the JsApiService members binding. get constructs the service
 * from the provider and then injects the superclass fields. attach has to run first, since get and
 * injectMembers read the bindings it sets.
 */
package com.prilano.pharmacy.jsapi;

import com.prilano.pharmacy.auth.AuthenticationProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AuthenticationApi$$InjectAdapter extends Binding<AuthenticationApi> implements Provider<AuthenticationApi>, MembersInjector<AuthenticationApi> {

    private Binding<AuthenticationProvider> authenticationProvider;
    private Binding<JsApiService> supertype;

    public AuthenticationApi$$InjectAdapter() {
        // The true flag marks this binding as a singleton, matching @Singleton on
        // AuthenticationApi.
        super("com.prilano.pharmacy.jsapi.AuthenticationApi", "members/com.prilano.pharmacy.jsapi.AuthenticationApi", true, AuthenticationApi.class);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
        authenticationProvider = (Binding<AuthenticationProvider>) linker.requestBinding("com.prilano.pharmacy.auth.AuthenticationProvider", AuthenticationApi.class);
        // The members/ key requests only field injection for the JsApiService superclass.
        supertype = (Binding<JsApiService>) linker.requestBinding("members/com.prilano.pharmacy.jsapi.JsApiService", AuthenticationApi.class, false, true);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(authenticationProvider);
        injectMembersBindings.add(supertype);
    }

    @Override public AuthenticationApi get() {
        // Members are injected after construction, so superclass fields are still unset inside the
        // constructor.
        AuthenticationApi result = new AuthenticationApi(authenticationProvider.get());
        injectMembers(result);
        return result;
    }

    @Override public void injectMembers(AuthenticationApi object) {
        supertype.injectMembers(object);
    }

}
