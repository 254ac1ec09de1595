/*
 * Connects ApplicationModule to Dagger's runtime graph. It declares which classes the module may
 * inject and which classes get static injection, and it registers one Binding per @Provides method
 * under the fully qualified name of the type that method returns. The graph calls getBindings to
 * collect these bindings into its key map. It then calls attach on each binding, so that bindings
 * whose provider method takes parameters can look up the bindings they depend on through the
 * Linker. Only after that does it call get to produce values. Each nested binding keeps the module
 * instance it was built with and forwards get to the matching provider method, passing in values
 * from its attached dependency bindings where the method has parameters.
 */
package com.prilano.pharmacy;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.adobe.reader.ARApp;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilano.pharmacy.auth.AuthenticationProvider;
import com.prilano.pharmacy.configuration.SettingsService;
import com.prilano.pharmacy.content.overlays.AnimatorSetFactory;
import com.prilano.pharmacy.folioview.controller.FolioViewUtils;
import com.prilano.pharmacy.image.BitmapFactory;
import com.prilano.pharmacy.library.operation.BaseFolioDownload;
import com.prilano.pharmacy.library.operation.BaseSectionDownload;
import com.prilano.pharmacy.library.operation.DownloadManager;
import com.prilano.pharmacy.library.operation.FolioArchive;
import com.prilano.pharmacy.model.Article;
import com.prilano.pharmacy.model.Folio;
import com.prilano.pharmacy.model.OtherFolioPart;
import com.prilano.pharmacy.model.Section;
import com.prilano.pharmacy.model.Subscription;
import com.prilano.pharmacy.pdf.MuPdfLibrary;
import com.prilano.pharmacy.persistence.ApplicationOpenHelper;
import com.prilano.pharmacy.signal.collection.SignalingArrayList;
import com.prilano.pharmacy.signal.collection.SignalingHashMap;

import dagger.ObjectGraph;
import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.ModuleAdapter ModuleAdapter} for {@link ApplicationModule}.
 */
public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
  /**
   * Members-injection keys, each the prefix "members/" followed by a fully qualified class name.
   * They mark the types that the graph may inject or build through this module. Calling
   * ObjectGraph.inject or get on a type missing from this list is rejected by the graph, so a new
   * injectable class needs an entry here as well as in the module's annotation.
   */
  private static final String[] INJECTS = { "members/com.prilano.pharmacy.utils.ActivityLifecycleService", "members/com.prilano.pharmacy.utils.AlertUtils", "members/com.prilano.pharmacy.analytics.AnalyticsAppStartCloseMonitor", "members/com.prilano.pharmacy.jsapi.AnalyticsApi", "members/com.prilano.pharmacy.analytics.AnalyticsFolioController", "members/com.prilano.pharmacy.analytics.AnalyticsOverlayTrackingMonitor", "members/com.prilano.pharmacy.persistence.ApplicationOpenHelper", "members/com.prilano.pharmacy.model.Article", "members/com.prilano.pharmacy.folioview.controller.ArticleContentViewController", "members/com.prilano.pharmacy.folioview.view.ArticleInfoView", "members/com.prilano.pharmacy.library.operation.ArticleParse", "members/com.prilano.pharmacy.folioview.controller.ArticleViewController", "members/com.prilano.pharmacy.content.AssetView", "members/com.prilano.pharmacy.auth.AuthenticationFragment", "members/com.prilano.pharmacy.auth.AuthenticationHandler", "members/com.prilano.pharmacy.auth.AuthenticationHandlerFactory", "members/com.prilano.pharmacy.auth.AuthProgressDialogFactory", "members/com.prilano.pharmacy.content.overlays.BackgroundAudioService", "members/com.prilano.pharmacy.utils.concurrent.BackgroundExecutor", "members/com.prilano.pharmacy.image.BitmapFactory", "members/com.prilano.pharmacy.image.BitmapPool", "members/com.prilano.pharmacy.utils.BitmapUtils", "members/com.prilano.pharmacy.content.overlays.ButtonOverlayView", "members/com.prilano.pharmacy.configuration.SettingsService", "members/com.prilano.pharmacy.content.ContentFactory", "members/com.prilano.pharmacy.content.delegates.ContentLifecycleDelegateFactory", "members/com.prilano.pharmacy.folioview.model.ContentViewModel", "members/com.prilano.pharmacy.library.CoverGridView", "members/com.prilano.pharmacy.library.CoverView", "members/com.prilano.pharmacy.content.overlays.CrossfadeOverlayView", "members/com.prilano.pharmacy.content.CrossfadeView", "members/com.prilano.pharmacy.content.overlays.CustomVideoControls", "members/com.prilano.pharmacy.content.overlays.CustomVideoView", "members/com.prilano.pharmacy.jsapi.DeviceApi", "members/com.prilano.pharmacy.jsapi.ConfigurationApi", "members/com.prilano.pharmacy.utils.DeviceUtils", "members/com.prilano.pharmacy.jsapi.DialogApi", "members/com.prilano.pharmacy.entitlement.DirectEntitlementParser", "members/com.prilano.pharmacy.entitlement.DirectEntitlementService", "members/com.prilano.pharmacy.distribution.DistributionService", "members/com.prilano.pharmacy.webview.DpsAbstractWebView", "members/com.prilano.pharmacy.webview.DpsWebViewClient", "members/com.prilano.pharmacy.webview.DpsWebViewGestureListener", "members/com.prilano.pharmacy.webview.DpsWebViewJavascriptInterface", "members/com.prilano.pharmacy.library.EntitlementBannerView", "members/com.prilano.pharmacy.entitlement.EntitlementService", "members/com.prilano.pharmacy.entitlement.EntitlementXmlParser", "members/com.prilano.pharmacy.utils.ExternalIntentHandler", "members/com.prilano.pharmacy.utils.FileUtils", "members/com.prilano.pharmacy.model.Folio", "members/com.prilano.pharmacy.folioview.FolioActivity", "members/com.prilano.pharmacy.library.operation.FolioArchive", "members/com.prilano.pharmacy.utils.FolioDescriptorUtils", "members/com.prilano.pharmacy.model.FolioFactory", "members/com.prilano.pharmacy.jsapi.FolioDataApi", "members/com.prilano.pharmacy.library.operation.FolioDownload", "members/com.prilano.pharmacy.library.FolioOpenController", "members/com.prilano.pharmacy.library.operation.FolioParse", "members/com.prilano.pharmacy.library.preview.FolioPreviewProvider", "members/com.prilano.pharmacy.library.preview.FolioPreviewProviderDependencyFactory", "members/com.prilano.pharmacy.library.operation.FolioPurchase", "members/com.prilano.pharmacy.library.operation.FolioUpdate", "members/com.prilano.pharmacy.folioview.controller.FolioViewController", "members/com.prilano.pharmacy.folioview.model.FolioViewModel", "members/com.prilano.pharmacy.folioview.controller.FolioViewUtils", "members/com.prilano.pharmacy.foliomodel.parser.FolioXmlReader", "members/com.prilano.pharmacy.library.operation.GetFolioInfo", "members/com.prilano.pharmacy.content.overlays.FullscreenCustomVideoControls", "members/com.prilano.pharmacy.content.overlays.FullscreenVideoActivity", "members/com.prilano.pharmacy.HtmlLibraryFragment", "members/com.prilano.pharmacy.library.HtmlLibraryView", "members/com.prilano.pharmacy.content.HtmlAssetView", "members/com.prilano.pharmacy.net.HttpUrlConnectionFactory", "members/com.prilano.pharmacy.utils.HttpUtils", "members/com.prilano.pharmacy.content.overlays.ImageOverlayView", "members/com.prilano.pharmacy.content.overlays.ImagePanOverlayView", "members/com.prilano.pharmacy.content.overlays.ImageSequenceOverlayView", "members/com.prilano.pharmacy.webview.JavascriptEventToViewerGesture", "members/com.prilano.pharmacy.jsapi.JsApiMediator", "members/com.prilano.pharmacy.utils.JsonUtils", "members/com.prilano.pharmacy.LibraryActivity", "members/com.prilano.pharmacy.jsapi.LibraryApi", "members/com.prilano.pharmacy.jsapi.LibraryApiMediator", "members/com.prilano.pharmacy.library.model.LibraryModel", "members/com.prilano.pharmacy.library.operation.LibraryUpdate", "members/com.prilano.pharmacy.library.model.LibraryViewModel", "members/com.prilano.pharmacy.library.operation.LoadPreview", "members/com.prilano.pharmacy.logging.LoggingService", "members/com.prilano.pharmacy.content.MediaPlaybackManager", "members/com.prilano.pharmacy.utils.MediaUtils", "members/com.prilano.pharmacy.content.MemoryManager", "members/com.prilano.pharmacy.persistence.ModelObjectCache", "members/com.prilano.pharmacy.content.overlays.MultiStateOverlayView", "members/com.prilano.pharmacy.NativeLibraryFragment", "members/com.prilano.pharmacy.folioview.controller.NavigationController", "members/com.prilano.pharmacy.utils.NetworkUtils", "members/com.prilano.pharmacy.utils.NotificationHelper", "members/com.prilano.pharmacy.analytics.OmnitureTracker", "members/com.prilano.pharmacy.library.operation.OperationFactory", "members/com.prilano.pharmacy.library.operation.OperationManager", "members/com.prilano.pharmacy.model.OtherFolioPart", "members/com.prilano.pharmacy.content.overlays.binding.OverlayActionTasks$OpenLinkActionTask", "members/com.prilano.pharmacy.content.overlays.binding.OverlayActionTasks$ParallelActionTask", "members/com.prilano.pharmacy.content.overlays.binding.OverlayBindingActionService", "members/com.prilano.pharmacy.analytics.overlays.OverlayStartTracker", "members/com.prilano.pharmacy.analytics.overlays.OverlayTracker", "members/com.prilano.pharmacy.library.operation.PartDownload", "members/com.prilano.pharmacy.pdf.PdfManager", "members/com.prilano.pharmacy.persistence.PersistenceManager", "members/com.prilano.pharmacy.library.operation.PersistenceUtils", "members/com.prilano.pharmacy.library.PreviewCachingStrategyFactory", "members/com.prilano.pharmacy.utils.PreferencesService", "members/com.prilano.pharmacy.purchasing.PurchasingServiceFactory", "members/com.prilano.pharmacy.jsapi.ReadingApi", "members/com.prilano.pharmacy.jsapi.ReadingApiMediator", "members/com.prilano.pharmacy.library.operation.RegisterReceipt", "members/com.prilano.pharmacy.content.RendererFactory", "members/com.prilano.pharmacy.utils.RenditionUtils", "members/com.prilano.pharmacy.content.overlays.ScrollableFrameOverlayView", "members/com.prilano.pharmacy.utils.factories.ScrollerFactory", "members/com.prilano.pharmacy.folioview.view.ScrollView2D", "members/com.prilano.pharmacy.placeholder.SdcardBrowserActivity", "members/com.adobe.dps.sdk.ViewerSdkService$SdkBinder", "members/com.prilano.pharmacy.model.Section", "members/com.prilano.pharmacy.library.operation.SectionDownload", "members/com.prilano.pharmacy.library.operation.SectionUpdate", "members/com.prilano.pharmacy.library.settings.SettingsActivity", "members/com.prilano.pharmacy.jsapi.SettingsApi", "members/com.prilano.pharmacy.library.settings.SettingsFragment", "members/com.prilano.pharmacy.utils.SharedPreferencesFactory", "members/com.prilano.pharmacy.signal.SignalFactory", "members/com.prilano.pharmacy.library.operation.SignIn", "members/com.prilano.pharmacy.library.operation.SignOut", "members/com.prilano.pharmacy.utils.StorageLocation", "members/com.prilano.pharmacy.utils.StorageLocationFactory", "members/com.prilano.pharmacy.library.settings.StorageSelectorFragment", "members/com.nostra13.universalimageloader.utils.StorageUtils", "members/com.prilano.pharmacy.webview.InAppBrowserFragment", "members/com.prilano.pharmacy.content.overlays.SlideshowAnimator", "members/com.prilano.pharmacy.library.operation.StackDownloadManager", "members/com.prilano.pharmacy.utils.factories.StreamFactory", "members/com.prilano.pharmacy.model.Subscription", "members/com.prilano.pharmacy.library.operation.Subscribe", "members/com.prilano.pharmacy.jsapi.TransactionApi", "members/com.prilano.pharmacy.utils.concurrent.ThreadUtils", "members/com.prilano.pharmacy.folioview.toc.TocListAdapter", "members/com.prilano.pharmacy.folioview.toc.TocListView", "members/com.prilano.pharmacy.folioview.toc.TocListItemView", "members/com.prilano.pharmacy.analytics.TrackerService", "members/com.prilano.pharmacy.analytics.TrackerServiceUtils", "members/android.support.v4.util.TimeUtils", "members/com.prilano.pharmacy.persistence.UpgradeHelper", "members/com.prilano.pharmacy.analytics.overlays.VideoOverlayTracker", "members/com.prilano.pharmacy.content.overlays.VideoOverlayView", "members/com.prilano.pharmacy.folioview.model.VideoOverlayViewModel", "members/com.prilano.pharmacy.folioview.controller.ViewControllerFactory", "members/com.adobe.dps.sdk.ViewerSdkService", "members/com.prilano.pharmacy.utils.factories.ViewFactory", "members/com.prilano.pharmacy.library.operation.ViewFolio", "members/com.prilano.pharmacy.content.overlays.web.WebOverlayView", "members/com.prilano.pharmacy.WebViewActivity", "members/com.prilano.pharmacy.web.WebViewUtils" };
  /**
   * Classes whose static injectable fields are filled when the graph's injectStatics is called. It
   * holds the same classes as the staticInjections list on ApplicationModule.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { BitmapFactory.class, FolioViewUtils.class, BaseFolioDownload.class, BaseSectionDownload.class, FolioArchive.class, Article.class, Folio.class, MuPdfLibrary.class, OtherFolioPart.class, Section.class, SignalingHashMap.class, SignalingArrayList.class, Subscription.class, ARApp.class };
  /**
   * Empty because the module includes no other modules, so the bindings below are all this adapter
   * contributes.
   */
  private static final Class<?>[] INCLUDES = { };

  public ApplicationModule$$ModuleAdapter() {
    // The arguments in order are the injectable keys and the static-injection classes, then
    // overrides = false, so these bindings may not replace others under the same key. Next come
    // the includes and complete = true, so validation expects every dependency to resolve. Last is
    // library = true, so bindings that nothing uses are not reported as errors.
    super(INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  /**
   * Builds the module through its no-argument constructor, which leaves _app unset. The graph uses
   * this when it needs a module instance it was not handed. Provider methods that read _app need
   * the instance built with the MainApplication constructor instead.
   */
  @Override protected ApplicationModule newModule() {
    return new ApplicationModule();
  }

  /**
   * Registers one binding per provider method, keyed by the fully qualified name of the type it
   * returns. These keys are what other bindings pass to Linker.requestBinding, so a requested
   * string must match a key here exactly. Each adapter receives the module instance held by the
   * base class.
   */
  @Override public void getBindings(Map<String, Binding<?>> map) {
    // The application object is bound under three keys, Application, MainApplication and Context,
    // each through its own provider method that returns the same stored object.
    map.put("android.app.Application", new ProvideApplicationProvidesAdapter(module));
    map.put("com.prilano.pharmacy.MainApplication", new ProvideMainApplicationProvidesAdapter(module));
    map.put("android.content.Context", new ProvideContextProvidesAdapter(module));
    // Binding the graph itself lets injected classes receive the application's ObjectGraph and
    // fetch or inject objects on demand.
    map.put("dagger.ObjectGraph", new ProvideGraphProvidesAdapter(module));
    map.put("android.content.res.Resources", new ProvideResourcesProvidesAdapter(module));
    // Registered under the same "android.content.Context" key space that this binding's attach
    // requests from, so that dependency resolves to the provider registered on the line above.
    map.put("com.prilano.pharmacy.persistence.ApplicationOpenHelper", new ProvidesApplicationOpenHelperProvidesAdapter(module));
    map.put("com.prilano.pharmacy.library.operation.DownloadManager", new ProvideDownloadManagerProvidesAdapter(module));
    map.put("com.prilano.pharmacy.content.overlays.AnimatorSetFactory", new ProvideAnimatorSetFactoryProvidesAdapter(module));
    map.put("android.net.ConnectivityManager", new ProvideConnectivityManagerProvidesAdapter(module));
    map.put("com.prilano.pharmacy.auth.AuthenticationProvider", new ProvideAuthenticationProviderProvidesAdapter(module));
    map.put("com.nostra13.universalimageloader.core.ImageLoader", new ProvideImageLoaderProvidesAdapter(module));
    map.put("java.util.concurrent.ScheduledExecutorService", new ProvideScheduledExecutorProvidesAdapter(module));
  }

  /**
   * A {@link Binding} implementation which proxies to a {@code @Provides} method to satisfy a
   * dependency.
   */
  public static final class ProvideScheduledExecutorProvidesAdapter extends Binding<ScheduledExecutorService> implements Provider<ScheduledExecutorService> {
    /**
     * Module instance given at construction; every get call is forwarded to its provider method.
     */
    private final ApplicationModule module;

    public ProvideScheduledExecutorProvidesAdapter(ApplicationModule module) {
      // The arguments are the key this binding satisfies and null for the members-injection key.
      // Next comes singleton = true, so the graph caches the first result and one executor serves
      // the whole graph. The last is a description of the provider method, used in error messages.
      super("java.util.concurrent.ScheduledExecutorService", null, true, "com.prilano.pharmacy.ApplicationModule.provideScheduledExecutor()");
      this.module = module;
      // Marks the binding as part of a library module, so validation does not complain when no
      // injected class depends on it.
      setLibrary(true);
    }

    /**
     * No dependencies to attach, so the value comes straight from the provider method; with
     * singleton set, the graph calls this only for the first request.
     */
    @Override public ScheduledExecutorService get() {
      return module.provideScheduledExecutor();
    }
  }

  /**
   * A {@link Binding} implementation which proxies to a {@code @Provides} method to satisfy a
   * dependency.
   */
  public static final class ProvideImageLoaderProvidesAdapter extends Binding<ImageLoader> implements Provider<ImageLoader> {
    private final ApplicationModule module;

    public ProvideImageLoaderProvidesAdapter(ApplicationModule module) {
      // Singleton = true, so the one-time ImageLoader configuration in provideImageLoader runs
      // only for the first request.
      super("com.nostra13.universalimageloader.core.ImageLoader", null, true, "com.prilano.pharmacy.ApplicationModule.provideImageLoader()");
      this.module = module;
      setLibrary(true);
    }

    @Override public ImageLoader get() {
      return module.provideImageLoader();
    }
  }

  /**
   * A {@link Binding} implementation which proxies to a {@code @Provides} method to satisfy a
   * dependency.
   */
  public static final class ProvideAuthenticationProviderProvidesAdapter extends Binding<AuthenticationProvider> implements Provider<AuthenticationProvider> {
    private final ApplicationModule module;
    /**
     * Binding for SettingsService, null until attach runs. get dereferences it, so the graph must
     * link this binding before asking it for a value.
     */
    private Binding<SettingsService> settingsService;

    public ProvideAuthenticationProviderProvidesAdapter(ApplicationModule module) {
      super("com.prilano.pharmacy.auth.AuthenticationProvider", null, true, "com.prilano.pharmacy.ApplicationModule.provideAuthenticationProvider()");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // Looks up the binding registered under the SettingsService key, naming ApplicationModule as
      // the requester so that a missing binding is reported against this module.
      settingsService = (Binding<SettingsService>) linker.requestBinding("com.prilano.pharmacy.configuration.SettingsService", ApplicationModule.class);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Declares SettingsService as a dependency, so graph validation sees the edge from
      // AuthenticationProvider to SettingsService.
      getBindings.add(settingsService);
    }

    @Override public AuthenticationProvider get() {
      // Resolves SettingsService through its binding, then passes it to the provider method, which
      // chooses the authentication service; the singleton flag means this runs once per graph.
      return module.provideAuthenticationProvider(settingsService.get());
    }
  }

  /**
   * A {@link Binding} implementation which proxies to a {@code @Provides} method to satisfy a
   * dependency.
   */
  public static final class ProvideConnectivityManagerProvidesAdapter extends Binding<ConnectivityManager> implements Provider<ConnectivityManager> {
    private final ApplicationModule module;

    public ProvideConnectivityManagerProvidesAdapter(ApplicationModule module) {
      // Singleton = true, so the system service is fetched once and the same ConnectivityManager
      // is shared by all injection sites.
      super("android.net.ConnectivityManager", null, true, "com.prilano.pharmacy.ApplicationModule.provideConnectivityManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override public ConnectivityManager get() {
      return module.provideConnectivityManager();
    }
  }

  /**
   * A {@link Binding} implementation which proxies to a {@code @Provides} method to satisfy a
   * dependency.
   */
  public static final class ProvideAnimatorSetFactoryProvidesAdapter extends Binding<AnimatorSetFactory> implements Provider<AnimatorSetFactory> {
    private final ApplicationModule module;

    public ProvideAnimatorSetFactoryProvidesAdapter(ApplicationModule module) {
      // Singleton = true, so one AnimatorSetFactory is shared across the graph.
      super("com.prilano.pharmacy.content.overlays.AnimatorSetFactory", null, true, "com.prilano.pharmacy.ApplicationModule.provideAnimatorSetFactory()");
      this.module = module;
      setLibrary(true);
    }

    @Override public AnimatorSetFactory get() {
      return module.provideAnimatorSetFactory();
    }
  }

  /**
   * A {@link Binding} implementation which proxies to a {@code @Provides} method to satisfy a
   * dependency.
   */
  public static final class ProvideDownloadManagerProvidesAdapter extends Binding<DownloadManager> implements Provider<DownloadManager> {
    private final ApplicationModule module;

    public ProvideDownloadManagerProvidesAdapter(ApplicationModule module) {
      // Singleton = true, so every injection site shares the one StackDownloadManager built by
      // provideDownloadManager.
      super("com.prilano.pharmacy.library.operation.DownloadManager", null, true, "com.prilano.pharmacy.ApplicationModule.provideDownloadManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override public DownloadManager get() {
      return module.provideDownloadManager();
    }
  }

  /**
   * A {@link Binding} implementation which proxies to a {@code @Provides} method to satisfy a
   * dependency.
   */
  public static final class ProvidesApplicationOpenHelperProvidesAdapter extends Binding<ApplicationOpenHelper> implements Provider<ApplicationOpenHelper> {
    private final ApplicationModule module;
    /**
     * Binding for Context, null until attach runs; get reads it to open the database helper.
     */
    private Binding<Context> appContext;

    public ProvidesApplicationOpenHelperProvidesAdapter(ApplicationModule module) {
      super("com.prilano.pharmacy.persistence.ApplicationOpenHelper", null, true, "com.prilano.pharmacy.ApplicationModule.providesApplicationOpenHelper()");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // Requests the Context key that ProvideContextProvidesAdapter registers, so the helper is
      // opened with the application object returned by provideContext.
      appContext = (Binding<Context>) linker.requestBinding("android.content.Context", ApplicationModule.class);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Declares the Context dependency so that validation checks it is bound before the helper
      // can be provided.
      getBindings.add(appContext);
    }

    @Override public ApplicationOpenHelper get() {
      // Gets the Context from its binding and hands it to the provider method, which opens the
      // ORMLite helper and fills its fields. Singleton = true makes that happen once per graph.
      return module.providesApplicationOpenHelper(appContext.get());
    }
  }

  /**
   * A {@link Binding} implementation which proxies to a {@code @Provides} method to satisfy a
   * dependency.
   */
  public static final class ProvideResourcesProvidesAdapter extends Binding<Resources> implements Provider<Resources> {
    private final ApplicationModule module;

    public ProvideResourcesProvidesAdapter(ApplicationModule module) {
      // Singleton = false, so the graph does not cache the result and each request calls
      // provideResources again, which reads the application's Resources anew.
      super("android.content.res.Resources", null, false, "com.prilano.pharmacy.ApplicationModule.provideResources()");
      this.module = module;
      setLibrary(true);
    }

    @Override public Resources get() {
      return module.provideResources();
    }
  }

  /**
   * A {@link Binding} implementation which proxies to a {@code @Provides} method to satisfy a
   * dependency.
   */
  public static final class ProvideGraphProvidesAdapter extends Binding<ObjectGraph> implements Provider<ObjectGraph> {
    private final ApplicationModule module;

    public ProvideGraphProvidesAdapter(ApplicationModule module) {
      // Not a singleton, so each request asks the application for its graph instead of keeping the
      // reference taken at first use.
      super("dagger.ObjectGraph", null, false, "com.prilano.pharmacy.ApplicationModule.provideGraph()");
      this.module = module;
      setLibrary(true);
    }

    @Override public ObjectGraph get() {
      return module.provideGraph();
    }
  }

  /**
   * A {@link Binding} implementation which proxies to a {@code @Provides} method to satisfy a
   * dependency.
   */
  public static final class ProvideContextProvidesAdapter extends Binding<Context> implements Provider<Context> {
    private final ApplicationModule module;

    public ProvideContextProvidesAdapter(ApplicationModule module) {
      // Not a singleton; caching is unnecessary because the provider returns the same stored
      // application object on every call.
      super("android.content.Context", null, false, "com.prilano.pharmacy.ApplicationModule.provideContext()");
      this.module = module;
      setLibrary(true);
    }

    @Override public Context get() {
      return module.provideContext();
    }
  }

  /**
   * A {@link Binding} implementation which proxies to a {@code @Provides} method to satisfy a
   * dependency.
   */
  public static final class ProvideMainApplicationProvidesAdapter extends Binding<MainApplication> implements Provider<MainApplication> {
    private final ApplicationModule module;

    public ProvideMainApplicationProvidesAdapter(ApplicationModule module) {
      // Not a singleton; like the Context and Application bindings, this returns the module's
      // stored application object each time.
      super("com.prilano.pharmacy.MainApplication", null, false, "com.prilano.pharmacy.ApplicationModule.provideMainApplication()");
      this.module = module;
      setLibrary(true);
    }

    @Override public MainApplication get() {
      return module.provideMainApplication();
    }
  }

  /**
   * A {@link Binding} implementation which proxies to a {@code @Provides} method to satisfy a
   * dependency.
   */
  public static final class ProvideApplicationProvidesAdapter extends Binding<Application> implements Provider<Application> {
    private final ApplicationModule module;

    public ProvideApplicationProvidesAdapter(ApplicationModule module) {
      // Not a singleton; this binds the same application object under the plain Application type
      // for classes that do not need MainApplication.
      super("android.app.Application", null, false, "com.prilano.pharmacy.ApplicationModule.provideApplication()");
      this.module = module;
      setLibrary(true);
    }

    @Override public Application get() {
      return module.provideApplication();
    }
  }
}
