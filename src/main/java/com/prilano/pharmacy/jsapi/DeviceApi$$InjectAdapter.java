/*
 * Supplies DeviceApi instances to the Dagger 1 object graph. attach resolves DeviceUtils,
 * NetworkUtils, PurchasingServiceFactory and the JsApiService members binding. get constructs
 * DeviceApi from the first three in constructor order and then injects the superclass fields.
 * Bindings stay null until attach has run, so it must come before get or injectMembers.
 */
package com.prilano.pharmacy.jsapi;

import com.prilano.pharmacy.purchasing.PurchasingServiceFactory;
import com.prilano.pharmacy.utils.DeviceUtils;
import com.prilano.pharmacy.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DeviceApi$$InjectAdapter extends Binding<DeviceApi> implements Provider<DeviceApi>, MembersInjector<DeviceApi> {

    /**
     * Only the first three bindings feed the constructor; supertype is used solely for member
     * injection.
     */
    private Binding<DeviceUtils> deviceUtils;
    private Binding<NetworkUtils> networkUtils;
    private Binding<PurchasingServiceFactory> purchasingServiceFactory;
    private Binding<JsApiService> supertype;

    public DeviceApi$$InjectAdapter() {
        // The true flag marks the binding as a singleton, matching @Singleton on DeviceApi.
        super("com.prilano.pharmacy.jsapi.DeviceApi", "members/com.prilano.pharmacy.jsapi.DeviceApi", true, DeviceApi.class);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
        deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("com.prilano.pharmacy.utils.DeviceUtils", DeviceApi.class);
        networkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.prilano.pharmacy.utils.NetworkUtils", DeviceApi.class);
        purchasingServiceFactory = (Binding<PurchasingServiceFactory>) linker.requestBinding("com.prilano.pharmacy.purchasing.PurchasingServiceFactory", DeviceApi.class);
        // The members/ key requests field injection for the JsApiService superclass rather than
        // construction.
        supertype = (Binding<JsApiService>) linker.requestBinding("members/com.prilano.pharmacy.jsapi.JsApiService", DeviceApi.class, false, true);
    }

    /**
     * Constructor dependencies go into getBindings, and the superclass members binding into
     * injectMembersBindings.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(deviceUtils);
        getBindings.add(networkUtils);
        getBindings.add(purchasingServiceFactory);
        injectMembersBindings.add(supertype);
    }

    @Override public DeviceApi get() {
        DeviceApi result = new DeviceApi(deviceUtils.get(), networkUtils.get(), purchasingServiceFactory.get());
        injectMembers(result);
        return result;
    }

    @Override public void injectMembers(DeviceApi object) {
        supertype.injectMembers(object);
    }

}
