/*
 * Builds the managers, repositories and use cases the shop tests need over one AppBackend, each
 * created once per graph. Because customers, orders, carts, localCart, lists and settings are
 * shared, a test can write through one class and read the result through another. The tracker and
 * sites are created lazily, and the configuration is loaded while the graph is built.
 * installComponent must run before any view model or worker that injects itself is created. stop
 * closes the backend.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import com.lanlevio.chronodrive.datasources.common.ChronodriveDatabase
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.lanlevio.chronodrive.compose.widgets.worker.UpdateWidgetWorker
import com.lanlevio.chronodrive.manager.tracking.appsflyer.AppsFlyerManagerImpl
import com.lanlevio.chronodrive.model.sites.SiteContent
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The classes of the favourites, lists, cart, orders, web page, widgets and swipe jobs, built with
 * the arguments the app's component gives them, over the app's network stack pointed at the
 * backend replacement (drive of site 1045).
 */
class ShopGraph(val app: AppBackend = AppBackend()) {
    /**
     * Unconfined runs launched work on the calling thread up to its first suspension, so jobs
     * started on this scope begin at once in the test's thread.
     */
    val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * Fixed to drive, with no switch ever in progress; setSwitching does nothing.
     */
    val drive = object : DeliveryModeRepository {
        override val deliveryModeFlow = MutableStateFlow(DeliveryMode.DRIVE)
        override val deliveryMode: DeliveryMode = DeliveryMode.DRIVE
        override val switchingState = MutableStateFlow(false)
        override suspend fun setSwitching(isSwitching: Boolean) = Unit
    }
    /**
     * Site 1045 only: both id accessors return it, while the site content and the per-mode site
     * are always null.
     */
    val site = object : CurrentSiteRepository {
        override val currentSiteIdFlow = MutableStateFlow("1045")
        override val currentSiteFlow = MutableStateFlow<SiteContent?>(null)
        override val currentSite: SiteContent? = null
        override fun getCurrentSiteId2(): String = "1045"
        override suspend fun getSiteForMode(mode: DeliveryMode): SiteContent? = null
    }
    /**
     * Each get builds a new GetCurrentSiteIdUseCase over the fixed site.
     */
    val siteId = Provider { GetCurrentSiteIdUseCase(site) }
    val customers = app.customers()
    val appsFlyer = AppsFlyerManagerImpl(app.context, DeeplinkHandler(), customers, scope)
    val consent = DidomiConsentHelper(app.context, appsFlyer, PianoTracker())
    val kamino = KaminoTrackerImpl(consent, app.environment, app.authentication, customers, siteId)
    val orders = OrderManagerImpl(app.api, customers)
    val categories = CategoryManagerImpl(app.api, kamino)
    val deeplinks = DeeplinkHandler()
    val tracker: AnalyticsTracker by lazy {
        // The analytics SDK the tracker opens needs an initialized Firebase app; no key ships with the app.
        if (FirebaseApp.getApps(app.context).isEmpty()) {
            // Initialized only when no Firebase app exists yet, so building a second graph in the
            // same process does not initialize the default app twice.
            FirebaseApp.initializeApp(app.context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("local").setApiKey("local").build())
        }
        TrackingManagerImpl(
            app.context, orders, categories, consent, deeplinks,
            PrediggoTracker(app.environment, consent, app.api, SessionIdStore(), customers, siteId),
            appsFlyer, kamino, PianoTracker(), app.environment, app.authentication, customers, siteId
        )
    }
    val settings = SettingsRepositoryImpl(
        SettingsLocalDataSourceImpl(app.lazyPreferences), SettingsRemoteDataSourceImpl(app.api), scope, app.authentication
    )
    val localCart = LocalCartDataSourceImpl()
    val carts = CartRepositoryImpl(CartRemoteDataSourceImpl(app.api), localCart, app.authentication, customers, siteId)
    val cms = CmsManagerImpl(app.lazyPreferences, app.api, customers, siteId, app.environment)
    val lists = ShoppingListManagerImpl(app.api)
    val snacks = SnackManagerImpl(settings)
    /**
     * Loaded during construction with runBlocking, so endpoint URLs are ready before any test asks
     * for them.
     */
    val configuration: ConfigurationManager = ConfigurationManagerImpl(app.context, app.api, app.lazyPreferences, app.authentication)
        .also { kotlinx.coroutines.runBlocking { it.loadConfiguration("") } }
    val addresses = AddressRepositoryImpl(app.api)

    /** The component the view models and the worker are injected from, as the app's gives them. */
    fun installComponent() {
        val base = AppInjector.getComponent()
        // Delegates every member to the current component and overrides only these two injections,
        // so all other classes still get what the base component gives.
        AppInjector.setComponent(object : ApplicationComponent by base {
            override fun inject(createShoppingListViewModel: CreateShoppingListViewModel) {
                createShoppingListViewModel.trackingManager = tracker
                createShoppingListViewModel.shoppingListManager = lists
                createShoppingListViewModel.snackManager = snacks
                createShoppingListViewModel.appContext = app.context
            }

            override fun inject(updateWidgetWorker: UpdateWidgetWorker) {
                // Each injected worker gets a new WidgetUpdaterManagerImpl over the graph's
                // customers, authentication and orders.
                updateWidgetWorker.widgetUpdaterManager = WidgetUpdaterManagerImpl(app.context, customers, app.authentication, orders)
            }
        })
    }

    /**
     * The saved state carries the URL and origin under webview_url and webview_origin. The view
     * model is built mostly from the graph's shared instances, plus a few new ones, including its
     * own HomeDeliverySlotRepositoryImpl on the graph's scope.
     */
    fun webView(url: String, origin: WebViewOrigin) = WebViewViewModel(
        SavedStateHandle(mapOf("webview_url" to url, "webview_origin" to origin.origin)),
        appsFlyer, consent, deeplinks, app.context, carts, cms, site, LoyaltyManagerImpl(app.api),
        FavoriteProductsRepositoryImpl(app.api, tracker), configuration, orders, drive, lists, app.authentication, customers,
        HomeDeliverySlotRepositoryImpl(app.api, scope, app.authentication, drive, AppLifecycleObserverManagerImpl()),
        tracker, snacks, settings, PianoTracker(), ProvenanceManagerImpl(),
        LogoutUseCase(app.authentication, customers, CustomerSessionManagerImpl()),
        DeliveryInformationResolver(customers, addresses, app.authentication),
    )

    fun addListToCart() = AddListToCartUseCase(carts, localCart, tracker, cms, scope)

    fun addCartProducts() = AddCartProductsUseCase(carts, localCart, tracker, LvManagerImpl(), scope, cms)

    val sites: SiteRepository by lazy {
        // Lazy, so the app's database is opened only when a test uses sites.
        SiteRepositoryImpl(SitesRemoteDataSourceImpl(app.api), SitesLocalDataSourceImpl(ChronodriveDatabase.getDatabase(app.context).getDao()))
    }

    fun stop() = app.stop()
}
