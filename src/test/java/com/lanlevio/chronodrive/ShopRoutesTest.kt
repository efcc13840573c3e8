package com.lanlevio.chronodrive

import android.content.Intent
import backend.BackendServer
import com.lanlevio.chronodrive.compose.ComposeMainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
    fun thePartsRoutesOpenTheirScreensWithTheComponentsViewModels() {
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
    }
}
