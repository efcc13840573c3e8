/*
 * Runs the shop's user jobs end to end under Robolectric. Compose content is set on a host
 * activity and queried by its text. View models built from a ShopGraph are driven directly, and
 * their results are read back from the graph's shared local cart, lists, orders and backend. Most
 * tests first sign in the CLAIRE account, refresh the customer and install the injection
 * component, in that order. View model coroutines resume on the main looper, so waits go through
 * awaitMain, which idles the looper until a condition holds or 15 s pass. Web pages are checked by
 * fetching the view model's final URL with its cookies.
 */
package unnamed

import android.content.ComponentName
import android.os.Looper
import androidx.activity.ComponentActivity
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.robolectric.RuntimeEnvironment
import android.webkit.CookieManager
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.SavedStateHandle
import com.lanlevio.chronodrive.compose.ui.tindernews.models.TinderNewsUiState
import com.lanlevio.chronodrive.compose.ui.tindernews.models.TinderProductsUiState
import com.lanlevio.chronodrive.compose.ui.tindernews.models.TinderProductModelUi
import com.lanlevio.chronodrive.compose.ui.webview.models.WebViewParameters
import com.lanlevio.chronodrive.compose.ui.withoutkiosk.models.WithoutKioskScreenUiState
import com.lanlevio.chronodrive.model.cart.CartOperationResult
import com.lanlevio.chronodrive.model.configuration.ConfigurationEndpointType
import com.lanlevio.chronodrive.model.homepage.HomePageOrders
import com.lanlevio.chronodrive.model.homepage.HomepageOrder
import com.lanlevio.chronodrive.model.product.CartProduct
import com.lanlevio.chronodrive.model.tracking.provenance.Provenance
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.time.DayOfWeek
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The part's jobs through its view models and screens, against the backend replacement: a shopping
 * list created, filled and put in the cart shown by the cart page; the orders block and an order's
 * page; launching an order without kiosk at the site's dock; the home-delivery weight limit of a cart;
 * the account's slot choice (home delivery only); swiping new products into the cart.
 */
@RunWith(RobolectricTestRunner::class)
class ShopJobsTest {
    /**
     * Not a rule on its own: it is applied through the chain below, inside the activity
     * registration.
     */
    val compose = createComposeRule()

    /** The Compose host activity, which a debug build's test manifest declares, is added to the package first. */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        // The Compose rule launches ComponentActivity, so the package manager must know that
        // activity before the rule starts.
        override fun before() {
            val context = RuntimeEnvironment.getApplication()
            shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        }
    }).around(compose)

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own graph and
     * backend.
     */
    private val graph = ShopGraph()

    @After
    fun stop() = graph.stop()

    /** Runs the main thread's work (view model coroutines resume there) until [done] holds. */
    private fun awaitMain(done: () -> Boolean) {
        // Fails after 15 s. Each pass runs the queued main-looper tasks, then sleeps 5 ms so
        // background threads can post more work.
        val deadline = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /**
     * Signs in, refreshes the customer record, then installs the component that the view models
     * built afterwards inject from.
     */
    private fun signInClaire() = runBlocking {
        graph.app.signIn(AppBackend.CLAIRE, AppBackend.CLAIRE_PASSWORD)
        graph.customers.refreshCustomer().getOrThrow()
        graph.installComponent()
    }

    /** The page the web view shows at its final URL, with the cookies the view model wrote. */
    private fun page(parameters: WebViewParameters): String {
        // Only the cookies stored for the loopback host are sent with the fetch.
        val cookies = CookieManager.getInstance().getCookie("https://127.0.0.1").orEmpty()
        val request = Request.Builder().url(parameters.finalUrl).header("Cookie", cookies).build()
        // The page is fetched directly, and its body is returned as text for the contains checks.
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    /**
     * single() requires exactly one WebViewParameters among the view model's states and throws
     * otherwise.
     */
    private fun WebViewViewModel.parameters() = getAllStates().value.filterIsInstance<WebViewParameters>().single()

    @Test
    fun aListNeedsANameThenIsFilledPutInTheCartAndTheCartPageShowsIt() {
        // The create button stays off while the name is empty.
        compose.setContent {
            CreateShoppingListContent(
                onCloseRequested = {}, shoppingListName = "", onShoppingListChanged = {}, onCreateShoppingListRequested = {},
                errorToastComponent = {}, isError = false, isLoading = false,
            )
        }
        compose.onNodeWithText("Créer la liste").assertIsNotEnabled()

        signInClaire()
        // Built after signInClaire has installed the component that sets its tracker, list
        // manager, snack manager and context.
        val create = CreateShoppingListViewModel(SavedStateHandle(), graph.settings)
        fun state() = create.shoppingLists.value.filterIsInstance<CreateShoppingListUiState>().single()
        create.updateShoppingListName("Pique-nique")
        create.createShoppingList()
        awaitMain { state().isShoppingListCreated }
        // Fails the test unless exactly one of the customer's lists has that name.
        val list = graph.lists.shoppingListContent.single { it.name == "Pique-nique" }

        // The same name again is refused inline.
        create.setShoppingListCreated(false)
        create.createShoppingList()
        // With the created flag reset, the second attempt's result is seen on its own: the
        // already-exists error, not a second creation.
        awaitMain { state().isShoppingListAlreadyExistsError }

        var added = false
        // The success callback sets added; the error callback rethrows the failure.
        graph.lists.updateListItem("200201", ChangeType.ADD, list.id!!, CompositeDisposable(), { added = true }, { throw it })
        awaitMain { added }
        runBlocking {
            // Loads the drive cart of site 1045 before the list's products are added to it.
            graph.carts.getCart(true, DeliveryMode.DRIVE, "1045").getOrThrow()
            graph.addListToCart().addListToCart(list.id!!, Provenance("LIST|", ProvenanceComponent.LIST, list.id!!))
        }
        // The one product put in the new list reaches the local cart with quantity 1.
        assertEquals(1, graph.localCart.getCart().productQuantity("200201"))

        val cartPage = graph.webView(graph.configuration.getEndpointUrl(ConfigurationEndpointType.CART_DETAIL), WebViewOrigin.CART_DETAIL)
        val parameters = cartPage.parameters()
        // The URL itself is the assertion message, so a failure shows what was built.
        assertTrue(parameters.finalUrl, parameters.finalUrl.contains("cartdetail?webview=android&shopId=1045&siteMode=DRIVE"))
        assertTrue(page(parameters).contains("Muesli aux fruits 750 g"))
    }

    @Test
    fun theOrdersBlockShowsTheCustomersOrdersAndOpensAnOrdersPage() {
        signInClaire()
        val orders = runBlocking { graph.orders.loadOrders().getOrThrow() }
        // Only in-progress orders feed the block: its count is their number and its id is the
        // first one's.
        val inProgress = orders.filter { it.statusEnum == OrderEnumType.IN_PROGRESS }
        val block = HomePageOrders(
            driveReadyOrderData = null, driveWithoutKioskReadyOrderData = null, deliveryReadyOrderData = null,
            inProgressOrderData = HomepageOrder(inProgress.size, OrderEnumType.IN_PROGRESS, DeliveryMode.DRIVE, inProgress.first().id),
        )
        // Set only when the block reports a non-drive order, so it stays null otherwise.
        var requested: String? = null
        compose.setContent {
            HomepageOrdersContainer(
                orders = block, isAnimating = false,
                onOrderRequested = { orderId, _, _, isDrive -> if (!isDrive) requested = orderId },
                onWithKioskRequested = { _, _, _ -> }, onWithoutKioskRequested = { _, _, _ -> },
                onNavigateToWithoutKioskPromotionRequested = {}, onTrackOrdersImpressionRequested = { _, _ -> },
            )
        }
        // Clicking the one-order label must report that order's id, O-880131.
        compose.onNodeWithText("1 commande").performClick()
        assertEquals("O-880131", requested)

        // The ORDER_DETAIL endpoint takes the order id, and the fetched page must contain that id.
        val orderPage = graph.webView(
            graph.configuration.getEndpointUrl(ConfigurationEndpointType.ORDER_DETAIL, requested),
            WebViewOrigin.ORDER_DETAIL,
        )
        assertTrue(page(orderPage.parameters()).contains("O-880131"))
    }

    @Test
    fun anOrderIsLaunchedWithoutKioskAtTheSitesDock() {
        signInClaire()
        // The site takes kioskless orders while it is open: move the server's clock into its hours.
        val paris = ZoneId.of("Europe/Paris")
        // Paris time, in which the opening hour is counted.
        val now = ZonedDateTime.now(paris)
        var open = now.withHour(10).withMinute(0)
        // Starts at 10:00 today and moves one day at a time until it is in the future and not a
        // Sunday. For example, Saturday at 11:00 gives Monday at 10:00: Saturday's 10:00 has
        // passed and Sunday is skipped.
        while (!open.isAfter(now) || open.dayOfWeek == DayOfWeek.SUNDAY) open = open.plusDays(1)
        // Only the server's clock moves, by the gap between now and that opening time.
        graph.app.server.advanceClock(Duration.between(now, open))

        val screen = WithoutKioskViewModel(
            SavedStateHandle(mapOf("site_id" to "1045", "dock_id" to "D2")),
            graph.orders, graph.sites, graph.tracker, graph.settings,
        )
        // Waits for the first UI state to leave Loading, then expects the dock passed in the saved
        // state.
        awaitMain { screen.uiStates().value.first() != WithoutKioskScreenUiState.Loading }
        assertEquals(WithoutKioskScreenUiState.WithDock("D2"), screen.uiStates().value.first())
        val launched = runBlocking { graph.orders.getKiosklessOrders("1045") }.orEmpty()
        // Once launched, O-880105 must not be listed among site 1045's kioskless orders without a
        // dock.
        assertTrue(launched.none { it.id == "O-880105" && it.dockId == null })
    }

    @Test
    fun aHomeDeliveryCartStopsAtTheDeliveryWeightLimitWithItsMessage() {
        signInClaire()
        // The cart of site 1045 is loaded in home-delivery mode before the add.
        runBlocking { graph.carts.getCart(true, DeliveryMode.HOME_DELIVERY, "1045").getOrThrow() }
        // Seven packs of 6 x 1 L of sparkling water weigh 42 kg, past the 36 kg a delivery takes: the popin's category and text.
        val result = runBlocking { graph.addCartProducts()(CartProduct(null, "300201", 7, "HOMEPAGE|", 0), false) }
        assertEquals(CartOperationResult.WeightLimit(ProductType.WEIGHT, "36 kg"), result)
        // The refused quantity is not kept in the local cart.
        assertEquals(0, graph.localCart.getCart().productQuantity("300201"))
    }

    @Test
    fun aProductAddedWhileTheLastBatchIsBeingSentStillGetsItsResult() {
        signInClaire()
        runBlocking { graph.carts.getCart(true, DeliveryMode.DRIVE, "1045").getOrThrow() }
        // The first batch's post waits at the gate, so the second add comes while it is being sent.
        val sending = CompletableDeferred<Unit>()
        // sending tells the test that postItems was entered; gate holds that post until the test
        // opens it.
        val gate = CompletableDeferred<Unit>()
        // Delegates everything to the graph's cart repository except postItems, which signals and
        // then waits before posting.
        val carts = object : CartRepository by graph.carts {
            override suspend fun postItems(cartProductList: List<CartProduct>) =
                graph.carts.postItems(cartProductList.also { sending.complete(Unit); gate.await() })
        }
        val add = AddCartProductsUseCase(carts, graph.localCart, graph.tracker, LvManagerImpl(), graph.scope, graph.cms)
        // Runs on the Default dispatcher, so the add proceeds apart from the test thread that
        // blocks on it.
        val first = graph.scope.async(Dispatchers.Default) { add(CartProduct(null, "300101", 1, "HOMEPAGE|", 0), false) }
        // Waits up to 5 s for the first add to reach postItems.
        runBlocking { withTimeout(5_000) { sending.await() } }
        val second = graph.scope.async(Dispatchers.Default) { add(CartProduct(null, "300102", 1, "HOMEPAGE|", 0), false) }
        // Gives the second add 100 ms to reach the use case before the gate opens.
        Thread.sleep(100)
        gate.complete(Unit)
        // Both adds must end in Success, each within 5 s.
        assertTrue(runBlocking { withTimeout(5_000) { first.await() } } is CartOperationResult.Success)
        assertTrue(runBlocking { withTimeout(5_000) { second.await() } } is CartOperationResult.Success)
    }

    @Test
    fun theAccountOffersTheSlotChoiceInHomeDeliveryOnly() {
        // The slots screen closes itself in drive, so the account's block offers it in home delivery only.
        var mode by mutableStateOf(DeliveryMode.DRIVE)
        compose.setContent {
            DeliveryModeSection(Modifier, "Drive Lille Centre", "", mode, "50 rue Nationale 59000 Lille", null, {}, {}, {}, {}, false, true)
        }
        // In drive, no node may carry the slot label.
        compose.onAllNodesWithText("Choisir un créneau").assertCountEquals(0)
        // Changing this Compose state recomposes the section in home delivery.
        mode = DeliveryMode.HOME_DELIVERY
        compose.onNodeWithText("Choisir un créneau").assertExists()
    }

    @Test
    fun swipedNewProductsGoIntoTheCart() {
        val (swipe, cards) = newsSwipeDeck()
        assertTrue(cards.isNotEmpty())

        swipe.onStartGame()
        // onStartGame leaves exactly one TinderNewsUiState, and it must be Game.
        assertEquals(TinderNewsUiState.Game, swipe.uiState.value.filterIsInstance<TinderNewsUiState>().single())
        val liked = cards.first().cug
        // The card is reported as viewed before it is liked.
        swipe.onProductViewed(liked)
        swipe.onProductLiked(liked)
        // The like adds one unit of that product to the local cart, visible once the main looper
        // has run the view model's work.
        awaitMain { graph.localCart.getCart().productQuantity(liked) == 1 }
    }

    @Test
    fun aFingerDraggingTheTopCardToTheRightPutsItIntoTheCart() {
        val (swipe, cards) = newsSwipeDeck()
        swipe.onStartGame()
        // The game page's deck, joined to the view model as the screen joins it; the first card is on top.
        compose.setContent {
            SwipeYourCrush(
                products = cards, onGradientChanged = {}, onProductLiked = swipe::onProductLiked,
                onProductDisliked = swipe::onProductDisliked, onGameEnded = swipe::onEndReached,
                trackProductImpression = swipe::onProductViewed,
            )
        }
        val top = cards.first()
        // A 400-pixel drag to the right from the card's centre, lasting 300 ms.
        compose.onNodeWithText(top.title!!).performTouchInput { swipe(center, center + Offset(400f, 0f), 300) }
        // Lets Compose settle the swipe and its callbacks before the cart is polled.
        compose.waitForIdle()
        awaitMain { graph.localCart.getCart().productQuantity(top.cug) == 1 }
    }

    /** The swipe game's view model over Claire's cart, with the deck of new products it loaded. */
    private fun newsSwipeDeck(): Pair<TinderNewsViewModel, List<TinderProductModelUi>> {
        signInClaire()
        // Loads the drive cart of site 1045 before the view model that adds to it is built.
        runBlocking { graph.carts.getCart(true, DeliveryMode.DRIVE, "1045").getOrThrow() }
        val swipe = TinderNewsViewModel(
            SavedStateHandle(),
            TinderManagerImpl(graph.categories, graph.app.lazyPreferences, graph.settings),
            graph.addCartProducts(), graph.tracker, graph.settings,
        )
        fun products() = swipe.uiState.value.filterIsInstance<TinderProductsUiState>().single()
        // The deck loads asynchronously; waits until the single products state is Content.
        awaitMain { products() is TinderProductsUiState.Content }
        return swipe to (products() as TinderProductsUiState.Content).products
    }
}
