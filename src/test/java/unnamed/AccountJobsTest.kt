/*
 * Drives the account area of the current app through its view models and activities, under
 * Robolectric, against a BackendServer. Before each test, setUp initialises Firebase if no app
 * exists yet, starts the backend, points the app's preferences at it and loads the configuration;
 * tearDown stops the server. View models come from the application component's factory, and await
 * idles the main looper until a condition on their state holds. Many tests first sign in through
 * LoginViewModel and wait for one of its two navigation flags; the new-feature tag and routes
 * tests start activities through AppHost and read the texts on screen.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.preference.PreferenceManager
import backend.BackendServer
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.lanlevio.chronodrive.AppHost
import com.lanlevio.chronodrive.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.LocalDateTime
import java.time.Year
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.compose.ComposeMainActivity
import com.lanlevio.chronodrive.compose.component.faq.models.FaqComponentFactory
import com.lanlevio.chronodrive.model.category.kamino.KaminoTrackingLinks
import com.lanlevio.chronodrive.model.fidelity.ui_model.FidelityTabPageType
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum
import com.lanlevio.chronodrive.util.enumclass.CivilityEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import com.lanlevio.chronodrive.model.common.awaitData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The account part's jobs against the backend replacement, through the view models the
 * navigation graph's screens get from the application component's factory.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    /**
     * Started in setUp for each test and stopped in tearDown.
     */
    private lateinit var backend: BackendServer
    private val context = RuntimeEnvironment.getApplication()

    /**
     * A getter, so each use reads the current component from AppInjector; the cast to the
     * generated implementation exposes its providers.
     */
    private val component get() = AppInjector.getComponent() as DaggerAppComponent.AppComponentImpl

    @Before
    fun setUp() {
        // What the app's Firebase content provider does on a device (the tracker reads Firebase).
        if (FirebaseApp.getApps(context).isEmpty()) {
            // Guarded because FirebaseApp refuses a second default app in the same process.
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("local").setApiKey("local").build())
        }
        backend = BackendServer.start()
        // baseUrl() ends with a slash, which trimEnd drops before the URL is stored.
        LocalBackend.pointAt(PreferenceManager.getDefaultSharedPreferences(context), backend.baseUrl().trimEnd('/'))
        // runBlocking holds setUp until the configuration has loaded, so each test starts with it
        // in place.
        runBlocking { component.configurationManagerProvider.get().loadConfiguration("") }
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * An empty handle by default; tests that need a navigation argument pass their own, as the
     * dispatch check does.
     */
    private fun <T : ViewModel> viewModel(type: Class<T>, handle: SavedStateHandle = SavedStateHandle()): T =
        component.viewModelFactory().create(type, handle)

    /** Lets the main thread deliver the app's callbacks until [condition] holds (10 s at most). */
    private fun await(condition: () -> Boolean) {
        // The loop ends at the deadline or once the condition holds; the extra idle and the final
        // check then decide, so a state reached only in that last idle still passes, and a miss
        // fails with "timed out".
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("timed out", condition())
    }

    /**
     * The defaults are an account the backend knows; submitLogin returns before the answer, so
     * callers await a state flag.
     */
    private fun signIn(email: String = "claire.martin@mail.example", password: String = "Drive2024!"): LoginViewModel {
        val login = viewModel(LoginViewModel::class.java)
        login.setLogin(email)
        login.setPassword(password)
        login.submitLogin()
        return login
    }

    @Test
    fun firstRunOnboardingIsMarkedSeenThenTheDispatchScreenLeadsToLogin() {
        val settings = component.settingsRepositoryProvider.get()
        // On a fresh install the flag starts unset.
        assertFalse(settings.isSettingEnabled(SettingsTypeEnum.PREF_ONBOARDING_SEEN))
        // Creating the view model is enough: nothing else runs between this line and the check.
        viewModel(OnboardingViewModel::class.java)
        // The launch sends the next run to the dispatch screen.
        assertTrue(settings.isSettingEnabled(SettingsTypeEnum.PREF_ONBOARDING_SEEN))

        // With session_expired_arg true, the toast message is set from the start; choosing login
        // then clears the expired flag.
        val dispatch = viewModel(DispatchViewModel::class.java, SavedStateHandle(mapOf("session_expired_arg" to true)))
        assertEquals(context.getString(R.string.preconnection_unique_session_error), dispatch.combinedState.value.toastState.message)
        dispatch.setNavigateToLogin(true)
        assertTrue(dispatch.combinedState.value.uiState.shouldNavigateToLogin)
        assertFalse(dispatch.combinedState.value.uiState.isSessionExpiredError)
    }

    @Test
    fun aCustomerLogsInAndAWrongPasswordShowsTheError() {
        val refused = signIn(password = "wrong")
        // isLoginFailed is the flag that ends the wait for the refused attempt.
        await { refused.combinedState.value.state.isLoginFailed }
        assertEquals(context.getString(R.string.login_wrong_credentials_error), refused.combinedState.value.toastState.message)
        assertFalse(component.authenticationRepositoryProvider.get().isConnected())

        val login = signIn()
        // Either flag marks a successful login, whichever screen the app goes to next.
        await { login.combinedState.value.state.let { it.shouldReloadApp || it.shouldNavigateToStoreLocator } }
        assertTrue(component.authenticationRepositoryProvider.get().isConnected())
        assertEquals("Claire", component.customerRepositoryProvider.get().customer?.firstName)
    }

    @Test
    fun createAccountChecksItsFieldsThenCreatesTheCustomer() {
        val createAccount = viewModel(CreateAccountViewModel::class.java)
        // Validating an empty form fails and flags the four required fields together.
        assertFalse(createAccount.validateForm())
        val errors = createAccount.uiState.value.uiState
        assertTrue(errors.isFirstnameError && errors.isEmailError && errors.isPasswordError && errors.isPhoneError)

        createAccount.setFirstname("Léa")
        createAccount.setEmail("lea.petit@mail.example")
        createAccount.setPassword("simple")
        createAccount.setPhone("06 12 34 56 78")
        // "simple" has no uppercase letter, digit or special character, so the password is still
        // refused.
        assertFalse(createAccount.validateForm())
        assertTrue(createAccount.uiState.value.uiState.isPasswordError)

        createAccount.setPassword("Panier2025!")
        // "Panier2025!" meets each rule the next test checks, so validation now passes.
        assertTrue(createAccount.validateForm())
        createAccount.createAccountAction()
        // The same pair of flags as after a login ends this wait; the saved customer is then
        // awaited on its own.
        await { createAccount.uiState.value.uiState.let { it.shouldReloadApp || it.shouldNavigateToStoreLocator } }
        // The stored customer reaches the repository's state a moment after it is saved.
        await { component.customerRepositoryProvider.get().customer != null }
        val customer = component.customerRepositoryProvider.get().customer
        assertEquals("lea.petit@mail.example", customer?.email)
    }

    @Test
    fun theFormsRulesOfPhoneAndPasswordFollowTheCountryAndTheRules() {
        // The format is looked up by dialling prefix and passed to each check.
        val france = PhoneNumberValidator.getCountryFormat(context, "+33")
        assertEquals(PhoneValidationResult.VALID, PhoneNumberValidator.validate("06 12 34 56 78", france))
        assertEquals(PhoneValidationResult.VALID, PhoneNumberValidator.validate("+33 7 12 34 56 78", france))
        // Same length as the valid number above, yet refused under this format.
        assertEquals(PhoneValidationResult.INVALID, PhoneNumberValidator.validate("01 23 45 67 89", france))
        assertEquals(PhoneValidationResult.INVALID, PhoneNumberValidator.validate("06 12 34", france))
        // A blank string counts as empty, not as invalid.
        assertEquals(PhoneValidationResult.EMPTY, PhoneNumberValidator.validate(" ", france))
        // Under +32 the leading 0 is dropped and the prefix added: "0470 12 34 56" becomes "+32" +
        // "470123456".
        assertEquals("+32470123456", PhoneNumberValidator.format(PhoneNumberValidator.getCountryFormat(context, "+32"), "0470 12 34 56"))
        assertTrue("Drive2024!".let { it.hasLowerCase() && it.hasUpperCase() && it.hasDigit() && it.hasMinimumLength() && it.hasSpecialCharacter() })
        assertFalse("Drive2024".hasSpecialCharacter())
        // "Dr!v3" has five characters, so the minimum is above five; "Drive2024!" with ten meets
        // it.
        assertFalse("Dr!v3".hasMinimumLength())
    }

    @Test
    fun aForgottenPasswordSendsTheMailOrSaysTheAddressIsUnknown() {
        val unknown = viewModel(ForgottenPasswordViewModel::class.java)
        unknown.updateEmail("nobody@mail.example")
        unknown.resetPassword()
        // 0 means no error yet, so the wait lasts until a message resource is set.
        await { unknown.combinedUiState.value.uiState.errorMessageResId != 0 }
        assertEquals(R.string.session_form_error, unknown.combinedUiState.value.uiState.errorMessageResId)

        val known = viewModel(ForgottenPasswordViewModel::class.java)
        known.updateEmail("marc.leroy@mail.example")
        known.resetPassword()
        await { known.combinedUiState.value.uiState.step == ForgottenPasswordStep.EmailSent }
        // received lists the requests the backend got under a name; exactly one reset request
        // means the mail was asked for once.
        assertEquals(1, backend.received("passwordReset").size)
    }

    @Test
    fun theAccountTabShowsTheVisitorThenTheCustomerAndLogsOut() {
        // The items list mixes kinds; single() fails unless exactly one AccountUiState is present.
        fun accountState(account: AccountViewModel) = account.items.value.filterIsInstance<AccountUiState>().single()
        val visitor = viewModel(AccountViewModel::class.java)
        // Before any sign-in the tab shows a visitor.
        await { !accountState(visitor).isUserConnected }

        val login = signIn()
        await { login.combinedState.value.state.let { it.shouldReloadApp || it.shouldNavigateToStoreLocator } }
        // A new view model after login, so it reads the signed-in state from the start.
        val account = viewModel(AccountViewModel::class.java)
        await { accountState(account).isUserConnected && accountState(account).userFirstname == "Claire" }
        // The barcode arrives after the name, so it has its own wait.
        await { accountState(account).barcode != null }

        account.requestCustomerLogout()
        // The tokens and the stored customer are cleared one after the other.
        await {
            !component.authenticationRepositoryProvider.get().isConnected() &&
                component.customerRepositoryProvider.get().customer == null
        }
    }

    @Test
    fun theAccountTabsNewFeatureTagShowsToTheCustomerUntilTheTabIsOpened() {
        val login = signIn()
        await { login.combinedState.value.state.let { it.shouldReloadApp || it.shouldNavigateToStoreLocator } }
        // A day of the widgets tag's window, set as the debug date tool sets it.
        component.dateProvider.get().apply {
            // With the feature enabled the provider reports the selected date instead of the
            // clock.
            setFeatureEnabled(true)
            setSelectedDateTime(LocalDateTime.of(2025, 9, 20, 10, 0))
        }
        // Marks the launch as done so MainActivity is not sent back to the launch screen.
        component.sessionProvider.get().setLoading(true)
        val host = AppHost(backend)
        val label = context.getString(R.string.new_feature_tag_label)
        // Everything after the host is built sits in try, so close runs even when an assertion
        // fails.
        try {
            AppHost.pointAppAt(context, backend)
            // The customer's store (her last visited one) once the app has loaded the sites: from this
            // test's server, as the app's database is a process-wide singleton that earlier tests filled.
            val sites = CoroutineScope(Dispatchers.IO).async { component.siteRepositoryProvider.get().loadSites(true).awaitData() }
            await { sites.isCompleted && component.currentSiteRepositoryProvider.get().currentSite?.id == "1045" }
            val main = host.start(Intent(context, MainActivity::class.java), 2)
            // The texts of the tag's own view, over the account tab.
            fun tagTexts(): List<String> {
                val tag = main.findViewById<View>(R.id.new_feature_account_navigation_tag)
                // Hidden views give nothing, Compose roots give the Text values of their merged
                // semantics nodes, plain groups recurse into their children and any other view
                // gives nothing.
                fun texts(view: View): List<String> = when {
                    view.visibility != View.VISIBLE -> emptyList()
                    view is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(true)
                        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
                    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
                    else -> emptyList()
                }
                return texts(tag)
            }
            // Before the tab is opened, the tag shows exactly its label.
            assertEquals(listOf(label), tagTexts())

            main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.account
            // Lets the selection take effect before the tag is read again.
            host.run(1)
            assertTrue(tagTexts().isEmpty())
            // Opening the tab turns the tag off in its manager as well as on screen.
            assertFalse(component.newFeatureTagManagerProvider.get().shouldDisplay(NewFeatureTags.accountNavigationWidgetsTag()))
        } finally {
            host.close()
        }
    }

    @Test
    fun theDebugToolsPinTheDateListTheKaminoCallsAndSwitchTheEnvironment() {
        val customDate = viewModel(CustomDateViewModel::class.java)
        val pinned = LocalDateTime.of(2025, 11, 20, 9, 30)
        customDate.updateIsFeatureEnabled(true)
        customDate.updateSelectedDateTime(pinned)
        // The provider now returns the pinned time, not the clock.
        assertEquals(pinned, component.dateProvider.get().getCurrentDateTime())

        // An impression call aimed at the test backend, so the tracking log has one entry to show.
        component.kaminoTrackingProvider.get().trackComponentImpression(KaminoTrackingLinks(null, null, "${backend.baseUrl()}kamino/imp?ad=42", null))
        val log = viewModel(KaminoLogViewModel::class.java)
        fun logState() = log.suggestions.value.filterIsInstance<KaminoLogUiState>().single()
        assertEquals(1, logState().suggestions.size)
        // Clearing empties the history and refreshes the state read next.
        log.clearHistoryAndRefresh()
        assertTrue(logState().suggestions.isEmpty())

        val login = signIn()
        await { login.combinedState.value.state.let { it.shouldReloadApp || it.shouldNavigateToStoreLocator } }
        val environment = viewModel(EnvironmentViewModel::class.java)
        // single() fails unless exactly one environment has the code QLFX.
        val qualification = environment.state.value.environments.single { it.code == "QLFX" }
        environment.selectEnvironment(qualification)
        var reloaded = false
        // The callback runs once the environment is saved; the flag lets await wait for it.
        environment.saveEnvironment { reloaded = true }
        await { reloaded }
        assertEquals("QLFX", component.envProvider.get().configuration.code)
        // Changing the environment signs the customer out.
        assertFalse(component.authenticationRepositoryProvider.get().isConnected())
    }

    @Test
    fun theFidelityScreenShowsTheCustomersProgramme() {
        val login = signIn()
        await { login.combinedState.value.state.let { it.shouldReloadApp || it.shouldNavigateToStoreLocator } }
        val fidelity = viewModel(FidelityViewModel::class.java)
        fun state() = fidelity.items.value.filterIsInstance<FidelityUiState>().single()
        // The screen loads asynchronously; the cast below relies on Content having arrived.
        await { state() is FidelityUiState.Content }
        val content = state() as FidelityUiState.Content
        assertTrue(content.gainItems.isNotEmpty())
        // Every gain image must be served by the test backend.
        assertTrue(content.gainItems.all { it.imageUrl.startsWith(backend.baseUrl()) })
        // The past quarter in which the data's five orders of 50 € or more reached the first step.
        assertEquals(listOf("Juillet - Septembre 2026" to listOf("2 € offerts" to "30/09/2026")),
            content.historyGainItems.map { it.quarterLabel to it.items.map { i -> i.label to i.formattedDate } })
        // The tab change shows in the state at once, without awaiting.
        fidelity.selectAndTrackTab(FidelityTabPageType.HISTORY)
        assertEquals(FidelityTabPageType.HISTORY, (state() as FidelityUiState.Content).selectedTab)
    }

    @Test
    fun theSponsorshipScreenShowsTheCustomersCode() {
        val login = signIn()
        await { login.combinedState.value.state.let { it.shouldReloadApp || it.shouldNavigateToStoreLocator } }
        val sponsorship = viewModel(SponsorshipViewModel::class.java)
        fun state() = sponsorship.uiStateFlow.value.filterIsInstance<SponsorshipUiState>().single()
        // Waits for loading to end and for a sponsorship to be present before reading its fields.
        await { !state().isLoading && state().sponsorship != null }
        assertEquals("CLAIRE-7KQ2", state().sponsorship?.code())
        // the running campaign is this year's, with its one friend (the screen's "1 parrainage cette année")
        assertEquals(Year.now().toString(), state().sponsorship?.currentCampaignYear())
        assertEquals(1, state().sponsorship?.totalCurrentSponsorships())
    }

    @Test
    fun theRoutesOfThePartOpenTheirScreensThroughTheGraph() {
        val host = AppHost(backend)
        // Starts ComposeMainActivity on the route passed as EXTRA_DESTINATION and returns the
        // texts visible once the host has run.
        fun texts(route: String) =
            host.visibleTexts(host.start(Intent(context, ComposeMainActivity::class.java).putExtra("EXTRA_DESTINATION", route), 2))
        // The launch screen has run in this process (otherwise the app restarts there).
        component.sessionProvider.get().setLoading(true)
        // Each route maps to one text its screen shows; the fidelity landing is matched by the
        // last question of its FAQ.
        val shown = mapOf(
            "onboarding" to context.getString(R.string.onboarding_title_1),
            "dispatch" to context.getString(R.string.dispatch_login),
            "login" to context.getString(R.string.login_title),
            "create_account" to context.getString(R.string.create_account_title),
            "forgotten_password" to context.getString(R.string.forgotten_password_title),
            "notification_screen" to context.getString(R.string.notifications_title),
            "sponsorship" to context.getString(R.string.sponsorship_title),
            "accessibility_screen" to context.getString(R.string.account_accessibility),
            "widgets" to context.getString(R.string.widgets_onboarding_dialog_title),
            "fidelity_landing" to FaqComponentFactory.faqFidelity.last().question,
            "sponsorship_landing" to context.getString(R.string.sponsorship_landing_step3_title),
        )
        try {
            // The route is the assertion message, so a failure names the screen that did not show
            // its text.
            shown.forEach { (route, text) -> assertTrue(route, texts(route).contains(text)) }
        } finally {
            host.close()
        }
    }

    @Test
    fun theContactFormIsSentToTheStore() {
        val contact = viewModel(ContactViewModel::class.java)
        contact.setSiteId("1045")
        contact.setCivility(CivilityEnum.MADAM)
        contact.setFirstName("Claire")
        contact.setEmail("claire.martin@mail.example")
        contact.setSubject("Ma commande")
        contact.setMessage("Où en est ma commande ?")
        // The form is filled field by field before it is posted.
        contact.postContactForm()
        await { contact.uiStateFlow.value.isFormSent }
        // single() fails unless exactly one contact request reached the backend; MADAM is sent as
        // the gender "MRS".
        val sent = backend.received("contact").single()
        assertEquals("Ma commande", sent.get("subject").asString)
        assertEquals("MRS", sent.getAsJsonObject("user").get("gender").asString)

        // Refused by the store's service (no subject): the form tells of the error.
        val refused = viewModel(ContactViewModel::class.java)
        // Only a site and a message are set on this form.
        refused.setSiteId("1045")
        refused.setMessage("Bonjour")
        refused.postContactForm()
        await { refused.uiStateFlow.value.isGenericErrorShown }
    }
}
