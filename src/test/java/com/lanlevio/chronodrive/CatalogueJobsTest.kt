/*
 * Drives the catalogue screens end to end under Robolectric: each test starts a local backend
 * server, builds an app host pointed at it and walks a visitor from the store choice to the main
 * activity. From there it exercises shelves, sponsored lists, deep links, the hunting game,
 * filters, search and the cart. Results are checked two ways: through the visible texts and
 * Compose semantics nodes the screens draw, and through view models made by the app component's
 * factory from the saved-state arguments the routes pass. Asynchronous work is awaited by polling,
 * letting the host run between reads. Set-up starts the backend before the host, and tear-down
 * undoes this in reverse.
 */
package com.lanlevio.chronodrive

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import android.app.Activity
import android.content.Intent
import android.net.Uri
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
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListContext
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListNavigationRequest
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListUiState
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductCartEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductBannerEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductListNavigationEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.events.ProductCrossSellEvent
import com.lanlevio.chronodrive.compose.ui.product_list.models.substitute.ProductSubstituteUiState
import com.lanlevio.chronodrive.compose.ui.product_list.models.substitute.SubstituteProductContext
import com.lanlevio.chronodrive.compose.ui.hunting_game.pushlist.models.HuntingGamePushListItemType
import com.lanlevio.chronodrive.model.category.kamino.sponsored_products_list.SponsoredProductsListNavigationParams
import com.lanlevio.chronodrive.model.hunting_game.HuntingGameSettingValue
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum
import com.lanlevio.chronodrive.ui.deeplink.DeepLinkingActivity
import unnamed.DeepLinkDestination
import com.lanlevio.chronodrive.compose.ui.filters_picker.models.FiltersPickerUiState
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.CategoryLevel0ViewModel
import unnamed.CategoryLevel1UiState
import unnamed.CategoryLevel1ViewModel
import unnamed.CategoryListLevel0Fragment
import unnamed.CategoryListLevel1Fragment
import unnamed.CategoryListLevel2Fragment
import unnamed.CategoryListViewModel
import unnamed.DeliveryMode
import com.lanlevio.chronodrive.model.filters.FilterManagerSnapshot
import unnamed.FiltersPickerViewModel
import unnamed.NavigationRoutes
import unnamed.ProductListComposeFragment
import unnamed.ProductListViewModel
import unnamed.SearchSuggestionType
import unnamed.SearchUiState
import unnamed.SearchViewModel

/**
 * The catalogue's jobs from the main screen against the backend replacement, through the view
 * models the screens get from the component's factory with the arguments their routes and
 * fragments pass.
 */
@RunWith(RobolectricTestRunner::class)
class CatalogueJobsTest {

    /**
     * A fresh server for every test: started in set-up, stopped last in tear-down, and the target
     * of every request the app makes.
     */
    private lateinit var backend: BackendServer
    /**
     * Built around the running backend, so it can only be created once the backend has started.
     */
    private lateinit var host: AppHost

    @Before
    fun setUp() {
        backend = BackendServer.start()
        host = AppHost(backend)
        // Comes after the host exists because it needs the host's context to point the app at this
        // backend.
        AppHost.pointAppAt(host.context, backend)
    }

    @After
    fun tearDown() {
        // Clears the store's view models before the host and the backend they were created against
        // go away.
        viewModels.clear()
        host.close()
        backend.stop()
    }

    /** A visitor who picked the first store reaches the main screen. */
    private fun startMain(): MainActivity {
        // Stores the first site as the visitor's store, so the reload started next takes the
        // visitor to the main screen instead of the store choice.
        host.pickStore(host.firstSiteId())
        // The reload activity queues the intents it starts on its application's shadow; the next
        // one must be the main screen's.
        val next = shadowOf(host.start(host.discoveryReload()).application).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // Started with an eight-second allowance. Its queued intents are then emptied, so later
        // checks on started activities see only the intents the test's own actions produce.
        return (host.start(next, seconds = 8) as MainActivity).also { shadowOf(it.application).clearNextStartedActivities() }
    }

    /** The screens' view models, held as a screen holds them and cleared when the test ends. */
    private val viewModels = ViewModelStore()

    /**
     * Creates a new view model on each call, with the given pairs as the SavedStateHandle a
     * screen's route or fragment would supply, through the component's factory.
     */
    private fun <T : ViewModel> viewModel(type: Class<T>, vararg arguments: Pair<String, Any?>): T {
        val factory = object : ViewModelProvider.Factory {
            // The provider's requested class is passed straight to the component's factory,
            // together with a handle built from the call's arguments.
            override fun <V : ViewModel> create(modelClass: Class<V>): V =
                host.component().viewModelFactory().create(modelClass, SavedStateHandle(mapOf(*arguments)))
        }
        // The key ends with the store's current size, so it is new on every call. For example, the
        // first ProductListViewModel is keyed "…ProductListViewModel#0", and the next view model
        // of any type gets "#1". A call therefore never returns an earlier instance.
        return ViewModelProvider(viewModels, factory)["${type.name}#${viewModels.keys().size}", type]
    }

    /**
     * Polls up to 30 times: reads first and runs the host one step only after a null read. A value
     * that is ready at once needs no run, and the thirtieth null read ends in an AssertionError
     * naming what was awaited.
     */
    private fun <T : Any> waitFor(what: String, read: () -> T?): T {
        repeat(30) {
            read()?.let { return it }
            host.run(1)
        }
        throw AssertionError("no $what")
    }

    /**
     * Takes the same argument names the product_list route passes, such as category_id,
     * search_keyword and product_list_context.
     */
    private fun productList(vararg arguments: Pair<String, Any?>): ProductListViewModel =
        viewModel(ProductListViewModel::class.java, *arguments)

    /**
     * Waits for the first Content state that has finished loading and is not the very instance
     * given as after; the check is by identity. Passing the previous content makes it wait for the
     * reload a change triggers.
     */
    private fun ProductListViewModel.content(after: ProductListUiState.Content? = null): ProductListUiState.Content =
        waitFor("product list") {
            // uiStates holds several states at once; only the first Content among them counts.
            uiStates.value.filterIsInstance<ProductListUiState.Content>().firstOrNull()?.takeIf { it !== after && !it.isLoading }
        }

    @Test
    fun shelvesLeadFromTheTabThroughTwoLevelsToAShelfsProducts() {
        val main = startMain()
        // Selects the tab as the bottom bar would, then lets the host run so the shelves fragment
        // is attached.
        main.binding.bottomNavigationView.selectedItemId = R.id.shelves
        host.run(2)
        assertTrue(main.supportFragmentManager.fragments.any { it is CategoryListLevel0Fragment })
        // The visible texts are the failure message, so a failed check shows what the screen held.
        assertTrue(host.visibleTexts(main).toString(), host.visibleTexts(main).contains("Épicerie"))

        // The shelves tab starts at the API's level 1 (fetched from level 1, three levels deep).
        val level0 = viewModel(CategoryLevel0ViewModel::class.java)
        // The level-0 model loads asynchronously, so the shelves are awaited until the list is
        // non-empty.
        val shelves = waitFor("shelves") { level0.uiState.value.categories.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Produits frais", "Épicerie", "Boissons"), shelves.map { it.label })

        main.openCategoryLevel1(shelves[1])
        host.run(2)
        assertTrue(main.supportFragmentManager.fragments.any { it is CategoryListLevel1Fragment })
        assertTrue(host.visibleTexts(main).toString(), host.visibleTexts(main).contains("Petit-déjeuner"))
        // The category goes in as JSON under ARG_CATEGORY, the form the level-1 fragment hands its
        // model.
        val level1 = viewModel(CategoryLevel1ViewModel::class.java, "ARG_CATEGORY" to shelves[1].toJson())
        // Exactly one level-1 state is expected; single fails on none or several.
        val subShelves = level1.uiStates.value.filterIsInstance<CategoryLevel1UiState>().single().categories
        assertEquals(listOf("Petit-déjeuner", "Pâtes, riz et féculents"), subShelves.map { it.label })

        // Level 2: the shelf's own sub-shelves above its "all products" row.
        main.openCategoryLevel2(subShelves[1])
        host.run(2)
        assertTrue(main.supportFragmentManager.fragments.any { it is CategoryListLevel2Fragment })
        assertTrue(host.visibleTexts(main).toString(), host.visibleTexts(main).contains("Riz"))
        val level2 = viewModel(CategoryListViewModel::class.java)
        // The model is loaded with the same JSON the level-2 screen receives; the call must return
        // true.
        assertTrue(level2.loadCategory(subShelves[1].toJson(), false))
        assertEquals("Pâtes, riz et féculents", level2.state.value.categoryTitle)
        assertEquals(listOf("Pâtes", "Riz"), level2.state.value.categories.map { it.label })
        val shelf = level2.state.value.categories[0]

        // A shelf with featured products: its list opens on its featured block, above its products.
        main.openCategoryContent(shelf)
        host.run(2)
        assertTrue(main.supportFragmentManager.fragments.any { it is ProductListComposeFragment })
        val shown = host.visibleTexts(main)
        // The count text carries a leading space, as the list renders it.
        assertTrue(shown.toString(), shown.contains(" 4 produits") && shown.contains("Pasta Nonna Spaghetti 500 g"))
        val products = productList("category_id" to shelf.id, "product_list_context" to ProductListContext.CATEGORY.value)
        val content = products.content()
        assertEquals(4, content.productListUiState.size)
        // Only the one product is in the shelf's featured block, while the list itself holds all
        // four.
        assertEquals(listOf("200301"), content.featuredSell?.products?.map { it.originalProduct.id })

        // A product's related-products banner opens the sheet of its complementary products.
        val cafes = productList("category_id" to "211", "product_list_context" to ProductListContext.CATEGORY.value)
        // Picks the first product that has complementary products, so the non-null assertion on
        // its list holds.
        val coffee = cafes.content().productListUiState.first { !it.complementaryProducts.isNullOrEmpty() }
        // The event carries the product id and its complementary ids; the sheet state is then
        // awaited in the same model's uiStates.
        cafes.onCrossSellEvent(ProductCrossSellEvent.NavigateToCrossSell(coffee.originalProduct.id, coffee.complementaryProducts!!, false))
        val sheet = waitFor("related products") { cafes.uiStates.value.filterIsInstance<ProductSubstituteUiState.Content>().firstOrNull() }
        // The sheet lists the complementary products in the order the product gave them.
        assertEquals(coffee.complementaryProducts, sheet.products.map { it.originalProduct.id })
        assertEquals(SubstituteProductContext.CROSS_SELL, sheet.openingContext)

        // An out-of-stock product's replacement button opens the sheet of its substitutes (the shelf's products in stock).
        val milks = productList("category_id" to "111", "product_list_context" to ProductListContext.CATEGORY.value)
        // Picks the first product that has substitutes; within this shelf's data that is the
        // out-of-stock one.
        val gone = milks.content().productListUiState.first { !it.substitutionProducts.isNullOrEmpty() }
        // Reporting the substitutes' impressions is what puts the substitute sheet into the list's
        // states, as the awaited state shows.
        milks.trackProductImpressions(gone.originalProduct.id, gone.substitutionProducts!!)
        val substitutes = waitFor("substitutes") { milks.uiStates.value.filterIsInstance<ProductSubstituteUiState.Content>().firstOrNull() }
        // The sheet opens in REPLACEMENT context, unlike the cross-sell sheet above.
        assertEquals(gone.substitutionProducts, substitutes.products.map { it.originalProduct.id })
        assertEquals(SubstituteProductContext.REPLACEMENT, substitutes.openingContext)
    }

    @Test
    fun shelvesShowWithoutStories() {
        // The content service has no stories to show.
        backend.route("/cms/v3/content_types/stories/entries") { exchange ->
            val empty = """{"entries":[]}""".toByteArray()
            // Replaces the stories endpoint for this test only, with an empty entries list.
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length sent is the body's byte count, so the client reads exactly this body.
            exchange.sendResponseHeaders(200, empty.size.toLong())
            // use closes the body stream after writing, which ends the exchange.
            exchange.responseBody.use { it.write(empty) }
        }
        val main = startMain()
        main.binding.bottomNavigationView.selectedItemId = R.id.shelves
        host.run(2)
        // The shelves must still show with no stories to display.
        assertTrue(host.visibleTexts(main).toString(), host.visibleTexts(main).contains("Épicerie"))
    }

    @Test
    fun aShelfsSponsoredBannerOpensItsSponsoredProducts() {
        val main = startMain()
        main.binding.bottomNavigationView.selectedItemId = R.id.shelves
        host.run(2)
        // Each poll makes a new level-0 model, because every viewModel call gets a new key; the
        // first poll whose model has shelves wins.
        val shelves = waitFor("shelves") { viewModel(CategoryLevel0ViewModel::class.java).uiState.value.categories.takeIf { it.isNotEmpty() } }
        // single fails if the label is missing or appears twice.
        main.openCategoryLevel1(shelves.single { it.label == "Épicerie" })
        host.run(3)

        // A tap on the shelf's sponsored banner (the card around its close button) opens the
        // campaign's sponsored product list, titled with the campaign's title.
        tapCardHolding(main, host.context.getString(R.string.rc_accessibility_notification_close))
        // Gives the sponsored list time to open after the banner tap.
        host.run(3)
        // The sponsored list must be the fragment added last, on top of the shelf.
        val list = main.supportFragmentManager.fragments.lastOrNull()
        assertTrue("$list", list is ProductListComposeFragment)
        val shown = host.visibleTexts(main)
        // The list's title is the campaign's title, and it shows the campaign's single product.
        assertTrue(shown.toString(), shown.containsAll(listOf("Torréfacteur", " 1 produit", "Torréfacteur Café moulu arabica 250 g")))
    }

    @Test
    fun aProductAddedFromASponsoredListTellsItsAdvertiser() {
        val main = startMain()
        // The login runs on the IO dispatcher while waitFor keeps the host running; runBlocking
        // afterwards only collects the finished result.
        val login = CoroutineScope(Dispatchers.IO).async {
            host.component().authenticationRepositoryProvider.get().login(CLAIRE, null, CLAIRE_PASSWORD, null)
        }
        waitFor("sign-in") { login.takeIf { it.isCompleted } }
        // The login returns a Result; getOrThrow rethrows its failure, so the test stops at the
        // sign-in.
        runBlocking { login.await() }.getOrThrow()
        // Refreshes the customer, then fetches the drive cart for the first site, in the order the
        // main screen does on connection.
        runBlocking { host.component().customerRepositoryProvider.get().refreshCustomer() }.getOrThrow()
        runBlocking { host.component().cartRepositoryProvider.get().getCart(true, DeliveryMode.DRIVE, host.firstSiteId()) }.getOrThrow()

        // The list the Torréfacteur banner opens (its key, title and campaign, as BannerHandler builds them).
        val sponsored = SponsoredProductsListNavigationParams("CAMPTORR", "Torréfacteur", "CAMPTORR_Torréfacteur")
        // Opens the sponsored list directly through its product_list route in a separate Compose
        // activity, allowing four seconds.
        val screen = host.start(
            ComposeMainActivity.createIntent(
                main,
                NavigationRoutes.productListRoute(ProductListNavigationRequest(sponsoredParameters = sponsored, productListContext = ProductListContext.CATEGORY)),
            ),
            seconds = 4,
        )

        // Its product's add button: the campaign's click beacon, for an addition to the cart.
        tap(screen, host.context.getString(R.string.cart_add_description))
        // Looks through the JSON bodies the backend received for its sponsored-ads calls and takes
        // the first click beacon.
        val click = waitFor("click beacon") { backend.received("kamino").firstOrNull { it.get("beacon").asString == "click" } }
        assertEquals("CAMPTORR", click.get("campaign").asString)
        assertEquals("add_to_cart", click.get("act").asString)
        // The click is attributed to the campaign's one product.
        assertEquals("200101", click.get("product_id").asString)
    }

    @Test
    fun aLinkToAShelfOpensItsProductsInTheShelvesTab() {
        val main = startMain()
        // The link is sent explicitly to the deep-link activity, the way the system would deliver
        // it.
        host.start(Intent(Intent.ACTION_VIEW, Uri.parse("chronodrive://category/211"), main, DeepLinkingActivity::class.java), seconds = 1)
        // The main screen takes the link when it comes back to the front.
        host.screens.first { it.get() === main }.pause().resume()
        // Runs the host after the main screen resumes so the link it took is handled.
        host.run(2)
        assertEquals(R.id.shelves, main.binding.bottomNavigationView.selectedItemId)
        assertTrue(main.supportFragmentManager.fragments.any { it is ProductListComposeFragment })
        // The shelf's product list shows its title and its count of two products.
        assertTrue(host.visibleTexts(main).toString(), host.visibleTexts(main).containsAll(listOf("Cafés", " 2 produits")))
    }

    @Test
    fun aHomeCarouselsSeeAllOpensItsShelf() {
        val main = startMain()
        // Clicks the first "Voir tout" in the home's semantics tree, which is the first
        // carousel's.
        click(main, "Voir tout")
        host.run(2)
        assertEquals(R.id.shelves, main.binding.bottomNavigationView.selectedItemId)
        assertTrue(main.supportFragmentManager.fragments.any { it is CategoryListLevel2Fragment })
        // The second shelf level lists the carousel shelf's sub-shelves.
        assertTrue(host.visibleTexts(main).toString(), host.visibleTexts(main).containsAll(listOf("Cafés", "Céréales")))
    }

    @Test
    fun theHuntingGameBannerHuntsItsShelfAsksConsentThenOpensTheGame() {
        startMain()
        val login = CoroutineScope(Dispatchers.IO).async {
            host.component().authenticationRepositoryProvider.get().login(CLAIRE, null, CLAIRE_PASSWORD, null)
        }
        waitFor("sign-in") { login.takeIf { it.isCompleted } }
        runBlocking { login.await() }.getOrThrow()
        runBlocking { host.component().customerRepositoryProvider.get().refreshCustomer() }.getOrThrow()
        val other = productList("category_id" to "212", "product_list_context" to ProductListContext.CATEGORY.value)
        // A shelf outside the campaign shows no hunting-game banner, which makes the banner's
        // presence below meaningful.
        assertTrue(other.content().pushListItems.orEmpty().none { it.isHuntingGameBanner() })

        // The campaign's shelf: the customer has not consented to the game yet.
        val list = productList("category_id" to "112", "product_list_context" to ProductListContext.CATEGORY.value)
        val content = list.content()
        // The campaign's shelf holds exactly one hunting-game banner.
        val banner = content.pushListItems.orEmpty().single { it.isHuntingGameBanner() }
        assertEquals(HuntingGamePushListItemType.NEED_CONSENT, content.huntingGameInfos?.status)

        // A tap hunts the shelf (the server records it, dated) and opens the consent popin, whose
        // confirmation the screen hands to the list's panel.
        list.onBannerEvent(ProductBannerEvent.OnHuntingGameBannerClicked(banner, false))
        // The consent popin is a flag in the list's panel state, not a state in the list's
        // uiStates.
        waitFor("consent popin") { list.panelHandler.uiStateFlow.value.takeIf { it.shouldShowHuntingGamePopin } }
        // The hunt is recorded in the settings repository under the hunting-game key, with the
        // shelf's id and a date.
        val found = host.component().settingsRepositoryProvider.get().getSettingValue(SettingsTypeEnum.HUNTING_GAME_FOUND) as HuntingGameSettingValue
        assertEquals(listOf("112"), found.categoryIds)
        assertTrue(found.date != null)
        // Hides the popin, then gives consent, in the order the screen passes on the popin's
        // confirmation.
        list.panelHandler.setShouldShowHuntingGamePopin(false)
        list.panelHandler.giveHuntingGameConsent()
        // Each poll calls content(), which itself polls up to 30 times, so one outer read can run
        // the host up to 30 steps.
        val game = waitFor("consent") { list.content().huntingGameInfos?.takeIf { it.isInProgress } }
        // The game is in progress with a single step.
        assertEquals(1, game.stepCount)

        // The shelf is hunted: a tap opens the game's landing page.
        list.onBannerEvent(ProductBannerEvent.OnHuntingGameBannerClicked(banner, false))
        // tryReceive never suspends; an empty channel reads as null and the poll continues. The
        // first event received is taken and must be a deep-link navigation, or the cast below
        // fails.
        val landing = waitFor("landing page") { list.navigationEventChannel.tryReceive().getOrNull() }
        assertEquals(DeepLinkDestination.HUNTING_GAME_LANDING, (landing as ProductListNavigationEvent.NavigateToDeeplink).deeplink.deeplinkEnum)
    }

    @Test
    fun filtersPickedForAListReloadItFilteredAndSorted() {
        val main = startMain()
        val list = productList("category_id" to "110", "product_list_context" to ProductListContext.SHOP.value)
        val all = list.content()
        // The shop lists seven products before any filter.
        assertEquals(7, all.productListUiState.size)
        // The list's current filters, serialized, become the picker route's filter argument.
        val snapshot = list.uiStates.value.filterIsInstance<com.lanlevio.chronodrive.compose.ui.product_list.models.ProductListParametersUiState>()
            .single().filtersSnapshot!!.toJson()

        // The picker opens on the list's filters (preference_filter route's arguments).
        val route = NavigationRoutes.filtersPickerRoute("110", "", "", snapshot, "")
        // The picker screen must open on that route and show its title.
        val screen = host.start(ComposeMainActivity.createIntent(main, route))
        assertTrue(host.visibleTexts(screen).contains(host.context.getString(R.string.filters_title)))
        // The picker's model is given the arguments that route passes: the category and the
        // serialized filters.
        val picker = viewModel(FiltersPickerViewModel::class.java, "category_id" to "110", "filters_and_sort" to snapshot)
        fun pickerState() = picker.stateFlow.value.filterIsInstance<FiltersPickerUiState>().single()
        val brand = pickerState().facets.single { it.code == "brand" }.values.single { it.label == "Vallée Verte" }
        picker.toggleFacetValue(brand)
        // Toggling the brand refreshes the count of matching products; the test waits until it
        // drops to three.
        waitFor("brand refresh") { pickerState().numberOfProductThatCanBeFound.takeIf { it == 3 } }
        // Sorting by price is chosen after the brand, then both are committed together.
        picker.toggleSortableField(pickerState().sortableFields.single { it.code == "PRICE_ASC" })
        host.run(2)
        picker.commitFilters()

        // The committed snapshot round-trips through JSON. fromJson returns null for input it
        // cannot read, so the non-null assertion stops the test there.
        list.applyFiltersSnapshot(FilterManagerSnapshot.fromJson(picker.getFilterSnapshotJson())!!)
        // The earlier content is passed so the wait ends only on the reload the new filters cause.
        val filtered = list.content(after = all)
        // The three products of the brand, ordered by ascending price.
        assertEquals(listOf("100201", "100204", "100103"), filtered.productListUiState.map { it.originalProduct.id })
    }

    @Test
    fun aShopWithoutHeaderImageShowsItsFiltersButton() {
        val main = startMain()
        // The home's Promos shop (a BOUTIQUE category the CMS gives no header).
        val route = NavigationRoutes.productListRoute(ProductListNavigationRequest(categoryId = "promotion", productListContext = ProductListContext.SHOP))
        // The shop is opened by its product_list route in SHOP context, allowing six seconds.
        val shop = host.start(ComposeMainActivity.createIntent(main, route), seconds = 6)

        // Its filters button, under the title, is on screen: a tap opens the picker on the shop's filters.
        tap(shop, host.context.getString(R.string.product_list_filters))
        // The filters button starts the picker for a result from the shop's activity, and its
        // route is read from EXTRA_DESTINATION.
        val picker = shadowOf(shop).nextStartedActivityForResult?.intent?.getStringExtra("EXTRA_DESTINATION")
        // The route is the picker's, carrying the shop's category id as its first argument.
        assertTrue("$picker", picker.orEmpty().startsWith("preference_filter?category_id=promotion&"))
    }

    /**
     * Reads the single SearchUiState among the model's merged states.
     */
    private fun searchState(search: SearchViewModel) = search.mergedState.value.filterIsInstance<SearchUiState>().single()

    @Test
    fun aSearchedWordOpensItsResultsAndAWordWithoutResultTheNoResultScreen() {
        val main = startMain()
        val search = viewModel(SearchViewModel::class.java, "origin_screen_name" to "accueil")
        search.onSearchTextChanged("basmati")
        search.submitSearch()
        // The submitted search exposes redirection info once the model flags a redirect to the
        // results.
        val request = waitFor("redirection") { searchState(search).takeIf { it.shouldRedirectToResult }?.redirectionInfo }
        // The word matches exactly one product.
        assertEquals(1, request.resultCount)

        // The graph sends the request to product_list with the SEARCH context.
        val results = productList("search_keyword" to request.searchInput, "product_list_context" to ProductListContext.SEARCH.value)
        // The results are loaded from the request's search input, the way the graph passes it on.
        assertEquals(listOf("200401"), results.content().productListUiState.map { it.originalProduct.id })

        // A word without result: the product_list route of the SEARCH context shows the no-result view.
        val route = NavigationRoutes.productListRoute(
            ProductListNavigationRequest(searchKeyword = "zzzz", productListContext = ProductListContext.SEARCH)
        )
        // A separate Compose activity opens the no-result route, allowing eight seconds.
        val screen = host.start(ComposeMainActivity.createIntent(main, route), seconds = 8)
        val texts = host.visibleTexts(screen)
        // The typed word is lower case, but the expected message formats it in upper case.
        assertTrue(texts.toString(), texts.contains(host.context.getString(R.string.search_page_no_result_primary_text, "ZZZZ")))
    }

    @Test
    fun theSearchShowsSuggestionsWhileTypingAndTheKeptSearchesOtherwise() {
        val main = startMain()
        // Opens the search screen itself; its scan and close buttons are tapped further on.
        val screen = host.start(ComposeMainActivity.createIntent(main, NavigationRoutes.searchRoute("accueil")))
        assertTrue(host.visibleTexts(screen).toString(), host.visibleTexts(screen).contains(host.context.getString(R.string.common_search)))
        val first = viewModel(SearchViewModel::class.java, "origin_screen_name" to "accueil")
        first.onSearchTextChanged("past")
        // Typing switches the content to suggested items once they have loaded.
        val typed = waitFor("suggestions") { searchState(first).takeIf { it.contentState == SearchSuggestionType.SUGGESTED_ITEMS } }
        assertTrue(typed.suggestionItems.any { it.label == "pasta nonna" })
        // A completed search is kept; the next model reads it back as history.
        first.search("riz")

        // A later search screen opens on the kept searches, and returns to them once the text is cleared.
        val next = viewModel(SearchViewModel::class.java, "origin_screen_name" to "accueil")
        // A new model (its key is new) opens on the kept searches.
        assertEquals(SearchSuggestionType.HISTORY, searchState(next).contentState)
        assertEquals(listOf("riz"), searchState(next).historyItems)
        next.onSearchTextChanged("caf")
        waitFor("suggestions") { searchState(next).takeIf { it.contentState == SearchSuggestionType.SUGGESTED_ITEMS } }
        // Clearing the text returns to the history at once, with no wait.
        next.onSearchTextChanged("")
        assertEquals(SearchSuggestionType.HISTORY, searchState(next).contentState)

        // The screen's scan button opens the scan screen.
        tap(screen, host.context.getString(R.string.search_scan_button))
        // The scan screen opens in the same activity, as its instructions show.
        assertTrue(host.visibleTexts(screen).toString(), host.visibleTexts(screen).contains(host.context.getString(R.string.scan_instructions)))

        // The close button leaves the search, back to the screen that opened it.
        val again = host.start(ComposeMainActivity.createIntent(main, NavigationRoutes.searchRoute("accueil")))
        // Tapping close on a newly opened search screen must finish that activity.
        tap(again, host.context.getString(R.string.close))
        host.run(1)
        assertTrue(again.isFinishing)
    }

    @Test
    fun aProductAddedFromAListIsInTheCartAndItsPageOpens() {
        val main = startMain()
        val authentication = host.component().authenticationRepositoryProvider.get()
        val login = CoroutineScope(Dispatchers.IO).async { authentication.login(CLAIRE, null, CLAIRE_PASSWORD, null) }
        waitFor("sign-in") { login.takeIf { it.isCompleted } }
        runBlocking { login.await() }.getOrThrow()
        val carts = host.component().cartRepositoryProvider.get()
        // The signed-in customer and their cart, as the main screen loads them on connection.
        runBlocking { host.component().customerRepositoryProvider.get().refreshCustomer() }.getOrThrow()
        // The stored customer reaches the repository's state a moment after it is saved.
        waitFor("the stored customer") { host.component().customerRepositoryProvider.get().customerId.ifEmpty { null } }
        // The cart is loaded only after the stored customer has reached the repository.
        runBlocking { carts.getCart(true, DeliveryMode.DRIVE, host.firstSiteId()) }.getOrThrow()

        val list = productList("category_id" to "212", "product_list_context" to ProductListContext.CATEGORY.value)
        val product = list.content().productListUiState.first()
        // The starting quantity lets the test work without knowing what the cart already holds.
        val before = carts.getProductQuantity(product.originalProduct.id)

        // The list's add button on its first product, tapped twice: one more of it in the cart each time.
        val screen = host.start(
            ComposeMainActivity.createIntent(
                main,
                NavigationRoutes.productListRoute(ProductListNavigationRequest(categoryId = "212", productListContext = ProductListContext.CATEGORY)),
            )
        ) as ComposeMainActivity
        // Each round expects one more than the last: starting from 0, the first tap waits for 1
        // and the second for 2.
        for (added in 1..2) {
            // tap hits the first node carrying the add description, which is the first product's
            // button.
            tap(screen, host.context.getString(R.string.cart_add_description))
            waitFor("cart") { carts.getProductQuantity(product.originalProduct.id).takeIf { it == before + added } }
        }

        // The product's page: from the product list route, the PRODUCT_PAGE endpoint opens in the web view route.
        screen.openProductDetail(product.originalProduct, 0)
        host.run(3)
        // Walks the view tree level by level: each level is the children of the previous level's
        // groups, and the walk stops at the first empty level. Exactly one WebView must be found.
        val webView = generateSequence(listOf<View>(screen.window.decorView)) { level ->
            level.flatMap { if (it is ViewGroup) (0 until it.childCount).map(it::getChildAt) else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<WebView>().single()
        // The shadow records the last URL the web view was asked to load.
        val url = shadowOf(webView).lastLoadedUrl
        assertTrue(url, url.contains("product-page-P" + product.originalProduct.id))
        // Fetches that URL over HTTP, so the page must be served by the test backend and contain
        // the product's name.
        val page = (URL(url).openConnection() as HttpURLConnection).inputStream.reader().readText()
        assertTrue(page.contains(product.originalProduct.getName()))
    }

    /** The first Compose node of [activity] that [matches], with its root, the screen laid out. */
    private fun node(activity: Activity, what: String, matches: (SemanticsNode) -> Boolean): Pair<ViewRootForTest, SemanticsNode> {
        // Depth-first, parent before children: the first node in tree order that matches.
        fun find(node: SemanticsNode): SemanticsNode? = if (matches(node)) node else node.children.firstNotNullOfOrNull { find(it) }
        // Collects every Compose root view anywhere in the view tree, recursing through groups.
        fun roots(view: View): List<ViewRootForTest> =
            (if (view is ViewRootForTest) listOf(view) else emptyList<ViewRootForTest>()) +
                (if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList())
        // Measures and lays out every root first, so the semantics trees and their bounds match
        // the current frame; the roots are then gathered again.
        roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
        // Returns the first root that holds a match, paired with its node; otherwise fails,
        // listing the visible texts.
        return roots(activity.window.decorView).firstNotNullOfOrNull { root ->
            find(root.semanticsOwner.unmergedRootSemanticsNode)?.let { root to it }
        } ?: throw AssertionError("no $what among ${host.visibleTexts(activity)}")
    }

    /**
     * Exact match against any of the node's texts; a node with no text property never matches.
     */
    private fun SemanticsNode.shows(text: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true

    /**
     * The description must equal one of the node's content descriptions.
     */
    private fun SemanticsNode.describedAs(description: String) =
        config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true

    /** A finger's tap where [root] draws [node]. */
    private fun press(root: ViewRootForTest, node: SemanticsNode) {
        // The centre of the node's bounds, in the root's coordinates, which is where the touch is
        // dispatched.
        val at = node.boundsInRoot.center
        // Down and up share one timestamp, so the press has no duration.
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Each event goes to the root's view, then is recycled.
            MotionEvent.obtain(time, time, action, at.x, at.y, 0).also { root.view.dispatchTouchEvent(it) }.recycle()
        }
        host.run(1)
    }

    /** The click action of the first Compose node showing [text] (or of the clickable holding it), as accessibility runs it. */
    private fun click(activity: Activity, text: String) {
        // Starts at the first node showing the text and climbs parents until one has a click
        // action; reaching the top without one fails.
        var node = node(activity, text) { it.shows(text) }.second
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent ?: throw AssertionError("$text is not clickable")
        // Invokes the click action directly, without a touch.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        host.run(1)
    }

    /** A finger's tap where the screen draws the first Compose node described as (or showing) [description]. */
    private fun tap(activity: Activity, description: String) {
        // Matches the description first, then the text, so buttons known only by their label are
        // found too.
        val (root, node) = node(activity, description) { it.describedAs(description) || it.shows(description) }
        press(root, node)
    }

    /** A finger's tap on the middle of the clickable card that holds the Compose node described as [description]. */
    private fun tapCardHolding(activity: Activity, description: String) {
        val (root, inner) = node(activity, description) { it.describedAs(description) }
        // The node's own clickable, then the card's.
        val clickables = generateSequence(inner) { it.parent }.filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // Skips the first clickable, which is the described node's own, and presses the next one
        // up. For the close button, the first is the button itself and the second is the card
        // around it.
        press(root, clickables.drop(1).firstOrNull() ?: throw AssertionError("$description is in no card"))
    }

    companion object {
        /**
         * The account the signed-in tests use, together with the password below.
         */
        const val CLAIRE = "claire.martin@mail.example"
        const val CLAIRE_PASSWORD = "Drive2024!"
    }
}
