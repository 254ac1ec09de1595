/*
 * Supplies ConfigurationApi instances to the Dagger 1 object graph. attach resolves DeviceUtils,
 * ExternalIntentHandler and the JsApiService members binding. get constructs ConfigurationApi from
 * the first two and then injects the superclass fields. attach must run before get or
 * injectMembers, because those methods read the bindings it sets.
 */
package com.prilano.pharmacy.jsapi;

import com.prilano.pharmacy.utils.DeviceUtils;
import com.prilano.pharmacy.utils.ExternalIntentHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ConfigurationApi$$InjectAdapter extends Binding<ConfigurationApi> implements Provider<ConfigurationApi>, MembersInjector<ConfigurationApi> {

    private Binding<DeviceUtils> deviceUtils;
    private Binding<ExternalIntentHandler> externalIntentHandler;
    private Binding<JsApiService> supertype;

    public ConfigurationApi$$InjectAdapter() {
        // The false flag marks this binding as not a singleton, matching ConfigurationApi, which
        // carries no @Singleton annotation.
        super("com.prilano.pharmacy.jsapi.ConfigurationApi", "members/com.prilano.pharmacy.jsapi.ConfigurationApi", false, ConfigurationApi.class);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
        deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("com.prilano.pharmacy.utils.DeviceUtils", ConfigurationApi.class);
        externalIntentHandler = (Binding<ExternalIntentHandler>) linker.requestBinding("com.prilano.pharmacy.utils.ExternalIntentHandler", ConfigurationApi.class);
        // The members/ key requests only field injection for the JsApiService superclass, not
        // construction.
        supertype = (Binding<JsApiService>) linker.requestBinding("members/com.prilano.pharmacy.jsapi.JsApiService", ConfigurationApi.class, false, true);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(deviceUtils);
        getBindings.add(externalIntentHandler);
        injectMembersBindings.add(supertype);
    }

    @Override public ConfigurationApi get() {
        // Arguments follow the constructor's parameter order: device utilities first, then the
        // intent handler.
        ConfigurationApi result = new ConfigurationApi(deviceUtils.get(), externalIntentHandler.get());
        injectMembers(result);
        return result;
    }

    @Override public void injectMembers(ConfigurationApi object) {
        supertype.injectMembers(object);
    }

}
