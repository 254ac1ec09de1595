/*
 * Supplies the application-wide objects for a Dagger object graph. These are the application
 * itself under its Application, MainApplication and Context types, its Resources and ObjectGraph,
 * and shared services: an ORMLite database helper, a download manager, a connectivity manager, an
 * authentication provider, a configured image loader and a scheduled thread pool. The @Module
 * annotation also lists every class the graph may inject or construct and those that receive
 * static injection. Most providers read the MainApplication passed to the constructor. Several
 * call back into that application's graph to inject or fetch objects, so the graph must exist
 * before those providers run. Methods marked @Singleton run at most once per graph, and their
 * results are shared by all injection sites.
 */
package com.prilano.pharmacy;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.adobe.dps.sdk.ViewerSdkService;
import com.adobe.reader.ARApp;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.prilano.pharmacy.analytics.AnalyticsAppStartCloseMonitor;
import com.prilano.pharmacy.analytics.AnalyticsFolioController;
import com.prilano.pharmacy.analytics.AnalyticsOverlayTrackingMonitor;
import com.prilano.pharmacy.analytics.OmnitureTracker;
import com.prilano.pharmacy.analytics.TrackerService;
import com.prilano.pharmacy.analytics.TrackerServiceUtils;
import com.prilano.pharmacy.analytics.overlays.OverlayStartTracker;
import com.prilano.pharmacy.analytics.overlays.OverlayTracker;
import com.prilano.pharmacy.analytics.overlays.VideoOverlayTracker;
import com.prilano.pharmacy.auth.AuthProgressDialogFactory;
import com.prilano.pharmacy.auth.AuthenticationFragment;
import com.prilano.pharmacy.auth.AuthenticationHandler;
import com.prilano.pharmacy.auth.AuthenticationHandlerFactory;
import com.prilano.pharmacy.auth.AuthenticationProvider;
import com.prilano.pharmacy.configuration.SettingsService;
import com.prilano.pharmacy.content.AssetView;
import com.prilano.pharmacy.content.ContentFactory;
import com.prilano.pharmacy.content.CrossfadeView;
import com.prilano.pharmacy.content.HtmlAssetView;
import com.prilano.pharmacy.content.MediaPlaybackManager;
import com.prilano.pharmacy.content.MemoryManager;
import com.prilano.pharmacy.content.RendererFactory;
import com.prilano.pharmacy.content.delegates.ContentLifecycleDelegateFactory;
import com.prilano.pharmacy.content.overlays.AnimatorSetFactory;
import com.prilano.pharmacy.content.overlays.BackgroundAudioService;
import com.prilano.pharmacy.content.overlays.ButtonOverlayView;
import com.prilano.pharmacy.content.overlays.CrossfadeOverlayView;
import com.prilano.pharmacy.content.overlays.CustomVideoControls;
import com.prilano.pharmacy.content.overlays.CustomVideoView;
import com.prilano.pharmacy.content.overlays.FullscreenCustomVideoControls;
import com.prilano.pharmacy.content.overlays.FullscreenVideoActivity;
import com.prilano.pharmacy.content.overlays.ImageOverlayView;
import com.prilano.pharmacy.content.overlays.ImagePanOverlayView;
import com.prilano.pharmacy.content.overlays.ImageSequenceOverlayView;
import com.prilano.pharmacy.content.overlays.MultiStateOverlayView;
import com.prilano.pharmacy.content.overlays.ScrollableFrameOverlayView;
import com.prilano.pharmacy.content.overlays.SlideshowAnimator;
import com.prilano.pharmacy.content.overlays.VideoOverlayView;
import com.prilano.pharmacy.content.overlays.binding.OverlayActionTasks;
import com.prilano.pharmacy.content.overlays.binding.OverlayBindingActionService;
import com.prilano.pharmacy.content.overlays.web.WebOverlayView;
import com.prilano.pharmacy.distribution.DistributionService;
import com.prilano.pharmacy.entitlement.DirectEntitlementParser;
import com.prilano.pharmacy.entitlement.DirectEntitlementService;
import com.prilano.pharmacy.entitlement.EntitlementService;
import com.prilano.pharmacy.entitlement.EntitlementXmlParser;
import com.prilano.pharmacy.foliomodel.parser.FolioXmlReader;
import com.prilano.pharmacy.folioview.FolioActivity;
import com.prilano.pharmacy.folioview.controller.ArticleContentViewController;
import com.prilano.pharmacy.folioview.controller.ArticleViewController;
import com.prilano.pharmacy.folioview.controller.FolioViewController;
import com.prilano.pharmacy.folioview.controller.FolioViewUtils;
import com.prilano.pharmacy.folioview.controller.NavigationController;
import com.prilano.pharmacy.folioview.controller.ViewControllerFactory;
import com.prilano.pharmacy.folioview.model.ContentViewModel;
import com.prilano.pharmacy.folioview.model.FolioViewModel;
import com.prilano.pharmacy.folioview.model.VideoOverlayViewModel;
import com.prilano.pharmacy.folioview.toc.TocListAdapter;
import com.prilano.pharmacy.folioview.toc.TocListItemView;
import com.prilano.pharmacy.folioview.toc.TocListView;
import com.prilano.pharmacy.folioview.view.ArticleInfoView;
import com.prilano.pharmacy.folioview.view.ScrollView2D;
import com.prilano.pharmacy.image.BitmapFactory;
import com.prilano.pharmacy.image.BitmapPool;
import com.prilano.pharmacy.jsapi.AnalyticsApi;
import com.prilano.pharmacy.jsapi.ConfigurationApi;
import com.prilano.pharmacy.jsapi.DeviceApi;
import com.prilano.pharmacy.jsapi.DialogApi;
import com.prilano.pharmacy.jsapi.FolioDataApi;
import com.prilano.pharmacy.jsapi.JsApiMediator;
import com.prilano.pharmacy.jsapi.LibraryApi;
import com.prilano.pharmacy.jsapi.LibraryApiMediator;
import com.prilano.pharmacy.jsapi.ReadingApi;
import com.prilano.pharmacy.jsapi.ReadingApiMediator;
import com.prilano.pharmacy.jsapi.SettingsApi;
import com.prilano.pharmacy.jsapi.TransactionApi;
import com.prilano.pharmacy.library.CoverGridView;
import com.prilano.pharmacy.library.CoverView;
import com.prilano.pharmacy.library.EntitlementBannerView;
import com.prilano.pharmacy.library.FolioOpenController;
import com.prilano.pharmacy.library.HtmlLibraryView;
import com.prilano.pharmacy.library.PreviewCachingStrategyFactory;
import com.prilano.pharmacy.library.model.LibraryModel;
import com.prilano.pharmacy.library.model.LibraryViewModel;
import com.prilano.pharmacy.library.operation.ArticleParse;
import com.prilano.pharmacy.library.operation.BaseFolioDownload;
import com.prilano.pharmacy.library.operation.BaseSectionDownload;
import com.prilano.pharmacy.library.operation.DownloadManager;
import com.prilano.pharmacy.library.operation.FolioArchive;
import com.prilano.pharmacy.library.operation.FolioDownload;
import com.prilano.pharmacy.library.operation.FolioParse;
import com.prilano.pharmacy.library.operation.FolioPurchase;
import com.prilano.pharmacy.library.operation.FolioUpdate;
import com.prilano.pharmacy.library.operation.GetFolioInfo;
import com.prilano.pharmacy.library.operation.LibraryUpdate;
import com.prilano.pharmacy.library.operation.LoadPreview;
import com.prilano.pharmacy.library.operation.OperationFactory;
import com.prilano.pharmacy.library.operation.OperationManager;
import com.prilano.pharmacy.library.operation.PartDownload;
import com.prilano.pharmacy.library.operation.PersistenceUtils;
import com.prilano.pharmacy.library.operation.RegisterReceipt;
import com.prilano.pharmacy.library.operation.SectionDownload;
import com.prilano.pharmacy.library.operation.SectionUpdate;
import com.prilano.pharmacy.library.operation.SignIn;
import com.prilano.pharmacy.library.operation.SignOut;
import com.prilano.pharmacy.library.operation.StackDownloadManager;
import com.prilano.pharmacy.library.operation.Subscribe;
import com.prilano.pharmacy.library.operation.ViewFolio;
import com.prilano.pharmacy.library.preview.FolioPreviewProvider;
import com.prilano.pharmacy.library.preview.FolioPreviewProviderDependencyFactory;
import com.prilano.pharmacy.library.settings.SettingsActivity;
import com.prilano.pharmacy.library.settings.SettingsFragment;
import com.prilano.pharmacy.library.settings.StorageSelectorFragment;
import com.prilano.pharmacy.logging.LoggingService;
import com.prilano.pharmacy.model.Article;
import com.prilano.pharmacy.model.Folio;
import com.prilano.pharmacy.model.FolioFactory;
import com.prilano.pharmacy.model.OtherFolioPart;
import com.prilano.pharmacy.model.Section;
import com.prilano.pharmacy.model.Subscription;
import com.prilano.pharmacy.net.HttpUrlConnectionFactory;
import com.prilano.pharmacy.pdf.MuPdfLibrary;
import com.prilano.pharmacy.pdf.PdfManager;
import com.prilano.pharmacy.persistence.ApplicationOpenHelper;
import com.prilano.pharmacy.persistence.ModelObjectCache;
import com.prilano.pharmacy.persistence.PersistenceManager;
import com.prilano.pharmacy.persistence.UpgradeHelper;
import com.prilano.pharmacy.placeholder.SdcardBrowserActivity;
import com.prilano.pharmacy.purchasing.PurchasingServiceFactory;
import com.prilano.pharmacy.signal.SignalFactory;
import com.prilano.pharmacy.signal.collection.SignalingArrayList;
import com.prilano.pharmacy.signal.collection.SignalingHashMap;
import com.prilano.pharmacy.utils.ActivityLifecycleService;
import com.prilano.pharmacy.utils.AlertUtils;
import com.prilano.pharmacy.utils.BitmapUtils;
import com.prilano.pharmacy.utils.DeviceUtils;
import com.prilano.pharmacy.utils.ExternalIntentHandler;
import com.prilano.pharmacy.utils.FileUtils;
import com.prilano.pharmacy.utils.FolioDescriptorUtils;
import com.prilano.pharmacy.utils.HttpUtils;
import com.prilano.pharmacy.utils.JsonUtils;
import com.prilano.pharmacy.utils.MediaUtils;
import com.prilano.pharmacy.utils.NetworkUtils;
import com.prilano.pharmacy.utils.NotificationHelper;
import com.prilano.pharmacy.utils.PreferencesService;
import com.prilano.pharmacy.utils.RenditionUtils;
import com.prilano.pharmacy.utils.SharedPreferencesFactory;
import com.prilano.pharmacy.utils.StorageLocation;
import com.prilano.pharmacy.utils.StorageLocationFactory;
import com.prilano.pharmacy.utils.concurrent.BackgroundExecutor;
import com.prilano.pharmacy.utils.concurrent.ThreadUtils;
import com.prilano.pharmacy.utils.factories.ScrollerFactory;
import com.prilano.pharmacy.utils.factories.StreamFactory;
import com.prilano.pharmacy.utils.factories.ViewFactory;
import com.prilano.pharmacy.web.WebViewUtils;
import com.prilano.pharmacy.webview.DpsAbstractWebView;
import com.prilano.pharmacy.webview.DpsWebViewClient;
import com.prilano.pharmacy.webview.DpsWebViewGestureListener;
import com.prilano.pharmacy.webview.DpsWebViewJavascriptInterface;
import com.prilano.pharmacy.webview.InAppBrowserFragment;
import com.prilano.pharmacy.webview.JavascriptEventToViewerGesture;
import com.prilano.pharmacy.HtmlLibraryFragment;
import com.prilano.pharmacy.LibraryActivity;
import com.prilano.pharmacy.NativeLibraryFragment;
import com.prilano.pharmacy.WebViewActivity;

import dagger.Module;
import dagger.ObjectGraph;
import dagger.Provides;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Singleton;

/**
 * library = true stops the graph from reporting bindings here that no injected class uses. injects
 * names the classes the graph may inject or build through this module, and a class missing from it
 * is refused by ObjectGraph.inject and get. staticInjections names the classes whose static
 * injectable fields are filled when the graph's injectStatics is called.
 */
@Module(library = true, injects = {
//        analytics
        AnalyticsAppStartCloseMonitor.class,
        AnalyticsFolioController.class,
        AnalyticsOverlayTrackingMonitor.class,
        OmnitureTracker.class,
        TrackerService.class,
        TrackerServiceUtils.class,
        //        utils
        ActivityLifecycleService.class,
        BitmapUtils.class,
        DeviceUtils.class,
        ExternalIntentHandler.class,
        FileUtils.class,
        FolioDescriptorUtils.class,
        HttpUrlConnectionFactory.class,
        ScrollerFactory.class,
        StorageLocationFactory.class,
        StreamFactory.class,
        ThreadUtils.class,
        ViewFactory.class,
        JsonUtils.class,
        NetworkUtils.class,
        NotificationHelper.class,
        RenditionUtils.class,
        PreferencesService.class,
        SharedPreferencesFactory.class,
        StorageLocation.class,
        HttpUtils.class,
        AlertUtils.class,
        MediaUtils.class,
        BackgroundExecutor.class,
        BitmapFactory.class,
        BitmapPool.class,
        SignalFactory.class,

        //logging
        LoggingService.class,
        //        auth
        AuthenticationFragment.class,
        AuthenticationHandlerFactory.class,
        AuthenticationHandler.class,
        AuthProgressDialogFactory.class,
        //        entitlement
        EntitlementBannerView.class,
        EntitlementService.class,
        EntitlementXmlParser.class,
        //        purchasing
        PurchasingServiceFactory.class,
        //configuration
        SettingsService.class,
        //        distribution
        DistributionService.class,
        //        content
        AssetView.class,
        ContentFactory.class,
        CrossfadeView.class,
        HtmlAssetView.class,
        MediaPlaybackManager.class,
        MemoryManager.class,
        RendererFactory.class,
        ContentLifecycleDelegateFactory.class,
        //        content overlays
        BackgroundAudioService.class,
        ButtonOverlayView.class,
        CrossfadeOverlayView.class,
        CustomVideoView.class,
        CustomVideoControls.class,
        FullscreenCustomVideoControls.class,
        FullscreenVideoActivity.class,
        ImageOverlayView.class,
        ImageSequenceOverlayView.class,
        ImagePanOverlayView.class,
        MultiStateOverlayView.class,
        ScrollableFrameOverlayView.class,
        SlideshowAnimator.class,
        VideoOverlayView.class,
        VideoOverlayViewModel.class,
        //binding
        OverlayActionTasks.ParallelActionTask.class,
        OverlayActionTasks.OpenLinkActionTask.class,
        OverlayBindingActionService.class,
        //Overlay Tracking
        OverlayTracker.class,
        OverlayStartTracker.class,
        VideoOverlayTracker.class,
        //        web overlays
        WebOverlayView.class,
        InAppBrowserFragment.class,

        DirectEntitlementService.class,
        DirectEntitlementParser.class,
        DpsAbstractWebView.class,
        DpsWebViewClient.class,
        DpsWebViewJavascriptInterface.class,
        DpsWebViewGestureListener.class,
        JavascriptEventToViewerGesture.class,
        WebViewActivity.class,
        WebViewUtils.class,
        TocListAdapter.class,
        TocListView.class,
        TocListItemView.class,
        NavigationController.class,
        ArticleContentViewController.class,
        ViewControllerFactory.class,
        //library
        ArticleInfoView.class,
        CoverGridView.class,
        CoverView.class,
        HtmlLibraryView.class,
        ScrollView2D.class,
        FolioUpdate.class,
        FolioPurchase.class,
        FolioParse.class,
        FolioDownload.class,
        FolioViewUtils.class,
        FolioArchive.class,
        ViewFolio.class,
        ArticleParse.class,
        RegisterReceipt.class,
        SignIn.class,
        SectionUpdate.class,
        SectionDownload.class,
        LibraryUpdate.class,
        GetFolioInfo.class,
        PartDownload.class,
        PreviewCachingStrategyFactory.class,
        FolioOpenController.class,
        FolioPreviewProvider.class,
        FolioPreviewProviderDependencyFactory.class,
        PersistenceManager.class,
        PersistenceUtils.class,
        Subscribe.class,
        OperationManager.class,
        OperationFactory.class,
        SignOut.class,
        StackDownloadManager.class,
        ArticleViewController.class,
        FolioViewController.class,
        Folio.class,
        Article.class,
        com.prilano.pharmacy.model.Section.class,
        OtherFolioPart.class,
        Subscription.class,
        LibraryModel.class,
        com.prilano.pharmacy.folioview.model.ContentViewModel.class,
        com.prilano.pharmacy.folioview.model.FolioViewModel.class,
        com.prilano.pharmacy.library.model.LibraryViewModel.class,
        SettingsFragment.class,
        SettingsActivity.class,
        StorageSelectorFragment.class,
        ModelObjectCache.class,
        FolioXmlReader.class,
        SdcardBrowserActivity.class,
        PdfManager.class,
        StorageUtils.class,

        //adobe
        ViewerSdkService.SdkBinder.class,
        ViewerSdkService.class,

        //folio factory
        FolioFactory.class,

        LoadPreview.class,

        //  javascript interface
        LibraryApiMediator.class,
        LibraryApi.class,
        JsApiMediator.class,
        ReadingApi.class,
        ReadingApiMediator.class,
        DeviceApi.class,
        ConfigurationApi.class,
        SettingsApi.class,
        TransactionApi.class,
        AnalyticsApi.class,
        DialogApi.class,
        FolioDataApi.class,

        //activities
        LibraryActivity.class,
        FolioActivity.class,
        NativeLibraryFragment.class,
        HtmlLibraryFragment.class,

        //upgrade helper
        UpgradeHelper.class,

        ApplicationOpenHelper.class,

},
        staticInjections = {FolioViewUtils.class,
                FolioArchive.class,
                BitmapFactory.class,
                Folio.class,
                Section.class,
                Article.class,
                OtherFolioPart.class,
                BaseFolioDownload.class,
                BaseSectionDownload.class,
                Subscription.class,
                MuPdfLibrary.class,
                ARApp.class,
                SignalingHashMap.class,
                SignalingArrayList.class
        }
)
public class ApplicationModule {
    // Application object read by most provider methods; assigned only by the one-argument
    // constructor.
    private MainApplication _app;

    // Stores the application so that provider methods can return it and reach its graph and
    // resources.
    public ApplicationModule(MainApplication app) {
        _app = app;
    }

    // Leaves _app null. Of the provider methods, only provideAnimatorSetFactory,
    // provideConnectivityManager, provideImageLoader and provideScheduledExecutor do not read
    // _app.
    public ApplicationModule() {

    }

    // Unscoped, but each call returns the one stored application; the next two providers bind that
    // same object under MainApplication and Context.
    @Provides
    Application provideApplication() {
        return _app;
    }

    @Provides
    MainApplication provideMainApplication() {
        return _app;
    }

    // The Context handed out is the application object, not an activity, so classes that keep it
    // do not hold on to a screen's lifetime.
    @Provides
    Context provideContext() {
        return _app;
    }

    // Returns the graph held by the application. It is unscoped, so each request reads it from the
    // application again.
    @Provides
    ObjectGraph provideGraph() {
        return _app.getApplicationGraph();
    }

    // Resources come from the application. This provider is unscoped, so each request calls
    // getResources again rather than reusing an earlier result.
    @Provides
    Resources provideResources() {
        return _app.getResources();
    }

    // Opens the shared ORMLite database helper, then fills its fields from the application graph
    // before returning it.
    @Provides
    @Singleton
    ApplicationOpenHelper providesApplicationOpenHelper(Context context) {
        // Tells OpenHelperManager which helper class to construct; this call must come before
        // getHelper, which builds the helper itself rather than through Dagger.
        OpenHelperManager.setOpenHelperClass(ApplicationOpenHelper.class);
        // getHelper returns the manager's shared helper and counts this as one use of it; because
        // the provider is @Singleton, the graph takes that use only once.
        ApplicationOpenHelper instance = OpenHelperManager.getHelper(context, ApplicationOpenHelper.class);
        // The helper was constructed by OpenHelperManager, so its injectable members are filled
        // here before it is handed out. This call depends on ApplicationOpenHelper being in the
        // injects list and on the application graph already existing.
        _app.getApplicationGraph().inject(instance);
        return instance;
    }

    // Binds the DownloadManager type to a StackDownloadManager built with the application;
    // @Singleton makes every injection site share that one instance.
    @Provides @Singleton DownloadManager provideDownloadManager() {
        return new StackDownloadManager(_app);
    }

    // Plain construction; @Singleton gives the graph a single shared AnimatorSetFactory.
    @Provides @Singleton AnimatorSetFactory provideAnimatorSetFactory() {
        return new AnimatorSetFactory();
    }

    @Provides @Singleton ConnectivityManager provideConnectivityManager() {
        // Reads the context through MainApplication's static accessor rather than _app. It then
        // casts the system service to ConnectivityManager, and @Singleton means the lookup happens
        // once.
        return (ConnectivityManager) MainApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    // Picks the authentication backend from the settings at the time of the first request. When
    // isAdobeContentViewer() is true the backend is DistributionService, otherwise it is
    // EntitlementService, each fetched from the application graph so the graph builds and injects
    // it. Because the result is @Singleton, a later change to that setting does not switch the
    // provider for the life of the graph.
    @Provides @Singleton
    AuthenticationProvider provideAuthenticationProvider(SettingsService settingsService) {
        if(settingsService.isAdobeContentViewer()){
            // Both services appear in the injects list, which the graph requires before get will
            // build them. Each must be an AuthenticationProvider subtype for these returns to
            // compile.
            return _app.getApplicationGraph().get(DistributionService.class);
        } else {
            return  _app.getApplicationGraph().get(EntitlementService.class);
        }
    }

    // Configures the process-wide Universal Image Loader and returns it. @Singleton keeps the
    // graph from running this initialization a second time.
    @Provides @Singleton
    ImageLoader provideImageLoader(){
        //UIL specific initialization for image loading
        Context context = MainApplication.getAppContext();
        // Default options for every display call: images are cached on disc but not in memory,
        // trading memory use for file reads.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisc(true)
                .cacheInMemory(false)
                .build();

        // Thread priority is Thread.NORM_PRIORITY - 2, that is 5 - 2 = 3, so image loading yields
        // to normal-priority threads. The disc cache has no size limit and sits in the app's own
        // cache directory from StorageUtils. LIFO processing loads the most recently requested
        // image first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .defaultDisplayImageOptions(options)
                .discCache(new UnlimitedDiscCache(
                        StorageUtils.getIndividualCacheDirectory(context),
                        new Md5FileNameGenerator() {
                            // Names cache files from the URI without its query string, so URLs
                            // that differ only in query parameters share one cache file. For
                            // example, img/cover.png?v=3 and img/cover.png?v=4 both map to the
                            // file for img/cover.png.
                            @Override
                            public String generate(String imageUri) {
                                // strip the query string from the url for caching
                                int queryStart = imageUri.indexOf("?");
                                // indexOf gives -1 when there is no '?', which keeps the whole
                                // URI. For img/cover.png?v=3 the '?' sits at index 13, and
                                // substring(0, 13) yields img/cover.png.
                                String filteredUri = queryStart >= 0 ? imageUri.substring(0, queryStart) : imageUri;
                                // The parent generator hashes the trimmed URI with MD5 to produce
                                // the file name, so equal trimmed URIs always land on the same
                                // file.
                                return (super.generate(filteredUri));
                            }
                        })
                )
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();

        // init must run before any image is loaded. The returned object is the same one that any
        // other caller of ImageLoader.getInstance() receives.
        ImageLoader.getInstance().init(config);
        return ImageLoader.getInstance();
    }

    @Provides @Singleton
    ScheduledExecutorService provideScheduledExecutor(){
        // Keeps six core threads for scheduled and delayed work. Its thread factory is given the
        // name ScheduledExecutor, and @Singleton means the whole graph shares this one pool.
        return Executors.newScheduledThreadPool(6, ThreadUtils.getNamedThreadFactory("ScheduledExecutor"));
    }

}
