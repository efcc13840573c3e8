package com.lanlevio.chronodrive

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import backend.BackendServer
import com.lanlevio.chronodrive.compose.ComposeMainActivity
import com.lanlevio.chronodrive.ui.launch.LaunchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.LocalBackend

/**
 * The app's start against the backend replacement, from the manifest's launcher: a first run, a
 * configuration that requires a newer app, and deep links.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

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
    fun freshInstallAsksForOnboardingThenAStoreChoiceReachesTheMainScreenOnTheHomeTab() {
        val launch = host.start(host.launcherIntent())
        assertTrue(launch is LaunchActivity)
        // First run: nothing seen, nobody signed in, no store -> the onboarding route.
        val next = shadowOf(launch.application).nextStartedActivity
        assertEquals(ComposeMainActivity::class.java.name, next.component?.className)
        assertEquals("onboarding", next.getStringExtra("EXTRA_DESTINATION"))
        assertTrue("onboarding" in host.registeredRoutes)

        // The store the user picks in the store locator is kept as the visitor's store, then the
        // app reloads in discovery mode.
        host.pickStore(host.firstSiteId())
        val relaunched = host.start(host.discoveryReload())
        val main = shadowOf(relaunched.application).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)

        val mainActivity = host.start(main) as MainActivity
        val tabs = mainActivity.binding.bottomNavigationView
        assertEquals(4, tabs.menu.size())
        assertEquals(R.id.home, tabs.selectedItemId)
    }

    @Test
    fun configurationRequiringANewerAppStopsAtTheBlockingUpdateScreen() {
        // The configuration answer names the backend for every path, with a minimum version above
        // the app's 9.57.0.
        val configuration = LocalBackend.configuration(backend.baseUrl().trimEnd('/'), "99.0.0").toString().toByteArray()
        backend.route("/v1/platforms/android/configs/latest") { exchange ->
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, configuration.size.toLong())
            exchange.responseBody.use { it.write(configuration) }
        }
        val launch = host.start(host.launcherIntent())
        val next = shadowOf(launch.application).nextStartedActivity
        assertEquals("blocking_update", next.getStringExtra("EXTRA_DESTINATION"))
        assertTrue(launch.isFinishing)

        val update = host.start(next)
        assertTrue(host.visibleTexts(update).contains(host.context.getString(R.string.update_title_update_required_update)))
    }

    @Test
    fun retryOnTheLaunchErrorLoadsAgainAndGoesOn() {
        // The first configuration answer sends every call where nothing is served, so the sites
        // fail and the launch shows its error; the next one is the usual answer.
        val base = backend.baseUrl().trimEnd('/')
        var answers = 0
        backend.route("/v1/platforms/android/configs/latest") { exchange ->
            val configuration = LocalBackend.configuration(if (answers++ == 0) "$base/none" else base, "9.57.0").toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, configuration.size.toLong())
            exchange.responseBody.use { it.write(configuration) }
        }
        // The app's database outlives a test in this process: no site is kept, as on a first start.
        kotlin.concurrent.thread { com.lanlevio.chronodrive.datasources.common.ChronodriveDatabase.getDatabase(host.context).clearAllTables() }.join()
        val launch = host.start(host.launcherIntent()) as LaunchActivity
        assertTrue(host.visibleTexts(launch).contains(host.context.getString(R.string.retry)))
        assertNull(shadowOf(launch.application).nextStartedActivity)

        val root = (launch.binding.composeErrorView.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode
        fun retry(node: SemanticsNode): SemanticsNode? =
            node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null } ?: node.children.firstNotNullOfOrNull(::retry)
        retry(root)!!.config[SemanticsActions.OnClick].action!!()
        host.run(5)
        assertEquals("onboarding", shadowOf(launch.application).nextStartedActivity?.getStringExtra("EXTRA_DESTINATION"))
    }

    @Test
    fun accountDeepLinkOpensTheAccountTab() {
        host.pickStore(host.firstSiteId())
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("chronodrive://account/home"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setPackage(host.context.packageName)
        val handler = host.context.packageManager.queryIntentActivities(link, 0).single().activityInfo

        val main = shadowOf(host.start(host.discoveryReload()).application).nextStartedActivity
        host.start(Intent(link).setClassName(handler.packageName, handler.name))
        val mainActivity = host.start(main) as MainActivity
        assertEquals(R.id.account, mainActivity.binding.bottomNavigationView.selectedItemId)
    }

    @Test
    fun aSessionExpiredAfterTwoHoursAwayOpensTheDispatchWithoutTheAccountDeletedWarning() {
        host.pickStore(host.firstSiteId())
        val main = host.start(shadowOf(host.start(host.discoveryReload()).application).nextStartedActivity) as MainActivity
        while (shadowOf(main.application).nextStartedActivity != null) Unit
        // The app went to the background three hours ago (the time its ON_STOP stores).
        host.component().sharedPreferencesProvider.get().edit()
            .putLong("PREF_SAVE_DATE_BACKGROUND", System.currentTimeMillis() - 3 * 3_600_000L).commit()
        main.onRetry()
        host.run(2)
        val dispatch = shadowOf(main.application).nextStartedActivity.getStringExtra("EXTRA_DESTINATION")!!
        assertTrue(dispatch, dispatch.startsWith("dispatch?") && dispatch.contains("account_deleted_arg=false"))
    }

    @Test
    fun aShelfLinkTheLaunchTakesOpensTheShelfOnAnOpenComposeScreen() {
        host.pickStore(host.firstSiteId())
        val screen = host.start(Intent(host.context, ComposeMainActivity::class.java).putExtra("EXTRA_DESTINATION", "onboarding"))
        // The launch handles its link on a worker; the open screen navigates to the shelf on the main thread.
        host.start(Intent(Intent.ACTION_VIEW, Uri.parse("chronodrive://category/211"), host.context, LaunchActivity::class.java))
        host.run(2)
        assertTrue(host.visibleTexts(screen).toString(), host.visibleTexts(screen).contains(" 2 produits"))
    }
}
