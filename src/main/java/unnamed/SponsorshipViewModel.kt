/*
 * Drives the sponsorship screen by keeping one MutableStateFlow of SponsorshipUiState, which the
 * setters update by copy and uiStateFlow exposes. Construction injects the dependencies and then
 * loads at once, so injection has to come first because loading reads the lateinit fields. Loading
 * shows the stored sponsorship right away and then fetches a fresh one in viewModelScope. Whether
 * a failure shows an error container or a snack depends on whether stored data existed, and the
 * screen is tracked once loading ends. The share and copy actions read whatever sponsorship is in
 * the state at that moment.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import com.lanlevio.chronodrive.R
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanlevio.chronodrive.model.api.sponsorship.Sponsorship
import com.lanlevio.chronodrive.repositories.settings.models.SettingsTypeEnum
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * View model of the sponsorship screen.
 */
class SponsorshipViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val settingsRepository: SettingsRepository
) : BaseViewModel(), DefaultLifecycleObserver {

    @Inject
    lateinit var appContext: Context

    @Inject
    lateinit var sponsorshipManager: SponsorshipRepository

    @Inject
    lateinit var snackManager: SnackManager

    @Inject
    lateinit var trackingManager: AnalyticsTracker

    @Inject
    lateinit var newFeatureTagManager: NewFeatureTagManager

    @Inject
    lateinit var customerRepository: CustomerRepository

    private val uiState: MutableStateFlow<SponsorshipUiState> = MutableStateFlow(SponsorshipUiState())

    /**
     * UI events flow.
     */
    val uiStateFlow = StateFlowBuilder()
        .withStateFlow(uiState)
        .getStateFlow()

    init {
        // Must stay before loadSponsorship; reading an unset lateinit field there would throw.
        injectApplicationComponent()

        loadSponsorship()
    }

    /**
     * The message is left empty and the text comes from the resource: the generic network error
     * when a network is available, the network-off message otherwise.
     */
    private fun showErrorSnack() {
        snackManager.show(
            Snack(
                snackEnum = SnackType.ALERT,
                message = "",
                messageResourceId = if (Utils.isNetworkAvailable(appContext)) {
                    R.string.network_error_message
                } else {
                    R.string.network_off_error_message
                }
            )
        )
    }

    private fun trackSponsorshipScreen() {
        trackingManager.trackScreen(
            screenName = "compte",
            level1 = "mes parrainages",
            level2 = when {
                // A missing sponsorship and one without a code both report "sans code"; the !!
                // below is reached only after this null check.
                uiState.value.sponsorship == null -> "sans code"
                uiState.value.sponsorship!!.hasCode() -> "avec code"
                else -> "sans code"
            }
        )
    }

    private fun setError(newIsError: Boolean) {
        // update applies the copy as a compare-and-set, so concurrent changes to other fields are
        // not lost.
        uiState.update {
            it.copy(
                isError = newIsError
            )
        }
    }

    fun setLoading(newIsLoaderVisible: Boolean) {
        uiState.update {
            it.copy(
                isLoading = newIsLoaderVisible
            )
        }
    }

    fun setSponsorAnimationVisible(newIsSponsorAnimationVisible: Boolean) {
        uiState.update {
            it.copy(
                isSponsorAnimationVisible = newIsSponsorAnimationVisible
            )
        }
    }

    /**
     * Set sponsorship model to display in the screen
     */
    fun setSponsorship(newSponsorship: Sponsorship?) {
        uiState.update {
            it.copy(
                sponsorship = newSponsorship
            )
        }
    }

    /**
     * Get sponsorship information and display it.
     */
    fun loadSponsorship() {
        val customerId = customerRepository.customerId
        val sponsorship: Sponsorship? = sponsorshipManager.getSponsorship(customerId)
        setSponsorship(sponsorship)

        // The loader is shown only when nothing is stored; stored data stays visible while the
        // refresh runs.
        if (sponsorship == null) {
            setLoading(true)
        }

        // Captures the stored sponsorship, not the fetched one: when it exists a snack is shown,
        // and when it is absent the error container is shown, plus a snack if offline.
        val checkSponsorshipErrors = {
            if (sponsorship != null) {
                // If sponsorship already exist from previous call, show a snack message.
                showErrorSnack()
            } else {
                // If this a the first time sponsorship is loaded, display error container.
                setError(true)

                if (!Utils.isNetworkAvailable(appContext)) {
                    showErrorSnack()
                }
            }
        }

        viewModelScope.launch {
            var fetchedSponsorship: Sponsorship? = null
            val deliveredOrdersCount = customerRepository.customer?.deliveredOrdersCount()

            // Without a customer there is no order count, so no fetch happens: the loader is
            // hidden, the error path runs and the screen is still tracked.
            if (deliveredOrdersCount == null) {
                setLoading(false)

                checkSponsorshipErrors()

                trackSponsorshipScreen()

                return@launch
            }

            try {
                fetchedSponsorship = sponsorshipManager.fetchSponsorship(customerId, deliveredOrdersCount)
            } catch (e: Throwable) {
                // The error handling runs only when the throwable maps to a non-null response
                // error; any other failure just hides the loader and keeps the stored data.
                val responseError = toApiResponseError(e)
                // Fallback action to display some error information.
                responseError?.let {
                    checkSponsorshipErrors()
                }
            }

            setLoading(false)

            // The animation is shown only when a sponsorship exists for the customer and the
            // accessibility setting that disables animations is off.
            setSponsorAnimationVisible(
                sponsorshipManager.hasSponsorship(customerId) && !settingsRepository
                    .isSettingEnabled(SettingsTypeEnum.ACCESSIBILITY_SETTINGS_ANIMATIONS_DISABLED)
            )

            // A null fetch result leaves the stored sponsorship in place rather than clearing it.
            fetchedSponsorship?.let {
                setSponsorship(it)
            }

            // Runs after the state update, so level2 reflects the fetched sponsorship.
            trackSponsorshipScreen()
        }
    }

    /**
     * Share sponsorship by text message using primary client provided by the system.
     */
    fun shareSponsorship(context: Context) {
        trackingManager.trackCartCleared()

        // Without a sponsorship in the state nothing is shared, although the tracking call above
        // has already run.
        uiState.value.sponsorship?.let { sponsorship ->
            with(sponsorship) {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                // The format arguments are passed in this order: the credit amount for the friend,
                // the minimum spend, then the code.
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    context.getString(
                        R.string.sponsorship_share_sponsor_text,
                        creditAmountForFriend(),
                        minimumSpentForFriend(),
                        code()
                    )
                )
                intent.type = "text/plain"

                context.startActivity(intent)
            }
        }
    }

    /**
     * Copy sponsor code to clipboard.
     */
    fun copySponsorCode() {
        trackingManager.trackSearchOpened()

        // Copies an empty string when there is no sponsorship; the snack appears only when the
        // copy returns true and isAtLeastTiramisuCompat returns false.
        if (Utils.copyToClipboard(
                context = appContext,
                label = "SPONSORSHIP_COPY_SPONSOR_CODE",
                content = uiState.value.sponsorship?.code() ?: "",
                showToastMessage = false
            ) && !Utils.isAtLeastTiramisuCompat()
        ) {
            val toastMessage = appContext.getString(R.string.copied_sponsor_code_snack_text)

            snackManager.show(
                Snack(
                    snackEnum = SnackType.SUCCESS,
                    message = toastMessage
                )
            )
        }
    }

    override fun injectComponent(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }
}
