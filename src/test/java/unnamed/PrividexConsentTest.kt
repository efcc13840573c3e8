package unnamed

import android.os.Looper
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The consent dialog as the app asks for it (PrividexConsentManagerImpl, with the customer's signed
 * token) from the backend replacement's consent service, which the environment setting points at.
 */
@RunWith(RobolectricTestRunner::class)
class PrividexConsentTest {
    private val app = AppBackend()
    private val screen = Robolectric.buildActivity(FragmentActivity::class.java)

    /**
     * The dialog's Compose content is closed with its screen: Compose's main-thread dispatcher
     * outlives the test and would stay stuck on a frame dropped with the test's messages.
     */
    @After
    fun stop() {
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        app.stop()
    }

    private fun shownDialog(activity: FragmentActivity, previous: ConsentDialog?): ConsentDialog {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = activity.supportFragmentManager.findFragmentByTag("consentMaxDialog") as? ConsentDialog
            if (dialog != null && dialog !== previous && dialog.isAdded) return dialog
            Thread.sleep(10)
        }
        throw AssertionError("no consent dialog shown")
    }

    @Test
    fun choiceMadeInTheDialogIsStoredAndComesBackWithTheNextDialog() {
        // The run's own signing secret, set through the environment setting (no key ships with the app).
        app.preferences.edit(commit = true) {
            putString(EnvironmentConfigStore.PREF_CONSENT_SECRET, UUID.randomUUID().toString() + UUID.randomUUID())
        }
        app.signIn(AppBackend.CLAIRE, AppBackend.CLAIRE_PASSWORD)
        val customers = app.customers()
        runBlocking { customers.refreshCustomer().getOrThrow() }
        val settings = SettingsRepositoryImpl(
            SettingsLocalDataSourceImpl(app.lazyPreferences),
            SettingsRemoteDataSourceImpl(app.api),
            CoroutineScope(Dispatchers.Unconfined),
            app.authentication
        )
        val consent: PrividexManager = PrividexConsentManagerImpl(customers, app.environment, app.authentication, settings)
        val activity = screen.setup().get()

        consent.displayConsentIfNeeded(activity)
        val first = shownDialog(activity, null)
        assertFalse(settings.isSettingEnabled(SettingsTypeEnum.PREF_PRIVIDEX_CONSENT_SEEN))
        ViewModelProvider(first)[ConsentDialogViewModel::class.java].acceptAll()
        // The dialog saves the choice in its own scope, which its closing (the next main-looper pass) cancels:
        // as on a device, the request is on its way before that pass.
        val saving = System.currentTimeMillis() + 10_000
        while (app.server.received("consentChoices").isEmpty() && System.currentTimeMillis() < saving) Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(settings.isSettingEnabled(SettingsTypeEnum.PREF_PRIVIDEX_CONSENT_SEEN))

        // The choice was saved for this customer: the next dialog starts from it (a dialog
        // without a saved choice starts with every purpose unchecked).
        var previous = first
        var checked = emptyList<Boolean>()
        val deadline = System.currentTimeMillis() + 10_000
        while (checked.none { it } && System.currentTimeMillis() < deadline) {
            consent.displayConsentIfNeeded(activity)
            val next = shownDialog(activity, previous)
            checked = ViewModelProvider(next)[ConsentDialogViewModel::class.java].purposeGroups.value
                .flatMap { it.purposeChoices }.map { it.checked.value }
            next.dismiss()
            previous = next
        }
        assertEquals(listOf(true, true, true), checked)
    }
}
