package com.prilano.pharmacy.content;

import com.prilano.pharmacy.folioview.controller.FolioViewUtils;
import com.prilano.pharmacy.folioview.model.FolioViewModel;
import com.prilano.pharmacy.image.BitmapFactory;
import com.prilano.pharmacy.pdf.PdfManager;
import com.prilano.pharmacy.signal.SignalFactory;
import com.prilano.pharmacy.utils.ActivityLifecycleService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link ContentFactory}
 */
public final class ContentFactory$$InjectAdapter extends Binding<ContentFactory> implements Provider<ContentFactory>, MembersInjector<ContentFactory> {

    private Binding<RendererFactory> _rendererFactory;
    private Binding<FolioViewUtils> _folioViewUtils;
    private Binding<BitmapFactory> _bitmapFactory;
    private Binding<PdfManager> _pdfManager;
    private Binding<FolioViewModel> _folioViewModel;
    private Binding<SignalFactory> _signalFactory;
    private Binding<ActivityLifecycleService> _activityLifecycleService;

    public ContentFactory$$InjectAdapter() {
        // The first key must equal the class name used by requestBinding elsewhere, and the
        // "members/" key identifies members injection. The true flag marks the binding as a
        // singleton, matching @Singleton on ContentFactory.
        super("com.prilano.pharmacy.content.ContentFactory", "members/com.prilano.pharmacy.content.ContentFactory", true, ContentFactory.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependencies.
     *
     * @param linker the linker used to obtain the bindings that this binding
     *               depends on.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Each key is a dependency's fully qualified class name. Moving or renaming one of these
        // classes requires updating its string here. ContentFactory.class names who requested the
        // binding.
        _rendererFactory = (Binding<RendererFactory>) linker.requestBinding("com.prilano.pharmacy.content.RendererFactory", ContentFactory.class);
        _folioViewUtils = (Binding<FolioViewUtils>) linker.requestBinding("com.prilano.pharmacy.folioview.controller.FolioViewUtils", ContentFactory.class);
        _bitmapFactory = (Binding<BitmapFactory>) linker.requestBinding("com.prilano.pharmacy.image.BitmapFactory", ContentFactory.class);
        _pdfManager = (Binding<PdfManager>) linker.requestBinding("com.prilano.pharmacy.pdf.PdfManager", ContentFactory.class);
        _folioViewModel = (Binding<FolioViewModel>) linker.requestBinding("com.prilano.pharmacy.folioview.model.FolioViewModel", ContentFactory.class);
        _signalFactory = (Binding<SignalFactory>) linker.requestBinding("com.prilano.pharmacy.signal.SignalFactory", ContentFactory.class);
        _activityLifecycleService = (Binding<ActivityLifecycleService>) linker.requestBinding("com.prilano.pharmacy.utils.ActivityLifecycleService", ContentFactory.class);
    }

    /**
     * Used internally to retrieve the set of dependencies of this binding's
     * provided instance.
     *
     * @param getBindings           the set of dependencies required to construct instances
     *                              of this binding.
     * @param injectMembersBindings the set of dependencies requested to inject
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every dependency is a field, so all go into injectMembersBindings and getBindings stays
        // empty, because the constructor takes no arguments.
        injectMembersBindings.add(_rendererFactory);
        injectMembersBindings.add(_folioViewUtils);
        injectMembersBindings.add(_bitmapFactory);
        injectMembersBindings.add(_pdfManager);
        injectMembersBindings.add(_folioViewModel);
        injectMembersBindings.add(_signalFactory);
        injectMembersBindings.add(_activityLifecycleService);
    }

    /**
     * Returns the fully injected instance with all its dependencies satisfied.
     *
     * @return the fully injected instance.
     */
    @Override
    public ContentFactory get() {
        // The instance is only partly built between construction and injectMembers.
        ContentFactory result = new ContentFactory();
        injectMembers(result);
        return result;
    }

    /**
     * Injects the dependencies of {@code object}.
     *
     * @param object the instance to inject members into.
     */
    @Override
    public void injectMembers(ContentFactory object) {
        // Runs only after attach has filled these bindings; called earlier, each get() here would
        // dereference null. The assignments do not depend on each other, so their order is free.
        object._rendererFactory = _rendererFactory.get();
        object._folioViewUtils = _folioViewUtils.get();
        object._bitmapFactory = _bitmapFactory.get();
        object._pdfManager = _pdfManager.get();
        object._folioViewModel = _folioViewModel.get();
        object._signalFactory = _signalFactory.get();
        object._activityLifecycleService = _activityLifecycleService.get();
    }

}
