package com.lanlevio.chronodrive.compose

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity

import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListNavigationRequest
import com.lanlevio.chronodrive.model.deeplink.Deeplink
import com.lanlevio.chronodrive.model.product.Product
import com.lanlevio.chronodrive.ui.deeplink.DeepLinkingActivity
import com.lanlevio.chronodrive.ui.launch.LaunchActivity
import com.lanlevio.chronodrive.util.shopping_tools.AllParameters

import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import unnamed.Logger
import unnamed.NavigationRoutes
import unnamed.WebViewOrigin

/**
 * Each method either pushes a route on navController or, when given an activity that must host the
 * screen, starts ComposeMainActivity with that route. A null activity usually means nothing
 * happens.
 */
class ComposeNavigator(
    val navController: NavHostController,
) {

    // ---- NAVIGATION FROM NONE /

    fun startLaunchActivity(activity: Activity, isDiscoveryMode: Boolean = false) {
        val intent = Intent(activity, LaunchActivity::class.java)
        // NEW_TASK with CLEAR_TASK makes LaunchActivity the only activity of a fresh task.
        // finishAffinity then also closes the caller's affinity stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("EXTRA_IS_DISCOVERY_MODE", isDiscoveryMode)
        // The new activity is started before the caller finishes, so the launch runs from a live
        // activity.
        activity.startActivity(intent)
        activity.finishAffinity()
    }

    fun openSponsorshipLanding() = navController.navigate("sponsorship_landing")

    /**
     * A store (drive or home delivery) was chosen: the app starts again from its launch screen to
     * load it; a visitor keeps browsing it in discovery mode.
     */
    fun selectStore(activity: Activity, isDelivery: Boolean) {
        Logger.info("Store selected (home delivery: $isDelivery), reloading")
        startLaunchActivity(activity, isDiscoveryMode = true)
    }

    /** Back to the main screen, on its account tab. */
    fun openAccount(activity: Activity?) {
        activity?.let {
            val intent = Intent(it, com.lanlevio.chronodrive.MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("action_key", "SHOW_ACCOUNT")
            }
            it.startActivity(intent)
        }
    }

    /** Back to the main screen, on its shelves tab (result 162). */
    fun openCategories(activity: Activity?) {
        activity?.apply {
            setResult(162)
            finish()
        }
    }

    fun openTinderNews(activity: Activity?) {
        // With a null activity this does nothing; there is no fallback to the current graph.
        activity?.let {
            val intent = ComposeMainActivity.createIntent(it, "tinder_news")
            it.startActivity(intent)
            it.finish()
        }
    }

    // ---- NAVIGATION TO ACCOUNT //

    fun navigateToAuthRoute(fromLogin: Boolean = false) {
        navController.navigate(NavigationRoutes.storeLocatorRoute(fromLogin = fromLogin))
    }

    fun navigateToAuthRouteClearing(fromLogin: Boolean) {
        // Its only difference from navigateToAuthRoute is the popUpTo(0) option below.
        navController.navigate(NavigationRoutes.storeLocatorRoute(fromLogin = fromLogin)) { configureNavigateOptions() }
    }

    /**
     * This is the same option as configureRouteNavigateOptions.
     */
    private fun NavOptionsBuilder.configureNavigateOptions() {
        popUpTo(0)
    }

    fun openForgottenPassword() = navController.navigate("forgotten_password")

    /**
     * With an activity, the screen opens in a new ComposeMainActivity on top of the caller, which
     * stays open. Without one, the route is pushed on the current graph.
     */
    fun openCreateAccount(activity: Activity? = null) {
        if (activity != null)
            activity.startActivity(ComposeMainActivity.createIntent(activity, "create_account"))
        else
            navController.navigate("create_account")

    }

    fun openLogin(activity: Activity? = null) {
        if (activity != null)
            activity.startActivity(ComposeMainActivity.createIntent(activity, "login"))
        else
            navController.navigate("login")
    }

    fun openFidelityLanding() = navController.navigate("fidelity_landing")

    fun openEnvironment() = navController.navigate("environment")


    // ---- SHOPPING LIST //

    fun navigateToShoppingListMode(
        shouldEditShoppingLists: Boolean = false,
        isFromShoppingListModeChange: Boolean = false,
    ) {
        navController.navigate(NavigationRoutes.shoppingListRoute(shouldEditShoppingLists,isFromShoppingListModeChange))
    }

    /**
     * Same route as navigateToShoppingListMode, but sent through navigateToRoute, so it also
     * applies popUpTo(0).
     */
    fun openShoppingListMode(
        shouldEditShoppingLists: Boolean = false,
        isFromShoppingListModeChange: Boolean = false,
    ) {
        val route = NavigationRoutes.shoppingListRoute(shouldEditShoppingLists,isFromShoppingListModeChange)
        navigateToRoute(route)
    }

    fun openCreateShoppingList(activity: Activity?) {
        // Unlike openCreateAccount, a null activity opens nothing.
        if (activity != null) {
            activity.startActivity(ComposeMainActivity.createIntent(activity, "create_shopping_list"))
        }
    }


    // ---- ALL PRODUCT LIST TO DEFINE HOW TO : BEST, FLYER, PRODUCT LIST ...
    // This function will navigate to the expected product list (Best, Flyer, ...) selon YOUR
    // param to call this function MUST BE productListNavigationRequest
    fun navigateToProductList(productListNavigationRequest: ProductListNavigationRequest) {
        navController.navigate(NavigationRoutes.productListRoute(productListNavigationRequest))
    }

    fun navigateToProductListRoute(productListNavigationRequest: ProductListNavigationRequest) {
        // This goes through navigateToRoute, so it also applies popUpTo(0), unlike
        // navigateToProductList.
        navigateToRoute(NavigationRoutes.productListRoute(productListNavigationRequest))
    }

    // ---- WEBVIEW //

    fun openUrl(url: String, webViewOrigin: WebViewOrigin = WebViewOrigin.NONE, product: Product? = null){
        openWebView(webViewUrl = url, webViewOrigin = webViewOrigin, product = product)
    }

    /**
     * Open a web view with a specific url.
     * @param webViewUrl Destination link.
     * @param webViewOrigin Origin of the webview.
     * @param product Product information, if any.
     * @param query Optional path segment to append to the URL, without its leading slash.
     * @param queries Map of query parameters to append to the URL if needed.
     */

    fun openWebView(
        webViewUrl: String,
        webViewOrigin: WebViewOrigin? = WebViewOrigin.NONE,
        product: Product? = null,
        query: String? = null,
        queries: HashMap<String, String>? = null,
    ) {
        val baseUri = Uri.parse(webViewUrl)
        val builtUri = baseUri.buildUpon().apply {
            // Only one leading slash is removed. appendPath encodes the rest as a single segment,
            // so an inner "/" becomes %2F. With a webViewUrl ending in /faq, a query of "/help"
            // and queries {lang=fr}, the result is …/faq/help?lang=fr.
            query?.let { appendPath(it.removePrefix(prefix = "/")) }
            // HashMap iteration order is unspecified, so the order of parameters in the URL is not
            // fixed.
            queries?.forEach { (key, value) ->
                appendQueryParameter(key, value)
            }
        }.build()
        navController.navigate(NavigationRoutes.webViewRoute(builtUri.toString(), webViewOrigin, product))
    }

    // ---- OTHER NAVIGATION //

    fun openScreen(activity: Activity?, originScreenName: String) {
        val route = NavigationRoutes.searchRoute(originScreenName)
        // Inside ComposeMainActivity the route is pushed on its own graph. Any other activity gets
        // a new ComposeMainActivity, and null opens nothing.
        if (activity is ComposeMainActivity) {
            navController.navigate(route)
        } else {
            activity?.startActivity(ComposeMainActivity.createIntent(activity, route))
        }
    }

    fun finishActivity(activity: Activity) = activity.finish()
    fun closeScreen(activity: Activity) = activity.finish()

    fun navigateToRoute(route: String) {
        navController.navigate(route) { configureRouteNavigateOptions() }
    }

    private fun NavOptionsBuilder.configureRouteNavigateOptions() {
        popUpTo(0)
    }

    fun handleBackPress(
        navController: NavController,
        activity: AppCompatActivity,
    ) {
        // This parameter shadows the navController property. When there is a previous entry, the
        // controller navigates up; otherwise the activity's dispatcher handles the back press.
        if (navController.previousBackStackEntry != null) {
            navController.navigateUp()
            return
        }

        activity.onBackPressedDispatcher.onBackPressed()
    }

    fun finishWithResult(activity: Activity?) {
        activity?.apply {
            // Code that reads this result must check for the literal result code 4.
            setResult(4)
            this@ComposeNavigator.finishActivity(this)
        }
    }

    /** A screen's back or close: the screen under it in this activity, else back to the screen that opened the activity. */
    fun navigateBack(activity: Activity) {
        if (navController.previousBackStackEntry != null) navController.popBackStack() else activity.finish()
    }

    fun navigateUp(activity: Activity) {
        val currentBackStackEntry = navController.currentBackStackEntry

        // With no current entry, or only the start destination, there is nothing to pop, so the activity is finished instead.
        if (currentBackStackEntry == null || navController.previousBackStackEntry == null) {
            activity.finish()
            return
        }

        // The pop result is only logged; a false result never finishes the activity.
        navController.popBackStack().also {
            Logger.log("navigateUp result $it")
        }
    }

    fun openDeeplinkUrl(
        activity: Activity,
        deeplink: String,
        shoppingToolsParams: AllParameters? = null,
        finishComposeActivityAfterNavigation: Boolean = true,
    ) {
        activity.startActivity(DeepLinkingActivity.createIntent(activity, deeplink, shoppingToolsParams))
        // Only a ComposeMainActivity is finished; any other caller stays open whatever the flag
        // says. finishAfterTransition lets the exit transition run first.
        if (finishComposeActivityAfterNavigation && activity is ComposeMainActivity) activity.finishAfterTransition()
    }

    fun openDeeplink(
        activity: Activity,
        deeplink: Deeplink,
        shoppingToolsParams: AllParameters? = null,
        finishComposeActivityAfterNavigation: Boolean = true,
    ) {
        activity.startActivity(DeepLinkingActivity.createIntentFromDeeplink(activity, deeplink, shoppingToolsParams))
        // Same finishing rule as openDeeplinkUrl.
        if (finishComposeActivityAfterNavigation && activity is ComposeMainActivity) activity.finishAfterTransition()
    }
}
