/*
 * Tests shared UI components with the Compose test rule, hosted by ComponentActivity as registered
 * by the outer rule. The button and text field tests keep their inputs in Compose state and check
 * the nodes after each change. withSecondary is checked directly on the AnnotatedString it
 * returns. The toast test builds the real settings repository over the default preferences and
 * pauses the main clock, so the toast's timing moves only when the test advances it.
 */
package unnamed

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.ComponentActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.SpanStyle
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import co.reachfive.identity.sdk.core.ReachFive
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DesignSystemTest {
    /** The compose rule's host activity, registered as a launcher activity (no test manifest is merged). */
    @get:Rule(order = 0)
    val host = TestRule { base, _ ->
        object : Statement() {
            // Rule order 0 makes this wrap the compose rule, so the activity is registered before
            // that rule launches it.
            override fun evaluate() {
                val app = ApplicationProvider.getApplicationContext<Application>()
                val activity = ComponentName(app, ComponentActivity::class.java)
                shadowOf(app.packageManager).apply {
                    addActivityIfNotPresent(activity)
                    addIntentFilterForActivity(activity, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
                }
                base.evaluate()
            }
        }
    }

    @get:Rule(order = 1)
    val compose = createComposeRule()

    /**
     * Reads resource strings so the tests match the text shown, whatever the locale's value is.
     */
    private fun string(id: Int) = ApplicationProvider.getApplicationContext<Application>().getString(id)

    @Test
    fun disabledPrimaryButtonIgnoresClicksUntilEnabled() {
        var clicks = 0
        var enabled by mutableStateOf(false)
        compose.setContent { PrimaryButton(text = "Valider", onClick = { clicks++ }, enabled = enabled) }

        // A click on the disabled button must not reach onClick.
        compose.onNodeWithText("Valider").assertIsNotEnabled().performClick()
        assertEquals(0, clicks)

        // No explicit wait: the next node lookup waits for the recomposition this causes.
        enabled = true
        compose.onNodeWithText("Valider").assertIsEnabled().performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun textFieldEditsItsValueAndShowsItsErrorInPlaceOfTheSupportingText() {
        var value by mutableStateOf("")
        var isError by mutableStateOf(false)
        compose.setContent {
            AppTextField(
                value = value,
                onValueChanged = { value = it },
                isError = isError,
                errorText = R.string.generic_error,
                supportingText = R.string.generic_no_retry_error,
            )
        }

        // Finds the field by its set-text action; text typed there comes back through
        // onValueChanged into value.
        compose.onNode(hasSetTextAction()).performTextInput("12 rue")
        assertEquals("12 rue", value)
        compose.onNodeWithText(string(R.string.generic_no_retry_error)).assertExists()
        compose.onNodeWithText(string(R.string.generic_error)).assertDoesNotExist()

        // Only the error flag changes; the error text must replace the supporting text, not sit
        // beside it.
        isError = true
        compose.onNodeWithText(string(R.string.generic_error)).assertExists()
        compose.onNodeWithText(string(R.string.generic_no_retry_error)).assertDoesNotExist()
    }

    @Test
    fun secondaryTextIsMarkedWithinTheTextOrFollowsIt() {
        val bold = TypographyStyles.body1Bold
        // The match ignores case: "rue" finds "Rue" at index 3, so the bold span covers 3 until 6
        // and the text is unchanged.
        val marked = withSecondary("12 Rue des Lilas", "rue", bold)
        assertEquals("12 Rue des Lilas", marked.text)
        assertEquals(3 until 6, marked.spanStyles.single().let { it.start until it.end })

        // The secondary text is not in the main text, so it is added after a newline and the whole
        // appended style is checked.
        val following = withSecondary("Aucun résultat", "Vérifiez l'adresse", bold)
        assertEquals("Aucun résultat\nVérifiez l'adresse", following.text)
        // The platform style is cleared before comparing, since the expected style only sets
        // weight, size, family and colour.
        assertEquals(SpanStyle(fontWeight = bold.fontWeight, fontSize = bold.fontSize, fontFamily = bold.fontFamily, color = bold.color),
            following.spanStyles.single().item.copy(platformStyle = null))
    }

    @Test
    fun aToastGoesAwayByItselfUnlessTheCustomerDisabledItsDisappearance() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val preferences = Lazy { PreferenceManager.getDefaultSharedPreferences(app) }
        val environment = EnvironmentConfigStore(preferences)
        val api = ChronodriveApiClient(app, environment)
        // The real settings repository, so enabling a setting below changes what the toast manager
        // reads.
        val settings = SettingsRepositoryImpl(
            SettingsLocalDataSourceImpl(preferences),
            SettingsRemoteDataSourceImpl(api),
            CoroutineScope(Dispatchers.Unconfined),
            AuthenticationRepositoryImpl(environment, api, preferences) { ReachFive(it) }
        )
        val toast = ToastManager(settings)
        // Paused so the toast's timer runs only when the test advances the clock.
        compose.mainClock.autoAdvance = false
        compose.setContent { ToastComponent(manager = toast, uiState = toast.uiState.collectAsState().value) }

        // Shown on the UI thread once the composition is idle.
        compose.runOnIdle { toast.showError("Créneau indisponible") }
        // 100 ms is enough for the toast to appear, but well short of its duration.
        compose.mainClock.advanceTimeBy(100)
        compose.onNodeWithText("Créneau indisponible").assertExists()
        // A further TOAST_DURATION_MS after it appeared, the toast has gone by itself.
        compose.mainClock.advanceTimeBy(TOAST_DURATION_MS)
        compose.onNodeWithText("Créneau indisponible").assertDoesNotExist()

        // With this setting on, a toast must outlast three durations and close only through its
        // close button.
        settings.enableSetting(SettingsTypeEnum.ACCESSIBILITY_SETTINGS_TOAST_DISAPPEARANCE_DISABLED)
        compose.runOnIdle { toast.show("Code copié") }
        compose.mainClock.advanceTimeBy(3 * TOAST_DURATION_MS)
        compose.onNodeWithText("Code copié").assertExists()
        compose.onNodeWithContentDescription(string(R.string.close)).performClick()
        // A short advance lets the dismissal take effect before checking.
        compose.mainClock.advanceTimeBy(100)
        compose.onNodeWithText("Code copié").assertDoesNotExist()
    }
}
