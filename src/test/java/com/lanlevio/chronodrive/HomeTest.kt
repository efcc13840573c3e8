package com.lanlevio.chronodrive

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import backend.BackendServer
import com.lanlevio.chronodrive.ui.deeplink.DeepLinkingActivity
import com.lanlevio.chronodrive.ui.launch.LaunchActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.lanlevio.chronodrive.compose.ComposeMainActivity
import unnamed.HomepageCardDialogFragment
import unnamed.LoginViewModel
import unnamed.MerchPopinBottomSheetFragment
import unnamed.BasePopinBottomSheetFragment

/**
 * The home tab as the main screen shows it, against the backend replacement: the CMS homepage's
 * blocks, its popin, where its taps lead, and its error state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-mdpi")
class HomeTest {

    private lateinit var backend: BackendServer
    private lateinit var host: AppHost

    @Before
    fun setUp() {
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
     * A visitor who picked the first store reaches the main screen, which opens on the home tab;
     * returns once the home shows what [shown] waits for (its load has ended), or after 30 s.
     */
    private fun startHome(shown: (List<String>) -> Boolean = { it.contains("Questions fréquentes") }): MainActivity {
        // A first run asks for the onboarding and a store choice, which stores the visitor's store.
        host.start(host.launcherIntent())
        host.pickStore(host.firstSiteId())
        return openMain(host.start(host.discoveryReload()).application, shown)
    }

    /**
     * Claire signs in on a first run (the sign-in screen's view model) and the app reloads as that
     * screen asks, to the main screen; returns once the home shows what [shown] waits for.
     */
    private fun startHomeSignedIn(shown: (List<String>) -> Boolean): MainActivity {
        host.start(host.launcherIntent())
        val login = host.component().viewModelFactory().create(LoginViewModel::class.java, SavedStateHandle())
        login.setLogin("claire.martin@mail.example")
        login.setPassword("Drive2024!")
        login.submitLogin()
        val end = System.currentTimeMillis() + 15_000
        while (!login.combinedState.value.state.shouldReloadApp && System.currentTimeMillis() < end) host.run(1)
        assertTrue(login.combinedState.value.state.shouldReloadApp)
        val reload = Intent(host.context, LaunchActivity::class.java).putExtra("EXTRA_IS_DISCOVERY_MODE", false)
        return openMain(host.start(reload).application, shown)
    }

    private fun openMain(application: android.app.Application, shown: (List<String>) -> Boolean): MainActivity {
        // The first run's onboarding screen may have been started before it: the main screen is asked for last.
        val main = generateSequence { shadowOf(application).nextStartedActivity }
            .first { it.component?.className == MainActivity::class.java.name }
        val activity = host.start(main) as MainActivity
        shadowOf(activity.application).clearNextStartedActivities()
        val end = System.currentTimeMillis() + 30_000
        do layOut(activity) while (!shown(host.visibleTexts(activity)) && System.currentTimeMillis() < end)
        return activity
    }

    /**
     * Measures and places the Compose content as a drawn frame does, which composes what waits for
     * a size (the news pager, the category tiles).
     */
    private fun layOut(activity: Activity) {
        composeRoots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
        host.run(1)
    }

    private fun composeRoots(view: View): List<ViewRootForTest> =
        (if (view is ViewRootForTest) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) } else emptyList())

    @Test
    fun homeShowsTheCmsBlocksInOrderBetweenItsHeaderAndItsFooterServices() {
        val texts = host.visibleTexts(startHome { it.containsAll(listOf("Muesli aux fruits", "Épicerie", "Le drive")) })

        // The sponsorship banner, then the header with the store and its next slot, the CMS sections
        // in the CMS's order (product carousel, mosaic, news), the stories, the shelves, the CMS banner,
        // the store and the footer services; the top bar shows the CMS welcome title.
        assertTrue(texts.contains("Bonjour !"))
        val expected = listOf(
            "Parrainez vos proches10 € pour vous, 10 € pour eux",
            "Drive Lille Centre",
            "NOS PROMOS PETIT-DÉJEUNER",
            "Crèmerie",
            "Muesli aux fruits",
            "Nos inspirations",
            "Nos rayons",
            "Le petit-déjeuner à prix doux",
            "Questions fréquentes",
            "Le drive",
        )
        val positions = expected.map { text -> texts.indexOf(text).also { assertTrue("$text in $texts", it >= 0) } }
        assertEquals(positions.sorted(), positions)
        assertTrue(texts.any { it.startsWith("Prochain créneau") })
        // The store's shelves are the category tiles.
        assertTrue(texts.contains("Épicerie"))
    }

    @Test
    fun cmsPopinOpensOnceOverTheHomeAndItsDisplayIsRemembered() {
        // The device reaches the internet; the home-delivery welcome, which comes first, was already seen.
        val connectivity = host.context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val popinManager = host.component().popinManagerProvider.get()
        popinManager.onPopinDisplayed()

        // The main screen asks for the homepage popins as it starts and shows the CMS one.
        val main = startHome()
        val end = System.currentTimeMillis() + 10_000
        while (main.supportFragmentManager.findFragmentByTag(BasePopinBottomSheetFragment.TAG) == null && System.currentTimeMillis() < end) host.run(1)
        val sheet = main.supportFragmentManager.findFragmentByTag(BasePopinBottomSheetFragment.TAG) as MerchPopinBottomSheetFragment
        assertTrue(textsOf(sheet.requireDialog().window!!.decorView).contains("NOS CÉRÉALES BIO ARRIVENT"))

        // Closed by the user: the main screen asks for the next popin, and there is none.
        sheet.dismiss()
        host.run(2)
        assertNull(main.supportFragmentManager.findFragmentByTag(BasePopinBottomSheetFragment.TAG))

        // The next round of homepage popins, even read again from the stored preferences, leaves
        // it out: it shows once a week.
        assertNull(loadPendingPopin(popinManager))
        assertNull(loadPendingPopin(freshPopinManager()))
    }

    @Test
    fun bannerCategoryTileAndProductBlockRouteWhereTheHomeSendsThem() {
        serveHomepageWithProductBlock()
        val main = startHome { it.containsAll(listOf("Parrainez vos proches10 € pour vous, 10 € pour eux", "Épicerie")) }

        // The sponsorship banner opens its link through the deep link handler.
        click(main, "Parrainez vos proches10 € pour vous, 10 € pour eux")
        assertEquals("chronodrive://account/mysponsorship", nextDeepLink(main))

        // The product block sends its button's link.
        clickDescribed(main, "Bloc petit-déjeuner")
        assertEquals("chronodrive://category/210", nextDeepLink(main))

        // A shelf tile opens the shelves tab on that shelf.
        click(main, "Épicerie")
        host.run(1)
        assertEquals(R.id.shelves, main.binding.bottomNavigationView.selectedItemId)
    }

    @Test
    fun theNewsStoryOpensTheNewsShelfWhoseBannerLeadsToTheSwipeScreen() {
        val main = startHome { it.contains("Nouveautés") }
        click(main, "Nouveautés")
        val link = nextDeepLink(main)
        host.start(android.content.Intent(main, DeepLinkingActivity::class.java).putExtra("ARG_DEEP_LINK", link), seconds = 1)
        // The main screen takes the link when it comes back to the front and opens the shelf.
        host.screens.first { it.get() === main }.pause().resume()
        host.run(2)
        val shelf = shadowOf(main.application).nextStartedActivity
        assertTrue(android.net.Uri.decode(shelf.getStringExtra("EXTRA_DESTINATION")).contains("category_id=news"))
        val list = host.start(shelf)
        val banner = main.getString(R.string.product_list_tinder_banner_title)
        val end = System.currentTimeMillis() + 15_000
        do layOut(list) while (!host.visibleTexts(list).contains(banner) && System.currentTimeMillis() < end)

        click(list, banner)
        assertEquals("tinder_news", shadowOf(main.application).nextStartedActivity?.getStringExtra("EXTRA_DESTINATION"))
    }

    @Test
    fun thePromosStoryOpensThePromotionsShelf() {
        val main = startHome { it.contains("Promos") }
        click(main, "Promos")
        val link = nextDeepLink(main)
        assertEquals("chronodrive://storie/promotion", link)
        host.start(android.content.Intent(main, DeepLinkingActivity::class.java).putExtra("ARG_DEEP_LINK", link), seconds = 1)
        // The main screen takes the link when it comes back to the front and opens the shelf.
        host.screens.first { it.get() === main }.pause().resume()
        host.run(2)
        val shelf = shadowOf(main.application).nextStartedActivity
        assertNotNull("the home stays in front", shelf)
        assertTrue(android.net.Uri.decode(shelf.getStringExtra("EXTRA_DESTINATION")).contains("category_id=promotion"))
    }

    @Test
    fun failedCmsCallShowsTheErrorLayoutWithShelvesAndFooterServices() {
        backend.route("/cms/v3/content_types/homepage/entries") { exchange ->
            exchange.sendResponseHeaders(500, -1)
            exchange.close()
        }
        val texts = host.visibleTexts(startHome { it.contains("OUPS !") })

        assertTrue("$texts", texts.contains("OUPS !"))
        assertTrue(texts.contains("Nos rayons"))
        assertTrue(texts.contains("Questions fréquentes"))
        // None of the CMS sections.
        assertTrue(texts.none { it == "Laits et yaourts" || it == "Muesli aux fruits" })
    }

    @Test
    fun aVisitorsFirstCarouselProductAddedFromTheHomeIsInACart() {
        val main = startHome { it.contains("NOS PROMOS PETIT-DÉJEUNER") }
        val carts = host.component().cartRepositoryProvider.get()
        val texts = host.visibleTexts(main)
        // The CMS carousel shows its shelf's products (shelf 210), then its "see all" tile.
        assertTrue("$texts", texts.contains("NOS PROMOS PETIT-DÉJEUNER"))
        val product = host.component().cmsMessageProvider.get().getRecommendations()!!.first().items.first().originalProduct
        assertTrue("$texts", texts.any { it.contains(product.getName()) })
        // Its promotion capsule gives the rate the API sends as a percentage (20 % off the café moulu).
        assertTrue("$texts", texts.contains("-20%"))
        val before = carts.getProductQuantity(product.id)

        // Its first product's add button: one more of it in the visitor's cart, which the main screen fetched as it started.
        clickDescribed(main, main.getString(R.string.cart_add_description))
        val end = System.currentTimeMillis() + 15_000
        while (carts.getProductQuantity(product.id) != before + 1 && System.currentTimeMillis() < end) host.run(1)
        assertEquals(before + 1, carts.getProductQuantity(product.id))
    }

    @Test
    fun theOrdersBlockOpensTheOrderInProgressAndTheCustomerCardAsTheMainScreenDoes() {
        // Right after the sign-in, the main screen loads her orders as it starts.
        val main = startHomeSignedIn { it.contains("Commandes en cours") }

        // The one order in progress opens its detail page in the web view route.
        click(main, "Commandes en cours")
        host.run(1)
        val next = shadowOf(main.application).nextStartedActivity
        assertEquals(ComposeMainActivity::class.java.name, next?.component?.className)
        val route = android.net.Uri.decode(next.getStringExtra("EXTRA_DESTINATION"))
        assertTrue(route, route.startsWith("webview_screen") && route.contains("webview_origin=order_detail"))
        assertTrue(route, route.contains("orderdetail/O-880131"))

        // The order ready at the drive, picked up at the kiosk: the customer card to show there.
        click(main, "Borne")
        host.run(1)
        val card = main.supportFragmentManager.findFragmentByTag(HomepageCardDialogFragment.TAG) as HomepageCardDialogFragment
        assertTrue(textsOf(card.requireDialog().window!!.decorView).contains("Claire Martin"))

        // The main screen's request for the card (a home deep link to it) shows it too.
        card.dismiss()
        host.run(1)
        assertNull(main.supportFragmentManager.findFragmentByTag(HomepageCardDialogFragment.TAG))
        main.runOnUiThread { main.showHomepage(shouldShowCard = true) }
        host.run(1)
        assertNotNull(main.supportFragmentManager.findFragmentByTag(HomepageCardDialogFragment.TAG))
    }

    @Test
    fun theStoreContactFormOpensFromTheFooterServices() {
        val main = startHome()
        click(main, "Écrire au magasin")
        host.run(2)
        // The store's contact form, in its sheet over the home.
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertNotNull(sheet)
        val texts = textsOf(sheet.window!!.decorView)
        assertTrue("$texts", texts.contains(main.getString(R.string.contact_form_header)))
    }

    // ---- helpers ----

    /** A popin manager as the app builds one at its next start: it reads the stored preferences again. */
    private fun freshPopinManager(): unnamed.PopinManager {
        val c = host.component()
        return unnamed.AppModule(ChronodriveApplication.instance).providePopinManager(
            dagger.internal.DoubleCheck.lazy(c.sharedPreferencesProvider),
            c.serviceManagerProvider.get(),
            c.customerRepositoryProvider.get(),
            c.settingsRepositoryProvider.get(),
            c.deliveryInformationResolverProvider.get(),
            c.getCurrentSiteContentUseCaseProvider.get(),
        )
    }

    /** The Compose texts shown in [view]'s window. */
    private fun textsOf(view: View): List<String> {
        val texts = mutableListOf<String>()
        fun collect(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach { collect(it) }
        }
        roots(view).forEach { collect(it) }
        return texts
    }

    private fun loadPendingPopin(popinManager: unnamed.PopinManager): Any? {
        var finished = false
        popinManager.getHomepagePopins(CompositeDisposable()) { finished = true }
        val end = System.currentTimeMillis() + 10_000
        while (!finished && System.currentTimeMillis() < end) host.run(1)
        return popinManager.nextPendingContent()
    }

    /** The homepage of the data set with a product block first, its button leading to shelf 210. */
    private fun serveHomepageWithProductBlock() {
        val base = backend.baseUrl()
        backend.route("/cms/v3/content_types/homepage/entries") { exchange ->
            val body = """
                {"entries":[{"accessibilit_":"Accueil","sections":[
                  {"references":[{"_content_type_uid":"title_hp","uid":"t1","welcome_title":{"text":"Bonjour !"}}]},
                  {"references":[{"_content_type_uid":"product_block","uid":"pb1","accessibility":"Bloc petit-déjeuner",
                    "image":{"content_type":"image/png","uid":"b1","url":"${base}images/cms/promo-tablet.png"},
                    "mobile_image":{"content_type":"image/png","uid":"b2","url":"${base}images/cms/promo-mobile.png"},
                    "button":{"campaign_name":"BLOC_PETITDEJ","header":false,"label":"Voir","nuance":"BLACK","mobile_url":null,"category":"210","action":null}}]},
                  {"references":[{"_content_type_uid":"sponsorship_hp_banner","uid":"sp1","title":"Parrainage",
                    "header":{"children":[{"children":[{"text":"Parrainez vos proches"},{"text":"10 € pour vous, 10 € pour eux"}]}]},
                    "url":{"mobile_url":"chronodrive://account/mysponsorship"},
                    "circle_color":{"start":{"hex":"#FFB300"},"end":{"hex":"#FF6F00"}}}]}
                ]}]}
            """.trimIndent().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }

    private fun nextDeepLink(activity: Activity): String? {
        host.run(1)
        val next = shadowOf(activity.application).nextStartedActivity
        assertEquals(DeepLinkingActivity::class.java.name, next?.component?.className)
        return next.getStringExtra("ARG_DEEP_LINK")
    }

    private fun click(activity: Activity, text: String) =
        clickNode(activity) { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    private fun clickDescribed(activity: Activity, description: String) =
        clickNode(activity) { node -> node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }

    /** Taps the first Compose node matching [matches]: the nearest node around it that takes clicks. */
    private fun clickNode(activity: Activity, matches: (SemanticsNode) -> Boolean) {
        val node = roots(activity.window.decorView).firstNotNullOfOrNull { find(it, matches) }
        assertNotNull("no such node among ${host.visibleTexts(activity)}", node)
        var clickable: SemanticsNode? = node
        while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
        assertNotNull("no clickable node around it", clickable)
        activity.runOnUiThread { clickable!!.config[SemanticsActions.OnClick].action!!.invoke() }
        host.run(1)
    }

    private fun roots(view: View): List<SemanticsNode> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is ViewRootForTest) listOf(view.semanticsOwner.unmergedRootSemanticsNode) else emptyList()
        val children = if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList()
        return own + children
    }

    private fun find(node: SemanticsNode, matches: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (matches(node)) node else node.children.firstNotNullOfOrNull { find(it, matches) }
}
