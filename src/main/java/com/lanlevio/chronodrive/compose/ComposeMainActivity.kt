/*
 * Hosts a Compose navigation graph that starts at "main" and, on first composition, moves to the
 * route passed in the "EXTRA_DESTINATION" intent extra. The activity finishes at once when that
 * extra is absent. Other screens call the public open methods, which build web view routes from
 * configuration endpoints through openWebUrl and navigate with the shared navController. Pending
 * deeplinks are checked on every resume and whenever a DeeplinkEvent arrives; category, shop and
 * story links become product list routes. Snackbar messages are collected only while the activity
 * is resumed.
 */
package com.lanlevio.chronodrive.compose

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.rememberNavController
import com.lanlevio.chronodrive.ChronodriveApplication
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListContext
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListNavigationRequest
import com.lanlevio.chronodrive.di.base.BaseActivity
import com.lanlevio.chronodrive.model.configuration.ConfigurationEndpointType
import com.lanlevio.chronodrive.model.deeplink.DeeplinkCategoryFilter.Companion.getCategoryFilters
import com.lanlevio.chronodrive.model.product.Product
import com.melvarel.sdk.SMManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.ApplicationComponent
import unnamed.ChronodriveNavGraph
import unnamed.ConsentManager
import unnamed.DeeplinkEvent
import unnamed.DeeplinkManager
import unnamed.DeepLinkDestination
import unnamed.NavigationRoutes
import unnamed.EventBus
import unnamed.Logger
import unnamed.ScaffoldHost
import unnamed.Snack
import unnamed.AnalyticsTracker
import unnamed.WebViewOrigin
import io.reactivex.rxjava3.disposables.Disposable
import dagger.Lazy

class ComposeMainActivity : BaseActivity() {
    /**
     * Set from the composition's LocalView by buildNavHost and used as the fallback snack anchor;
     * stays null until that LaunchedEffect has run.
     */
    private var localView: View? = null

    @Inject
    lateinit var deeplinkManager: DeeplinkManager

    /**
     * Subscription to DeeplinkEvent, created in onCreate and disposed in onDestroy.
     */
    private var deeplinkDisposable: Disposable? = null

    /**
     * Null until setContent first composes buildContent, so navigation requests made before then
     * are skipped or left pending.
     */
    private var navController: NavHostController? = null

    override fun injectComponent(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    /**
     * Lazy, so the consent manager is only created on the first get(), which onCreate calls before
     * reading the extra.
     */
    @Inject
    lateinit var didomiManager : Lazy<ConsentManager>

    @Inject
    lateinit var trackingManager: Lazy<AnalyticsTracker>

    @Composable
    private fun buildContent(extra: String) {
        // rememberNavController keeps one controller across recompositions; storing it in the
        // field lets the non-composable methods navigate with it.
        navController = rememberNavController()
        ScaffoldHost(ChronodriveApplication.instance.getComponent().viewModelFactory()) {
            buildNavHost(extra)
        }
    }

    @Composable
    private fun buildNavHost(extra: String) {
        val localView = LocalView.current
        // Keyed on the view, so the field is rewritten only when the composition's view changes.
        LaunchedEffect(localView) {
            this@ComposeMainActivity.localView = localView
        }

        navController?.apply {
            ChronodriveNavGraph(
                navController = this,
                startDestination = "main"
            )

            val controller = this
            // Keyed on controller and extra: if either changes, the old listener is removed before
            // a new one is added, so only one listener logs destination changes.
            DisposableEffect(controller, extra) {
                val listener = NavController.OnDestinationChangedListener { _, navDestination, bundle ->
                    onDestinationChanged(extra, navDestination)
                }
                controller.addOnDestinationChangedListener(listener)
                onDispose {
                    controller.removeOnDestinationChangedListener(listener)
                }
            }

            // Only leave the start destination once, towards the requested one
            if (this.currentDestination?.route == "main") {
                // For example, with extra "cart", the first composition sees route "main",
                // navigates to "cart" and pops the whole graph inclusively, leaving nothing
                // beneath it; later recompositions see "cart" and skip this.
                navController?.navigate(extra) {
                    navigateToMain(this)
                }
            }
        }
    }

    private fun onDestinationChanged(
        extra: String,
        navDestination: NavDestination,
    ) {
        Logger.info("New destination : ${navDestination.route} - extra: $extra")
    }

    /**
     * Popping up to the graph's own id with inclusive = true removes every entry of the graph
     * before the new destination is pushed; this does nothing while navController is null.
     */
    private fun navigateToMain(options: NavOptionsBuilder) {
        navController?.let {
            options.popUpTo(it.graph.id) {
                inclusive = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        didomiManager.get().attach(this)
        // A missing extra returns before any content, subscription or collector is set up;
        // onDestroy null-checks deeplinkDisposable for that case.
        val extra = intent.getStringExtra("EXTRA_DESTINATION") ?: run {
            finish()
            return@onCreate
        }

        // Build activity's UI content
        setContent {
            buildContent(extra)
        }

        ComposeView(this).apply {
            setBackgroundColor(ContextCompat.getColor(this@ComposeMainActivity, R.color.dark))
        }
        setLightStatusBars(true)

        // Each event re-reads the stored deeplink rather than using the event's contents.
        deeplinkDisposable = EventBus.observe(DeeplinkEvent::class.java).subscribe {
            handleDeeplink()
        }

        // repeatOnLifecycle starts collecting each time the activity reaches RESUMED and cancels
        // when it drops below, so messages are only shown while resumed.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                val view = ComposeView(this@ComposeMainActivity)
                snackManager.snackbarMessages().collect {
                    try {
                        Snack.showSnack(
                            this@ComposeMainActivity,
                            view,
                            it,
                        )
                    } catch (e: Exception) {
                        // The failure is logged and the same message is retried once on the view
                        // captured from the composition, if there is one; an exception from that
                        // retry is not caught here.
                        Logger.error(e, "Error showing snack")
                        localView?.also { view ->
                            Snack.showSnack(
                                this@ComposeMainActivity,
                                view,
                                it,
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A deeplink stored while the activity was in the background is handled here when it comes
        // back, as well as on bus events.
        handleDeeplink()
    }

    private fun handleDeeplink() {
        val deeplink = deeplinkManager.getDeeplink()
        if (deeplink != null) {
            Logger.info("loading deeplink $deeplink")
            when (deeplink.deeplinkEnum) {
                DeepLinkDestination.CATEGORY,
                DeepLinkDestination.CATEGORY2,
                DeepLinkDestination.SHOP,
                DeepLinkDestination.STORY -> {
                    // Empty data skips navigation but still tracks the campaign and clears, so the
                    // deeplink is consumed; destinations in the else branch are neither handled
                    // nor cleared.
                    if (deeplink.data.isNotEmpty()) {
                        // Without a navigation host yet, the deeplink stays pending
                        val controller = navController ?: return
                        // All four destination kinds open the same product list, with context SHOP
                        // and the deeplink data minus its query as the category id.
                        val route = NavigationRoutes.productListRoute(
                            ProductListNavigationRequest(
                                categoryId = deeplink.dataWithoutQuery,
                                productListContext = ProductListContext.SHOP,
                                shoppingToolsParams = deeplink.shoppingToolsParams,
                                deeplinkCategoryFilters = deeplink.params.getCategoryFilters(),
                                isFromOpeco = deeplink.isFromOpeco
                            )
                        )
                        controller.navigate(route)
                    }
                    deeplink.utm?.let {
                        trackingManager.get().trackUtmCampaign(it)
                    }
                    deeplinkManager.clear()
                }

                else -> {
                }
            }
        }
    }

    /**
     * The flag goes straight to isAppearanceLightStatusBars, where true asks for dark status bar
     * icons; any exception is logged instead of thrown.
     */
    fun setLightStatusBars(dark: Boolean) {
        try {
            val view = ComposeView(this)
            val windowCompat = WindowCompat.getInsetsController(window, view)
            windowCompat.isAppearanceLightStatusBars = dark
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    fun openCartDetail() {
        // No path segment or query is added to the CART_DETAIL endpoint.
        openConfigurationPage(
            endpointType = ConfigurationEndpointType.CART_DETAIL,
            webViewOrigin = WebViewOrigin.CART_DETAIL
        )
    }

    /** Opens the product's page (the PRODUCT_PAGE endpoint) in the web view route; [position] is its place in the list. */
    fun openProductDetail(product: Product, position: Int) {
        // The product id goes in as the second argument of getEndpointUrl, the same value
        // openProductPage passes as query.
        openWebUrl(
            url = configurationManager.get().getEndpointUrl(ConfigurationEndpointType.PRODUCT_PAGE, product.id),
            webViewOrigin = WebViewOrigin.PRODUCT_PAGE,
            product = product,
        )
    }

    /**
     * query here is not given to the endpoint lookup; openWebUrl appends it as a path segment.
     */
    fun openConfigurationPage(
        endpointType: ConfigurationEndpointType, webViewOrigin: WebViewOrigin,
        query: String? = null,
    ) {
        openWebUrl(
            url = configurationManager.get().getEndpointUrl(
                type = endpointType
            ),
            webViewOrigin = webViewOrigin,
            query = query,
        )
    }

    fun openCgv() {
        // The only caller here that passes queries, so the URL gains a tab=8 parameter through
        // appendQueryParameter.
        openWebUrl(
            url = configurationManager.get().getEndpointUrl(
                type = ConfigurationEndpointType.CGV
            ),
            webViewOrigin = WebViewOrigin.CGV,
            queries = hashMapOf("tab" to "8"),
        )
    }

    fun openProductPage(product: Product, position: Int) {
        // Records a share event with the product's name, id and brand before navigating, which
        // openProductDetail does not do.
        trackingManager.get().trackProductShare(product.getName(), product.id, product.getBrandName())
        openWebUrl(
            url = configurationManager.get().getEndpointUrl(
                type = ConfigurationEndpointType.PRODUCT_PAGE,
                query = product.id,
            ),
            webViewOrigin = WebViewOrigin.PRODUCT_PAGE,
            product = product,
        )
    }

    @Suppress("LongParameterList")
    fun openWebUrl(
        url: String, webViewOrigin: WebViewOrigin = WebViewOrigin.NONE, product: Product? = null,
        query: String? = null, queries: HashMap<String, String>? = null
    ) {
        // For an endpoint with path /a, query "/b" and queries {tab: 8}, the built URL ends in
        // /a/b?tab=8, and that string becomes part of the web view route.
        val uriBuilder: Uri.Builder = Uri.parse(url).buildUpon()
        query?.let {
            // appendPath encodes its argument as a single segment, so a leading slash would be
            // percent-encoded; only one leading slash is removed.
            val path = it.removePrefix("/")
            uriBuilder.appendPath(path)
        }

        queries?.forEach { (key, value) ->
            val urlQuery = key to value
            uriBuilder.appendQueryParameter(urlQuery.first, urlQuery.second)
        }

        val destination = NavigationRoutes.webViewRoute(
            url = uriBuilder.build().toString(),
            webViewOrigin = webViewOrigin,
            product = product,
        )

        // With a null controller the route is built but no navigation happens.
        navController?.navigate(destination)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            // Only request code 300 returning result code 301 ends the activity; every other
            // result is ignored.
            requestCode == 300 &&
            resultCode == 301 -> finish()
        }
    }

    override fun onPause() {
        super.onPause()
        Snack.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases both the inherited disposables and the deeplink subscription.
        disposables.dispose()
        deeplinkDisposable?.dispose()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only hands the new intent to SMManager; the destination read in onCreate is not re-read
        // from it.
        SMManager.getInstance().checkAndDisplayMessage(intent, this)
    }


    companion object {

        /**
         * onCreate finishes without this extra, so callers should build the intent here;
         * destination must be a route string that the nav graph can navigate to.
         */
        fun createIntent(caller: Activity, destination: String): Intent {
            val intent = Intent(caller, ComposeMainActivity::class.java)
            intent.putExtra("EXTRA_DESTINATION", destination)
            return intent
        }
    }
}
