package com.lanlevio.chronodrive

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import backend.BackendServer
import com.lanlevio.chronodrive.compose.ComposeMainActivity
import com.lanlevio.chronodrive.model.configuration.ConfigurationEndpointType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.NavigationRoutes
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
        backend = BackendServer.start()
        host = AppHost(backend)
        AppHost.pointAppAt(host.context, backend)
    }

    @After
    fun tearDown() {
        host.close()
        backend.stop()
    }

    private fun open(route: String): List<String> =
        host.visibleTexts(host.start(Intent(host.context, ComposeMainActivity::class.java).putExtra("EXTRA_DESTINATION", route)))

    @Test
    fun thePartsRoutesOpenTheirScreensWithTheComponentsViewModelsAndTheCartPageLoads() {
        assertTrue(
            host.registeredRoutes.containsAll(
                listOf("create_shopping_list", "webview_screen", "without_kiosk", "without_kiosk_promotion", "tinder_news")
            )
        )
        host.pickStore(host.firstSiteId())
        // What the launch does first: the configuration that points every service at the server.
        runBlocking { host.component().configurationManagerProvider.get().loadConfiguration("") }

        assertTrue(open("create_shopping_list").contains(host.context.getString(R.string.create_shopping_list_title)))
        assertTrue(open("tinder_news").contains(host.context.getString(R.string.tinder_news_onboarding_description)))
        assertTrue(open("without_kiosk_promotion").contains(host.context.getString(R.string.home_promotion_button_without_kiosk)))
        assertTrue(open(NavigationRoutes.siteDockRoute("D2", "1045")).contains(host.context.getString(R.string.without_kiosk_title)))

        // The cart page: the web page route loads the configuration's cart address for the store.
        val cartUrl = host.component().configurationManagerProvider.get().getEndpointUrl(ConfigurationEndpointType.CART_DETAIL)
        val page = host.start(
            Intent(host.context, ComposeMainActivity::class.java)
                .putExtra("EXTRA_DESTINATION", NavigationRoutes.webViewRoute(cartUrl, WebViewOrigin.CART_DETAIL, null))
        )
        val webView = generateSequence(listOf<View>(page.window.decorView)) { level ->
            level.flatMap { if (it is ViewGroup) (0 until it.childCount).map(it::getChildAt) else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<WebView>().single()
        assertTrue(shadowOf(webView).lastLoadedUrl, shadowOf(webView).lastLoadedUrl.contains("cartdetail?webview=android&shopId="))
    }
}
