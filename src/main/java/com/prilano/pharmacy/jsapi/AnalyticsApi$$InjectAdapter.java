/*
 * Supplies AnalyticsApi instances to the Dagger 1 object graph. attach resolves the TrackerService
 * binding and the JsApiService members binding. get builds an AnalyticsApi from the tracker and
 * then injects the superclass fields. attach must run before get or injectMembers, because both
 * bindings stay null until then.
 */
package com.prilano.pharmacy.jsapi;

import com.prilano.pharmacy.analytics.TrackerService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AnalyticsApi$$InjectAdapter extends Binding<AnalyticsApi> implements Provider<AnalyticsApi>, MembersInjector<AnalyticsApi> {

    private Binding<TrackerService> trackerService;
    private Binding<JsApiService> supertype;

    public AnalyticsApi$$InjectAdapter() {
        // The true flag marks the binding as a singleton, matching @Singleton on AnalyticsApi.
        super("com.prilano.pharmacy.jsapi.AnalyticsApi", "members/com.prilano.pharmacy.jsapi.AnalyticsApi", true, AnalyticsApi.class);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
        trackerService = (Binding<TrackerService>) linker.requestBinding("com.prilano.pharmacy.analytics.TrackerService", AnalyticsApi.class);
        // The members/ key asks only for field injection into the JsApiService superclass, not for
        // a way to construct one.
        supertype = (Binding<JsApiService>) linker.requestBinding("members/com.prilano.pharmacy.jsapi.JsApiService", AnalyticsApi.class, false, true);
    }

    /**
     * The tracker is needed to construct the object, and the superclass binding only to inject its
     * fields, so they go into different sets.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(trackerService);
        injectMembersBindings.add(supertype);
    }

    @Override public AnalyticsApi get() {
        AnalyticsApi result = new AnalyticsApi(trackerService.get());
        injectMembers(result);
        return result;
    }

    @Override public void injectMembers(AnalyticsApi object) {
        supertype.injectMembers(object);
    }

}
