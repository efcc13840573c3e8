/*
 * Provides shared navigation for the app's activities: almost every destination becomes a route
 * string that is opened in ComposeMainActivity, while web pages are first assembled into a URL and
 * then sent through a web view route. Every such launch goes through navigateToComposeActivity,
 * which waits until the activity is at least STARTED and starts the screen with resultLauncher, so
 * that screen's result code comes back here. Result codes are handled in two places: the launcher
 * callback handles screens started with resultLauncher, and onActivityResult handles results
 * delivered the older way. Subclasses can also watch the cart status, and restartApp or reloadApp
 * rebuild the task from LaunchActivity.
 */
package com.lanlevio.chronodrive.di.base

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withStateAtLeast
import com.lanlevio.chronodrive.MainActivity
import com.lanlevio.chronodrive.compose.ComposeMainActivity
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListNavigationRequest
import com.lanlevio.chronodrive.model.configuration.ConfigurationEndpointType
import com.lanlevio.chronodrive.model.product.Product
import com.lanlevio.chronodrive.ui.launch.LaunchActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import unnamed.CartStatus
import unnamed.AnalyticsTracker
import unnamed.CartRepository
import unnamed.Logger
import unnamed.Snack
import unnamed.WebViewOrigin
import unnamed.NavigationRoutes
import unnamed.Utils
import io.reactivex.rxjava3.disposables.CompositeDisposable
import androidx.viewbinding.ViewBinding
import dagger.Lazy
import com.lanlevio.chronodrive.R
import java.util.HashMap

/**
 * BaseActivity holding all the common navigation
 */
abstract class BaseNavigationActivity<VB : ViewBinding> : BaseViewBindingActivity<VB>() {

    /**
     * Dagger Lazy resolves the tracker on the first get() call and returns that same instance on
     * later calls.
     */
    @Inject
    lateinit var trackingManager: Lazy<AnalyticsTracker>

    /**
     * Used only by observeAlertInfoSubject; it is resolved through get() when collection starts.
     */
    @Inject
    lateinit var cartRepository: Lazy<CartRepository>

    // Handles the result codes returned by the screens opened through navigateToComposeActivity
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            // Result code 1 rebuilds the task through restartApp; any code not listed here is
            // ignored.
            1 -> restartApp()
            2 -> navigateToStoreLocatorWithAffinity()
            // Only MainActivity refreshes its home screen for code 4; other subclasses do nothing.
            4 -> if (this is MainActivity) this.refreshHome()
            // The cast returns null for any other activity, so code 162 does nothing outside
            // MainActivity.
            162 -> (this as? MainActivity)?.selectShelvesTab()
        }
    }

    /**
     * Navigates to the compose activity with the given route and triggers the callback.
     *
     * @param route route of the screen to open
     * @param callback callback triggered once the screen has been launched
     */
    fun navigateToComposeActivity(route: String, callback: () -> Unit = {}) {
        // withStateAtLeast suspends until the lifecycle reaches STARTED, so a call made while the
        // activity is stopped waits until it is started again. The launch never runs if the
        // activity is destroyed first, because lifecycleScope is then cancelled.
        lifecycleScope.launch {
            withStateAtLeast(Lifecycle.State.STARTED) {
                resultLauncher.launch(ComposeMainActivity.createIntent(this@BaseNavigationActivity, route))
                // The callback runs as soon as the launch has been requested, not when the opened
                // screen returns.
                callback()
            }
        }
    }

    fun navigateToDeliverySlots() {
        navigateToComposeActivity(route = "delivery_slots")
    }

    fun navigateToDispatch(isSessionExpired: Boolean = false, isAccountDeleted: Boolean = false, onNavigationLaunched: () -> Unit = { }) {
        // The two flags are encoded into the route by NavigationRoutes.dispatchRoute;
        // onNavigationLaunched becomes the launch callback.
        navigateToComposeActivity(route = NavigationRoutes.dispatchRoute(isSessionExpired, isAccountDeleted), callback = onNavigationLaunched)
    }

    fun navigateToEnvironment() {
        navigateToComposeActivity(route = "environment")
    }

    fun navigateToLog() {
        navigateToComposeActivity("log")
    }

    fun navigateToLogin() {
        navigateToComposeActivity("login")
    }

    fun navigateToNotificationScreen() {
        navigateToComposeActivity(route = "notification_screen")
    }

    fun navigateToOnboarding() {
        navigateToComposeActivity(route = "onboarding")
    }

    fun navigateToProductList(productListNavigationRequest: ProductListNavigationRequest) {
        // Every field is copied into a new ProductListNavigationRequest before NavigationRoutes
        // turns it into the route.
        navigateToComposeActivity(
            route = NavigationRoutes.productListRoute(
                productListNavigationRequest = ProductListNavigationRequest(
                    categoryId = productListNavigationRequest.categoryId,
                    sponsoredParameters = productListNavigationRequest.sponsoredParameters,
                    searchKeyword = productListNavigationRequest.searchKeyword,
                    shoppingListId = productListNavigationRequest.shoppingListId,
                    shoppingListName = productListNavigationRequest.shoppingListName,
                    shoppingListHasAvailableProduct = productListNavigationRequest.shoppingListHasAvailableProduct,
                    productListContext = productListNavigationRequest.productListContext,
                    shoppingToolsParams = productListNavigationRequest.shoppingToolsParams,
                    deeplinkCategoryFilters = productListNavigationRequest.deeplinkCategoryFilters,
                    searchFromType = productListNavigationRequest.searchFromType,
                    searchOverlayType = productListNavigationRequest.searchOverlayType,
                    origin = productListNavigationRequest.origin,
                    isFromOpeco = productListNavigationRequest.isFromOpeco
                )
            )
        )
    }

    fun navigateToSearch(originScreenName: String) {
        // The click is tracked before the screen opens, even if the launch is later delayed by the
        // lifecycle wait.
        trackingManager.get().trackClickNavigation("navigation", "header", "recherche")
        navigateToComposeActivity(route = NavigationRoutes.searchRoute(originScreenName))
    }

    fun navigateToSponsorship() {
        navigateToComposeActivity(route = "sponsorship")
    }

    /**
     * Navigate to the store locator screen.
     */
    fun navigateToStoreLocator(fromLogin: Boolean = false) {
        navigateToComposeActivity(NavigationRoutes.storeLocatorRoute(fromLogin))
    }

    fun navigateToStoreLocatorWithAffinity(fromLogin: Boolean = false) {
        navigateToComposeActivity(NavigationRoutes.storeLocatorRoute(fromLogin))
        // finishAffinity closes this activity and the ones below it in the task, so only the store
        // locator is left once it opens.
        finishAffinity()
    }

    fun navigateToTinderNews() {
        navigateToComposeActivity(
            route = "tinder_news"
        )
    }

    //region WEBVIEW
    /*
     * Common urls that may be open in a WebView
     */
    fun openWebviewWithQueries(
        webViewUrl: String,
        webViewOrigin: WebViewOrigin?,
        product: Product?,
        query: String?,
        queries: HashMap<String, String>?
    ) {
        // Example: a URL whose path is "base", with query "/promo" and queries {a=1}, becomes the
        // same URL with path "base/promo" and "?a=1" added.
        val builder = Uri.parse(webViewUrl)
            .buildUpon()
            .apply {
                // The leading slash is removed because appendPath adds its own separator. A null
                // query leaves the path unchanged.
                query?.let { appendPath(query.removePrefix("/")) }
                // Each entry is appended as an encoded query parameter. HashMap iteration sets
                // their order, so no particular order is kept.
                queries?.forEach { appendQueryParameter(it.key, it.value) }
            }
        val url = builder.build().toString()

        // The finished URL, the origin and the optional product are all encoded into a single web
        // view route.
        navigateToComposeActivity(NavigationRoutes.webViewRoute(url, webViewOrigin, product))
    }

    /**
     * Navigate to the fidelity landing screen
     */
    fun navigateToFidelityLanding() {
        navigateToComposeActivity(route = "fidelity_landing")
    }

    /**
     * Navigate to the fidelity screen
     */
    fun navigateToFidelityScreen() {
        navigateToComposeActivity("fidelity_screen")
    }

    fun navigateToWidgets() {
        navigateToComposeActivity(route = "widgets")
    }

    fun navigateToSiteDock(dockId: String, siteId: String) {
        navigateToComposeActivity(route = NavigationRoutes.siteDockRoute(dockId, siteId))
    }

    /**
     * Navigate to the sponsorship landing screen
     */
    fun navigateToSponsorshipLanding() {
        navigateToComposeActivity(route = "sponsorship_landing")
    }

    /**
     * Navigate to the promotion without kiosk screen
     */
    fun navigateToWithoutKioskPromotion() {
        navigateToComposeActivity(route = "without_kiosk_promotion")
    }

    fun navigateToAddressEligibility(isEditing: Boolean = false, isFromChangeMode: Boolean = false, isFromHome: Boolean = false) {
        navigateToComposeActivity(
            route = NavigationRoutes.addressEligibilityRoute(isEditing, isFromChangeMode, isFromHome)
        )
    }

    /**
     * Navigate to product url from product id
     */
    fun navigateToProductById(productId: String) {
        // The product page endpoint is filled with the id. No Product object is passed on, so the
        // web view receives only the URL and its origin.
        val productUrl = configurationManager.get().getEndpointUrl(ConfigurationEndpointType.PRODUCT_PAGE, productId)
        openWebviewUrl(productUrl, WebViewOrigin.PRODUCT_PAGE)
    }

    /**
     * Navigate to product detail url on webview
     */
    fun navigateToProductDetail(product: Product) {
        // The share event is tracked before the page opens, using the product's name, id and
        // brand.
        trackingManager.get().trackProductShare(product.getName(), product.id, product.getBrandName())
        val productUrl = configurationManager.get().getEndpointUrl(ConfigurationEndpointType.PRODUCT_PAGE, product.id)
        openWebviewUrl(productUrl, WebViewOrigin.PRODUCT_PAGE, product)
    }

    fun navigateToAccessibility() {
        navigateToComposeActivity("accessibility_screen")
    }

    fun navigateToCreateAccount() {
        navigateToComposeActivity(route = "create_account")
    }

    fun navigateToCustomDate() {
        navigateToComposeActivity("custom_date")
    }

    fun openWebviewType(
        type: ConfigurationEndpointType,
        origin: WebViewOrigin,
        query: String? = null,
        queries: HashMap<String, String>? = null
    ) {
        val configurationManager = this.configurationManager.get()
        // Only the endpoint type selects the URL; any extra path or parameters come from query and
        // queries later.
        val url = configurationManager.getEndpointUrl(type)

        openWebviewUrl(url, origin, query = query, queries = queries)
    }

    /**
     * Open given url in Webview.
     * @param url Url to open
     * @param webViewOrigin WebViewOrigin for the url
     * @param product Product associated to this url
     */
    fun openWebviewUrl(
        url: String,
        webViewOrigin: WebViewOrigin = WebViewOrigin.NONE,
        product: Product? = null,
        query: String? = null,
        queries: HashMap<String, String>? = null
    ) {
        // All web view entry points end here, in the query builder, before the route is built.
        openWebviewWithQueries(url, webViewOrigin, product = product, query, queries)
    }
    //endregion

    fun navigateToCart(root: View) {
        // Without a network connection only a snackbar is shown, and nothing is tracked or opened.
        if (!Utils.isNetworkAvailable(this)) {
            showNoInternet(root)
        } else {
            openWebviewType(ConfigurationEndpointType.CART_DETAIL, WebViewOrigin.CART_DETAIL)
            trackingManager.get().trackCartOpened()
        }
    }

    /**
     * When the user is not connected, LaunchActivity is told to start in discovery mode.
     */
    fun restartApp() = reloadApp(isDiscoveryMode = !isConnected())

    /**
     * Reload Application, restarting [LaunchActivity].
     * @param isDiscoveryMode True if the callback comes from an offline context
     */
    fun reloadApp(isDiscoveryMode: Boolean) {
        Logger.log("reloadApp")
        Intent(this, LaunchActivity::class.java).apply {
            // NEW_TASK together with CLEAR_TASK removes the current task, so LaunchActivity starts
            // as the only activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            putExtra("EXTRA_IS_DISCOVERY_MODE", isDiscoveryMode)
        }.let(::startActivity)
        // This also finishes the activities of the old task that are still present.
        finishAffinity()
    }

    fun navigateToBlockingUpdate() {
        navigateToComposeActivity(route = "blocking_update")
    }

    /**
     * Observe cart site errors while started, and show the dialog when one is emitted.
     */
    fun observeAlertInfoSubject(disposable: CompositeDisposable) {
        // LaunchActivity never observes the cart status.
        if (this is LaunchActivity) {
            return
        }
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED. It is cancelled when
            // the activity stops and starts again each time the activity returns to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only INVALID statuses reach the collector; every other status is dropped.
                cartRepository.get().getCartStatusFlow().filter { it == CartStatus.INVALID }.collect {
                    Logger.log("bipbip getCartSiteErrorSubject (Flow)")
                    showDialogIfResumed()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Codes 191 and 192 open the login or account creation screens regardless of which
        // activity receives them.
        when (resultCode) {
            191 -> navigateToLogin()
            192 -> navigateToCreateAccount()

            // MainActivity refreshes its home screen. Any other activity returns the same code and
            // finishes, so the result is passed down the back stack until MainActivity handles it.
            151 -> {
                if (this is MainActivity) this.refreshHome()
                else {
                    setResult(151)
                    finish()
                }
            }

            // This follows the same rule as code 151: refresh in MainActivity, otherwise pass the
            // code back and finish.
            301 -> {
                if (this is MainActivity) this.refreshHome()
                else {
                    setResult(301)
                    finish()
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering frees the launcher, which must not be used again after this.
        resultLauncher.unregister()
    }

    fun showNoInternet(view: View) {
        // The message is shown on the given view using the no_internet string, together with a
        // close action.
        Snack.showMessageWithClose(this, view, getString(R.string.no_internet))
    }

}
