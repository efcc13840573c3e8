/*
 * Drives the catalogue repositories through the app's Retrofit stack against the server that
 * AppBackend starts. Products, search and CMS managers are built by hand around a fixed drive mode
 * and site 1045, plus a tracking chain (consent helper, Kamino tracker) that the remote sources
 * and use cases take. The expected ids, labels and counts are the data that server holds. Tests
 * that need an account call signIn first. Each instance has its own AppBackend, which stop() shuts
 * down after the test.
 */
package unnamed

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.lanlevio.chronodrive.manager.tracking.appsflyer.AppsFlyerManagerImpl
import com.lanlevio.chronodrive.model.sites.SiteContent
import javax.inject.Provider
import com.lanlevio.chronodrive.model.cart.AddListOperationResult
import com.lanlevio.chronodrive.model.tracking.provenance.Provenance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The catalogue's repositories through the app's Retrofit stack against the backend replacement:
 * shelf products with a filter and a sort, search, favourites, a shopping list added to the cart,
 * and the CMS homepage.
 */
@RunWith(RobolectricTestRunner::class)
class CatalogueTest {
    /**
     * Built first, because every field below reads its context, API client, environment or
     * authentication.
     */
    private val app = AppBackend()
    /**
     * Separate from the drive mode and site inside AppBackend's component but holding the same
     * values, so requests and headers agree on DRIVE and 1045.
     */
    private val drive = object : DeliveryModeRepository {
        override val deliveryModeFlow = MutableStateFlow(DeliveryMode.DRIVE)
        override val deliveryMode: DeliveryMode = DeliveryMode.DRIVE
        override val switchingState = MutableStateFlow(false)
        override suspend fun setSwitching(isSwitching: Boolean) = Unit
    }
    /**
     * A separate customer repository with its own empty store; it holds a customer only after
     * refreshCustomer, as in the shopping-list test.
     */
    private val customers = app.customers()
    private val site = object : CurrentSiteRepository {
        override val currentSiteIdFlow = MutableStateFlow("1045")
        override val currentSiteFlow = MutableStateFlow<SiteContent?>(null)
        override val currentSite: SiteContent? = null
        override fun getCurrentSiteId2(): String = "1045"
        override suspend fun getSiteForMode(mode: DeliveryMode): SiteContent? = null
    }
    /**
     * Each get builds a new use case over the same fixed site.
     */
    private val siteId = Provider { GetCurrentSiteIdUseCase(site) }
    /**
     * The consent helper sits between the AppsFlyer manager and the Piano tracker; the Kamino
     * tracker and the later tracking manager take it.
     */
    private val consent = DidomiConsentHelper(
        app.context,
        AppsFlyerManagerImpl(app.context, DeeplinkHandler(), customers, CoroutineScope(Dispatchers.Unconfined)),
        PianoTracker()
    )
    private val kamino = KaminoTrackerImpl(consent, app.environment, app.authentication, customers, siteId)
    private val products = ProductsRepositoryImpl(
        app.environment, drive, ProductsRemoteDataSourceImpl(app.api, app.api, app.api, app.api, kamino), app.lazyPreferences
    )

    @After
    fun stop() = app.stop()

    @Test
    fun shelfProductsFollowTheFilterAndTheSort() = runBlocking {
        // Category 110 filtered on one brand and sorted by ascending price; the expected ids give
        // the order that sort yields on the server's data.
        val page = products.getProducts("110", null, null, null, false, "brand:Vallée Verte", "PRICE_ASC")

        val shown = page.products!!.map { it.originalProduct }
        assertEquals(listOf("100201", "100204", "100103"), shown.map { it.id })
        assertEquals(3, page.totalElements)
        assertTrue(page.selectedFacets!!.any { facet -> facet.code == "brand" })
        // Image URLs must begin with the local server's URL, so they point back at it.
        assertTrue(shown.first().images!!.thumbnails!!.first().startsWith(app.server.baseUrl()))
    }

    @Test
    fun searchGivesTheMatchingProductsAndSuggestionsAndKeepsTheKeyword() = runBlocking {
        // The keyword goes in the third argument, with no category or filter.
        val found = products.getProducts(null, null, "basmati", null, false, null, null)
        assertEquals(listOf("200401"), found.products!!.map { it.originalProduct.id })

        val search = SearchRepositoryImpl(app.environment, app.context, app.api, drive)
        val suggestions = search.fetchSuggestions("past")
        assertTrue(suggestions.keywords!!.contains("pasta nonna"))
        assertTrue(suggestions.products!!.all { it.originalProduct.masterCategories!!.any { c -> c.id == "220" } })
        assertEquals("221", suggestions.categories!!.first().id)

        search.saveKeyword("riz")
        search.saveKeyword("pâtes")
        search.saveKeyword("riz")
        // Saving "riz" twice leaves it once, in the place of its latest save, after "pâtes".
        assertEquals(listOf("pâtes", "riz"), search.getSearchHistory().searchHistoryItems.map { it.label })
        search.clearHistory()
        assertTrue(search.getSearchHistory().searchHistoryItems.isEmpty())
    }

    @Test
    fun aFavouriteAddedShowsInTheFavouritesAndGoesWhenRemoved() = runBlocking {
        app.signIn(AppBackend.CLAIRE, AppBackend.CLAIRE_PASSWORD)

        // Adding reports true on success; favourites are then listed by passing true as the fifth
        // argument.
        assertTrue(products.addProductToFavorite("200201"))
        val favourites = products.getProducts(null, null, null, null, true, null, null).products!!
        assertTrue(favourites.single { it.originalProduct.id == "200201" }.isFavorite)

        assertTrue(products.removeProductFromFavorite("200201"))
        val after = products.getProducts(null, null, null, null, true, null, null).products!!
        assertFalse(after.any { it.originalProduct.id == "200201" })
    }

    @Test
    fun aShoppingListAddedToTheCartFillsIt() = runBlocking {
        app.signIn(AppBackend.CLAIRE, AppBackend.CLAIRE_PASSWORD)
        // Fills the in-memory customer store that the cart repository below is given.
        customers.refreshCustomer().getOrThrow()
        val local = LocalCartDataSourceImpl()
        val carts = CartRepositoryImpl(CartRemoteDataSourceImpl(app.api), local, app.authentication, customers, siteId)
        // The cart is fetched for DRIVE at 1045 first, so the local count before adding reflects
        // the server's existing cart.
        carts.getCart(true, DeliveryMode.DRIVE, "1045").getOrThrow()
        val before = local.getCart().totalItems()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // The analytics SDK the tracker opens needs an initialized Firebase app; no key ships with the app.
        if (FirebaseApp.getApps(app.context).isEmpty()) {
            FirebaseApp.initializeApp(app.context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("local").setApiKey("local").build())
        }
        val categories = CategoryManagerImpl(app.api, kamino)
        val tracker = TrackingManagerImpl(
            app.context, OrderManagerImpl(app.api, customers), categories, consent, DeeplinkHandler(),
            PrediggoTracker(app.environment, consent, app.api, SessionIdStore(), customers, siteId),
            AppsFlyerManagerImpl(app.context, DeeplinkHandler(), customers, scope), kamino, PianoTracker(),
            app.environment, app.authentication, customers, siteId
        )
        val cms = CmsManagerImpl(app.lazyPreferences, app.api, customers, siteId, app.environment)

        // The expected result reads three products added out of three, six units in all, three of
        // them of product 200301, on top of the cart's earlier count.
        val result = AddListToCartUseCase(carts, local, tracker, cms, scope)
            .addListToCart("L-1", Provenance("LIST|", ProvenanceComponent.LIST, "L-1"))

        assertEquals(AddListOperationResult.Success(3, 3), result)
        assertEquals(before + 6, local.getCart().totalItems())
        assertEquals(3, local.getCart().productQuantity("200301"))
    }

    @Test
    fun theHomepageEntryGivesTheAppsBlocksInOrder() = runBlocking {
        val cms = CmsManagerImpl(app.lazyPreferences, app.api, customers, siteId, app.environment)

        // The delivery mode is set on the CMS manager before the homepage is read.
        cms.changeDeliveryMode(DeliveryMode.DRIVE.type)

        val homepage = cms.getHomepage()!!
        assertEquals(
            listOf("title_hp", "hp_banner", "product_carousel", "mosaic", "news_carousel", "hp_promo_banner", "sponsorship_hp_banner"),
            homepage.referenceList().take(7)
        )
        assertEquals("Bonjour !", homepage.titleMainText())
        assertEquals(listOf("Crèmerie", "Boissons"), homepage.mosaicBlocks().map { it.header?.text() })
        // After getHomepage the flow holds the same content plus one recommendation block with
        // items and a footer.
        val full = cms.getHomepageFlow().value
        assertEquals(homepage, full.cmsHomepageContent)
        assertTrue(full.recommendations!!.single().items.isNotEmpty())
        assertTrue(full.cmsFooterContent != null)
    }
}
