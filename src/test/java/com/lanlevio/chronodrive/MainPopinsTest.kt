package com.lanlevio.chronodrive

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import backend.BackendServer
import com.lanlevio.chronodrive.model.user.CustomerAddress
import com.lanlevio.chronodrive.model.user.CustomerAddressBody
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.CmsPopinDialog
import unnamed.DeliveryMode
import unnamed.LadEligibilityWelcomeBottomSheet
import unnamed.LadEligibilityWelcomeDialog
import unnamed.LadWelcomeBottomSheet
import unnamed.PopinDialog
import unnamed.PopinMode

/**
 * The popins the main screen opens over the home, against the backend replacement: the
 * home-delivery welcome on its event, and on a tablet the LAD and CMS popins in dialogs.
 */
@RunWith(RobolectricTestRunner::class)
class MainPopinsTest {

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

    /** A visitor who picked the first store, on the main screen's home tab. */
    private fun startMain(): MainActivity {
        host.start(host.launcherIntent())
        host.pickStore(host.firstSiteId())
        val main = shadowOf(host.start(host.discoveryReload()).application).nextStartedActivity
        val activity = host.start(main) as MainActivity
        shadowOf(activity.application).clearNextStartedActivities()
        return activity
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-mdpi")
    fun switchToHomeDeliveryWithAnAddressNotDeliveredOpensTheLadWelcome() {
        val main = startMain()
        // The visitor checked an address that home delivery does not serve.
        host.component().addressRepositoryProvider.get().saveTemporaryAddress(
            CustomerAddressBody(CustomerAddress("59000", "1 rue Nationale", null, "Lille", "FR", "1"), null, null, isEligible = false),
        )

        // What the home's "address not delivered" action asks of the main screen.
        main.switchDeliveryMode(DeliveryMode.HOME_DELIVERY)
        host.run(3)

        val sheet = main.supportFragmentManager.findFragmentByTag(LadWelcomeBottomSheet.TAG) as LadWelcomeBottomSheet
        val texts = textsOf(sheet)
        assertTrue("$texts", texts.containsAll(listOf("Cette adresse n'est pas encore livrée", "Essayer une autre adresse")))
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-mdpi")
    fun onATabletTheLadThenTheCmsPopinOpenInDialogsAndTheCmsOneOnlyOnce() {
        val main = startMain()
        val popinManager = host.component().popinManagerProvider.get()
        loadPendingPopins(popinManager)

        // The main screen asks for the next popin: the home-delivery one comes first.
        main.onPopinClosed(PopinMode.NONE)
        host.run(2)
        // Shown under the bottom sheet's tag, as the main screen names it.
        val lad = main.supportFragmentManager.findFragmentByTag(LadEligibilityWelcomeBottomSheet.TAG) as LadEligibilityWelcomeDialog
        assertTrue(textsOf(lad).contains("Nous ne livrons pas encore votre adresse"))
        lad.dismiss()

        main.onPopinClosed(PopinMode.NONE)
        host.run(2)
        val cms = main.supportFragmentManager.findFragmentByTag(PopinDialog.TAG) as CmsPopinDialog
        assertTrue(textsOf(cms).contains("NOS CÉRÉALES BIO ARRIVENT"))
        // Closed: the next one is asked for, and there is none.
        cms.dismiss()
        host.run(2)
        assertNull(main.supportFragmentManager.findFragmentByTag(PopinDialog.TAG))

        // Shown once a week: the next round leaves it out.
        loadPendingPopins(popinManager)
        assertTrue(generateSequence { popinManager.nextPendingContent() }.none { it is com.lanlevio.chronodrive.model.api.cms.homepage.popin.CmsPopinContent })
    }

    // ---- helpers ----

    private fun loadPendingPopins(popinManager: unnamed.PopinManager) {
        var finished = false
        popinManager.getHomepagePopins(CompositeDisposable()) { finished = true }
        val end = System.currentTimeMillis() + 10_000
        while (!finished && System.currentTimeMillis() < end) host.run(1)
    }

    /** The Compose texts of a popin's window, once drawn. */
    private fun textsOf(popin: DialogFragment): List<String> {
        val texts = mutableListOf<String>()
        fun collect(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach { collect(it) }
        }
        roots(popin.requireDialog().window!!.decorView).forEach {
            it.measureAndLayoutForTest()
            collect(it.semanticsOwner.unmergedRootSemanticsNode)
        }
        return texts
    }

    private fun roots(view: View): List<ViewRootForTest> =
        (if (view is ViewRootForTest) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList())
}
