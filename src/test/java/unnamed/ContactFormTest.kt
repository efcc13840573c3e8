/*
 * Checks when the contact form's Send button is enabled. The outer rule registers
 * ComponentActivity with a main launcher filter in Robolectric's package manager before the
 * compose rule, which runs inside it, starts its host activity. The test then renders
 * ContactFormContent with subject, email and signed-in state kept in Compose state. It changes
 * them one at a time and checks the button after each recomposition.
 */
package unnamed

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.lanlevio.chronodrive.util.enumclass.CivilityEnum
import org.junit.Rule
import org.junit.Test
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The contact form's required fields: Send waits for all of them, the visitor's identity only in discovery mode. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactFormTest {
    /** The compose rule's host activity, registered as a launcher activity (no test manifest is merged). */
    @get:Rule(order = 0)
    val host = TestRule { base, _ ->
        object : Statement() {
            // Rule order 0 makes this the outer rule, so the activity is registered before the
            // compose rule's activity launch needs it.
            override fun evaluate() {
                val app = ApplicationProvider.getApplicationContext<Application>()
                val activity = ComponentName(app, ComponentActivity::class.java)
                shadowOf(app.packageManager).apply {
                    addActivityIfNotPresent(activity)
                    addIntentFilterForActivity(activity, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
                }
                // Runs the compose rule and the test only after the registration above.
                base.evaluate()
            }
        }
    }

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun sendWaitsForTheRequiredFields() {
        // Compose state, so assigning it from the test recomposes the form with the new value.
        var subject by mutableStateOf("")
        var email by mutableStateOf("claire.martin@mail.example")
        var signedIn by mutableStateOf(false)
        compose.setContent {
            ContactFormContent(
                firstName = "Claire", onFirstNameChanged = {},
                lastName = "", onLastNameChanged = {},
                email = email, onEmailChanged = {},
                phone = "", onPhoneChanged = {},
                subject = subject, onSubjectChanged = {},
                message = "Où en est ma commande ?", onMessageChanged = {},
                postContactForm = {},
                onCloseRequested = {},
                isEnabled = signedIn,
                civility = CivilityEnum.MADAM, onCivilityChanged = {},
                storeEmail = "drive@shop.example", storePhone = "0100000000",
            )
        }
        val send = compose.onNodeWithText("Envoyer")
        // Disabled because the subject is empty, even though the last name and phone are empty
        // too.
        send.assertIsNotEnabled()
        subject = "Ma commande"
        // Waits for recomposition; without it the assertion could read the button from before the
        // change.
        compose.waitForIdle()
        send.assertIsEnabled()
        // A visitor's e-mail must be an address.
        email = "claire"
        compose.waitForIdle()
        send.assertIsNotEnabled()
        // A signed-in customer is not asked for it.
        signedIn = true
        compose.waitForIdle()
        send.assertIsEnabled()
    }
}
