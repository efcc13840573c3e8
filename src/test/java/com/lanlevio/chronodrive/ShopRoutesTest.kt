/*
 * Tests the shop's Compose routes and the view models behind them, with Robolectric against a
 * local BackendServer. Routes open ComposeMainActivity through its destination extra, and view
 * models come from the app component's factory and are held in the shared viewModels store. The
 * favourite and homepage tests first pick a store and start the main screen. They then sign in
 * through the authentication repository on the IO dispatcher, using waitFor, which keeps running
 * the app between reads until sign-in completes. The tests that use the store clear it at the end,
 * so the view models' onCleared runs.
 */
package com.lanlevio.chronodrive

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.BackendServer
import com.lanlevio.chronodrive.compose.ComposeMainActivity
import com.lanlevio.chronodrive.model.configuration.ConfigurationEndpointType
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListContext
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListNavigationRequest
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListUiState
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.toList
import android.location.Location
import com.lanlevio.chronodrive.compose.ui.homepage.HomepageViewModel
import com.lanlevio.chronodrive.compose.ui.homepage.models.HomepageUiState
import com.lanlevio.chronodrive.compose.ui.homepage.models.WithoutKioskUiState
import com.lanlevio.chronodrive.model.withoutkiosk.WithoutKioskErrorType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.NavigationRoutes
import unnamed.ProductListComposeFragment
import unnamed.ProductListViewModel
import unnamed.WebViewOrigin

/**
 * The shop part's Compose routes as the program joins them: registered in the app's navigation
 * graph, opened in ComposeMainActivity, their view models made by the app's component.
 */
@RunWith(RobolectricTestRunner::class)
class ShopRoutesTest {

    private lateinit var backend: BackendServer
    private lateinit var host: AppHost

    @Before
    fun setUp() {
        // Every test gets a fresh backend and app, and tearDown closes them in reverse order.
        backend = BackendServer.start()
        host = AppHost(backend)
        AppHost.pointAppAt(host.context, backend)
    }

    @After
    fun tearDown() {
        host.close()
        backend.stop()
    }

    /**
     * Starts the Compose activity at the given route and returns the texts it shows.
     */
    private fun open(route: String): List<String> =
        host.visibleTexts(host.start(Intent(host.context, ComposeMainActivity::class.java).putExtra("EXTRA_DESTINATION", route)))

    @Test
    fun thePartsRoutesOpenTheirScreensWithTheComponentsViewModelsAndTheCartPageLoads() {
        // containsAll passes whatever other routes the graph also holds.
        assertTrue(
            host.registeredRoutes.containsAll(
                listOf("create_shopping_list", "webview_screen", "without_kiosk", "without_kiosk_promotion", "tinder_news")
            )
        )
        // A store is picked before the configuration loads.
        host.pickStore(host.firstSiteId())
        // What the launch does first: the configuration that points every service at the server.
        runBlocking { host.component().configurationManagerProvider.get().loadConfiguration("") }

        assertTrue(open("create_shopping_list").contains(host.context.getString(R.string.create_shopping_list_title)))
        assertTrue(open("tinder_news").contains(host.context.getString(R.string.tinder_news_onboarding_description)))
        assertTrue(open("without_kiosk_promotion").contains(host.context.getString(R.string.home_promotion_button_without_kiosk)))
        // A site's dock route must show the without-kiosk screen's title.
        assertTrue(open(NavigationRoutes.siteDockRoute("D2", "1045")).contains(host.context.getString(R.string.without_kiosk_title)))

        // The cart page: the web page route loads the configuration's cart address for the store.
        val cartUrl = host.component().configurationManagerProvider.get().getEndpointUrl(ConfigurationEndpointType.CART_DETAIL)
        // The web page route carries the cart address, the CART_DETAIL origin and null for its
        // last argument.
        val page = host.start(
            Intent(host.context, ComposeMainActivity::class.java)
                .putExtra("EXTRA_DESTINATION", NavigationRoutes.webViewRoute(cartUrl, WebViewOrigin.CART_DETAIL, null))
        )
        // Walks the view tree level by level: each level holds the children of the previous one,
        // and an empty level ends the sequence.
        val webView = generateSequence(listOf<View>(page.window.decorView)) { level ->
            level.flatMap { if (it is ViewGroup) (0 until it.childCount).map(it::getChildAt) else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<WebView>().single()
        // The loaded address is also the failure message, so a wrong page is shown in the report.
        assertTrue(shadowOf(webView).lastLoadedUrl, shadowOf(webView).lastLoadedUrl.contains("cartdetail?webview=android&shopId="))
    }

    /**
     * Shared by the helpers below; its key count names the product list view models.
     */
    private val viewModels = ViewModelStore()

    /** A product list view model as the list's fragment gets it: from the component's factory, with its arguments. */
    private fun productList(context: ProductListContext, vararg arguments: Pair<String, Any?>): ProductListViewModel {
        // The factory passes the list context and the extra arguments as saved state, the way the
        // list's fragment receives them.
        val factory = object : ViewModelProvider.Factory {
            override fun <V : ViewModel> create(modelClass: Class<V>): V = host.component().viewModelFactory()
                .create(modelClass, SavedStateHandle(mapOf("product_list_context" to context.value, *arguments)))
        }
        // Each call uses a new key, "list#n" with n the current key count: list#0, then list#1.
        // The store keeps earlier view models, so each call builds a new one.
        return ViewModelProvider(viewModels, factory)["list#${viewModels.keys().size}", ProductListViewModel::class.java]
    }

    /**
     * Reads up to 30 times and runs the app once between reads. It returns the first non-null
     * value, or fails naming what it waited for.
     */
    private fun <T : Any> waitFor(what: String, read: () -> T?): T {
        repeat(30) {
            read()?.let { return it }
            host.run(1)
        }
        throw AssertionError("no $what")
    }

    /**
     * Null until a Content state has finished loading, so waitFor keeps polling while the list
     * loads.
     */
    private fun ProductListViewModel.products(): List<ProductUiModel>? =
        uiStates.value.filterIsInstance<ProductListUiState.Content>().firstOrNull()?.takeIf { !it.isLoading }?.productListUiState

    /** The first Compose node of [activity] described as [description] (or showing it as its text), with its root. */
    private fun described(activity: Activity, description: String): Pair<ViewRootForTest, SemanticsNode>? {
        // Depth first; a node matches when its content descriptions include the description or one
        // of its texts equals it.
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true ||
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == description } == true) node
            else node.children.firstNotNullOfOrNull { find(it) }
        fun roots(view: View): List<ViewRootForTest> =
            (if (view is ViewRootForTest) listOf(view) else emptyList<ViewRootForTest>()) +
                (if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList())
        return roots(activity.window.decorView).firstNotNullOfOrNull { root ->
            root.measureAndLayoutForTest()
            find(root.semanticsOwner.unmergedRootSemanticsNode)?.let { root to it }
        }
    }

    /** A finger's tap where its root draws [node]. */
    private fun tap(root: ViewRootForTest, node: SemanticsNode) {
        // Coordinates are relative to the root, which is the view the events are dispatched to.
        val at = node.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Down and up share one time and point, making a tap; each event is recycled after
            // dispatch.
            MotionEvent.obtain(time, time, action, at.x, at.y, 0).also { root.view.dispatchTouchEvent(it) }.recycle()
        }
    }

    @Test
    fun aFavouriteAddedFromAShelfShowsInTheFavouritesTabAndLeavesItWhenRemoved() {
        host.pickStore(host.firstSiteId())
        // The discovery reload's started activity is the main screen, which is then given 8
        // seconds to start.
        val next = shadowOf(host.start(host.discoveryReload()).application).nextStartedActivity
        val main = host.start(next, seconds = 8) as MainActivity
        val authentication = host.component().authenticationRepositoryProvider.get()
        // Sign-in runs off the main thread. Polling isCompleted with waitFor keeps main-looper
        // work moving, and getOrThrow fails the test if sign-in failed.
        val login = CoroutineScope(Dispatchers.IO).async { authentication.login("claire.martin@mail.example", null, "Drive2024!", null) }
        waitFor("sign-in") { login.takeIf { it.isCompleted } }
        runBlocking { login.await() }.getOrThrow()

        // The shelf's list: a finger on its first product's heart makes it a favourite; then the list is left.
        val shelf = productList(ProductListContext.CATEGORY, "category_id" to "212")
        // The shelf's first product, which must not yet be a favourite.
        val product = waitFor("shelf") { shelf.products() }.first()
        assertFalse(product.isFavorite)
        val screen = host.start(
            ComposeMainActivity.createIntent(
                main,
                NavigationRoutes.productListRoute(ProductListNavigationRequest(categoryId = "212", productListContext = ProductListContext.CATEGORY)),
            )
        )
        // The heart is found by the add description. After the tap, the remove description
        // appearing shows the product became a favourite.
        val (root, heart) = waitFor("heart") { described(screen, main.getString(R.string.product_favorite_add)) }
        tap(root, heart)
        waitFor("favourite") { described(screen, main.getString(R.string.product_favorite_remove)) }
        // The product list screen is paused, stopped and destroyed, so it is gone before the
        // favourites tab is checked.
        host.screens.first { it.get() === screen }.pause().stop().destroy()

        // The favourites tab: its fragment shows the customer's favourites, the new one among them.
        main.binding.bottomNavigationView.selectedItemId = R.id.favorites
        // Selecting the tab directly, then running the app so its fragment is added and shown.
        host.run(3)
        assertTrue(main.supportFragmentManager.fragments.any { it is ProductListComposeFragment })
        assertTrue(host.visibleTexts(main).toString(), host.visibleTexts(main).contains(main.getString(R.string.favorites_title)))
        val favourites = productList(ProductListContext.FAVORITES)
        // single() requires the new favourite to appear exactly once in the list.
        val favourite = waitFor("favourites") { favourites.products() }.single { it.originalProduct.id == product.originalProduct.id }

        // Removed from the favourites list (the screen hands its "added" snack), it leaves it, the header counts one
        // product less and the snack says so.
        val count = favourites.overlayHandler.uiState.value.productsCount
        favourites.onProductAction(favourite, unnamed.Snack(unnamed.SnackType.SUCCESS, main.getString(R.string.favorite_added_snack)))
        // Waits until the list no longer holds the product.
        waitFor("removal") { favourites.products()?.takeIf { list -> list.none { it.originalProduct.id == product.originalProduct.id } } }
        assertEquals(count - 1, favourites.overlayHandler.uiState.value.productsCount)
        // The removal snack must show on the main screen.
        waitFor("removal snack") { host.visibleTexts(main).takeIf { main.getString(R.string.product_removed) in it } }

        // In a shopping list the same action is the row's trash: the product leaves the list, and stays a favourite.
        val list = productList(ProductListContext.SHOPPING_LIST, "shopping_list_id" to "L-1")
        // The first listed product that is also a favourite.
        val listed = waitFor("list") { list.products() }.first { it.isFavorite }
        list.onProductAction(listed, null)
        waitFor("list removal") { list.products()?.takeIf { l -> l.none { it.originalProduct.id == listed.originalProduct.id } } }
        // A second view model for the same list loads it again from the backend, showing the
        // removal was saved.
        val reloaded = productList(ProductListContext.SHOPPING_LIST, "shopping_list_id" to "L-1")
        assertTrue(waitFor("list reloaded") { reloaded.products() }.none { it.originalProduct.id == listed.originalProduct.id })
        val favouritesAgain = productList(ProductListContext.FAVORITES)
        // The product stays among the favourites after leaving the shopping list.
        assertTrue(waitFor("favourites reloaded") { favouritesAgain.products() }.any { it.originalProduct.id == listed.originalProduct.id })
        // Clears the store, so every view model made in this test gets onCleared.
        viewModels.clear()
    }

    @Test
    fun resumeShoppingOnTheEmptyFavouritesTabShowsTheHomeTab() {
        host.pickStore(host.firstSiteId())
        val next = shadowOf(host.start(host.discoveryReload()).application).nextStartedActivity
        val main = host.start(next, seconds = 8) as MainActivity
        val authentication = host.component().authenticationRepositoryProvider.get()
        // A different customer, one whose favourites are empty.
        val login = CoroutineScope(Dispatchers.IO).async { authentication.login("marc.leroy@mail.example", null, "Panier#99", null) }
        waitFor("sign-in") { login.takeIf { it.isCompleted } }
        runBlocking { login.await() }.getOrThrow()

        // A customer without favourites: the tab's empty view offers to resume shopping, which goes back home.
        main.binding.bottomNavigationView.selectedItemId = R.id.favorites
        host.run(3)
        // Finds the node showing the resume-shopping text on the main screen.
        var resume = waitFor("empty favourites") { described(main, main.getString(R.string.resume_shopping)) }.second
        // Its button is below the small test screen's fold: its click action is run as a tap would.
        while (resume.config.getOrNull(SemanticsActions.OnClick) == null) resume = resume.parent!!
        resume.config[SemanticsActions.OnClick].action!!.invoke()
        host.run(1)
        // The main screen must stay open and switch to the home tab.
        assertFalse(main.isFinishing)
        assertEquals(R.id.home, main.binding.bottomNavigationView.selectedItemId)
    }

    @Test
    fun theHomepagesPickupWithoutKioskNeedsTheCustomerInTheSitesArea() {
        // The journey's success below must return this same site id.
        host.pickStore("1045")
        val next = shadowOf(host.start(host.discoveryReload()).application).nextStartedActivity
        host.start(next, seconds = 8)
        val authentication = host.component().authenticationRepositoryProvider.get()
        val login = CoroutineScope(Dispatchers.IO).async {
            authentication.login("claire.martin@mail.example", null, "Drive2024!", null).also {
                // The customer is refreshed in the same coroutine, so it is loaded before sign-in
                // counts as complete.
                host.component().customerRepositoryProvider.get().refreshCustomer()
            }
        }
        waitFor("sign-in") { login.takeIf { it.isCompleted } }
        runBlocking { login.await() }.getOrThrow()
        val factory = object : ViewModelProvider.Factory {
            override fun <V : ViewModel> create(modelClass: Class<V>): V =
                host.component().viewModelFactory().create(modelClass, SavedStateHandle())
        }
        // Keyed by class, so this test has one homepage view model.
        val home = ViewModelProvider(viewModels, factory)[HomepageViewModel::class.java]
        fun journey(latitude: Double, longitude: Double): WithoutKioskUiState {
            val location = Location("gps").apply { this.latitude = latitude; this.longitude = longitude }
            // The journey is given a fixed location and collected to a list on the IO dispatcher;
            // the last state emitted is the outcome.
            val states = CoroutineScope(Dispatchers.IO).async { home.startWithoutKioskJourney(false) { location }.toList() }
            waitFor("journey") { states.takeIf { it.isCompleted } }
            return runBlocking { states.await() }.last()
        }
        // single() requires exactly one homepage state among the view model's states.
        fun locationErrorShown() = home.uiStates.value.filterIsInstance<HomepageUiState>().single().shouldShowLocationError

        // Away from the drive: the location error popin, no launch.
        assertEquals(WithoutKioskUiState.Error(WithoutKioskErrorType.GEOLOCATION), journey(48.8566, 2.3522))
        assertTrue(locationErrorShown())
        // The error flag is reset, so the next journey's check starts from false.
        home.setShouldShowLocationError(false)

        // At the drive, with a ready order: the without-kiosk screen of the site (two docks: the screen offers them).
        assertEquals(WithoutKioskUiState.Success("", "1045"), journey(50.6365, 3.063))
        assertFalse(locationErrorShown())
        // Clears the store, so the homepage view model gets onCleared.
        viewModels.clear()
    }
}
