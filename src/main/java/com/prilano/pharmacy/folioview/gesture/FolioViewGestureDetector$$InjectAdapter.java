/*
 * Dagger binding that builds a FolioViewGestureDetector from linked Context and
 * FolioViewGestureListener bindings. The linker calls attach to resolve both bindings, and get
 * then reads them to call the injecting constructor.
 */
package com.prilano.pharmacy.folioview.gesture;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding {@link Binding} used to inject members
 * into {@link FolioViewGestureDetector}.
 *
 */
public final class FolioViewGestureDetector$$InjectAdapter extends Binding<FolioViewGestureDetector>
        implements Provider<FolioViewGestureDetector> {
    private Binding<Context> context;
    private Binding<FolioViewGestureListener> listener;

    public FolioViewGestureDetector$$InjectAdapter() {
        // The true flag marks the binding as a singleton, which matches the detector's @Singleton
        // annotation.
        super("com.prilano.pharmacy.folioview.gesture.FolioViewGestureDetector", "members/com.prilano.pharmacy.folioview.gesture.FolioViewGestureDetector", true, FolioViewGestureDetector.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void attach(Linker linker) {
        context = (Binding<Context>) linker.requestBinding("android.content.Context", FolioViewGestureDetector.class);
        listener = (Binding<FolioViewGestureListener>) linker.requestBinding("com.prilano.pharmacy.folioview.gesture.FolioViewGestureListener", FolioViewGestureDetector.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings are listed as get dependencies, so they are linked before get reads them.
        getBindings.add(context);
        getBindings.add(listener);
    }

    @Override
    public FolioViewGestureDetector get() {
        // The context is passed first and the listener second, matching the constructor's
        // parameter order.
        return new FolioViewGestureDetector(context.get(), listener.get());
    }
}
