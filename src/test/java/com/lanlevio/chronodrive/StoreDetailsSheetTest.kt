/*
 * Checks that opening the drive deep link brings up the current store's details sheet over the
 * main screen. The test picks a store, loads that store's data from the site repository and looks
 * up the one activity that handles the link. It then starts the discovery reload screen to learn
 * which main screen it would open, delivers the link, starts that main screen and collects the
 * texts of every window except the main screen's own. The texts come from walking each window's
 * views down to Compose roots and reading their semantics text. The window list is read by
 * reflection from the framework's window manager.
 */
package com.lanlevio.chronodrive

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.BackendServer
import com.lanlevio.chronodrive.model.common.awaitData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main screen's store details sheet (MainActivity's global Compose view), opened by the drive deep link. */
@RunWith(RobolectricTestRunner::class)
class StoreDetailsSheetTest {

    /**
     * Rebuilt for each test in setUp; the host must exist before pointAppAt can take its context.
     */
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

    @Test
    fun theDriveLinkOpensTheCurrentStoresDetailsOnTheMainScreen() {
        val siteId = host.firstSiteId()
        host.pickStore(siteId)
        // The `!!` fails the test here if the repository has no data for the picked site.
        val store = runBlocking { host.component().siteRepositoryProvider.get().loadSite(siteId, false).awaitData() }!!
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("chronodrive://drive"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setPackage(host.context.packageName)
        // single() throws unless exactly one activity resolves the link, so the manifest must
        // declare one handler for it.
        val handler = host.context.packageManager.queryIntentActivities(link, 0).single().activityInfo

        // The discovery screen starts the main screen itself; nextStartedActivity takes that
        // intent without running it, so the link can be delivered first.
        val main = shadowOf(host.start(host.discoveryReload()).application).nextStartedActivity
        host.start(Intent(link).setClassName(handler.packageName, handler.name))
        val mainActivity = host.start(main)
        // The expected address is built from the store's address, zip code and city through the
        // app's format resource, so the check follows the resource, not a fixed text.
        val address = host.context.getString(R.string.chrono_store_details_address_format, store.location.address, store.location.zipCode, store.location.city)
        // The sheet is a window of its own over the main screen's.
        val shown = windows().filter { it !== mainActivity.window.decorView }.flatMap { texts(it) }
        assertTrue(shown.toString(), shown.contains(store.name) && shown.contains(address))
    }

    private fun texts(view: View): List<String> {
        // Compose host views implement ViewRootForTest and are read through semantics; other view
        // groups are walked child by child, and plain views give nothing.
        if (view !is ViewRootForTest) return if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
        // Pre-order: a node's own texts (none if it has no Text property), then its children's in
        // order.
        fun collect(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { collect(it) }
        return collect(view.semanticsOwner.rootSemanticsNode)
    }

    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        // mViews holds the root view of each window added in the process; toList copies it before
        // the test filters it.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
        return (views.get(global.getMethod("getInstance").invoke(null)) as List<View>).toList()
    }
}
