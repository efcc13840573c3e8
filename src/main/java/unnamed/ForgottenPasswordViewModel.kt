/*
 * Keeps the forgotten-password screen state (email, busy flag, step, CMS texts) in one
 * MutableStateFlow and merges it with the error toast state into combinedUiState. init injects
 * dependencies, sets the logo and loads the first bubble message. resetPassword sends the email,
 * moves to EmailSent, then loads the follow-up message, mapping failures to an inline error or a
 * toast.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanlevio.chronodrive.R
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ForgottenPasswordViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val settingsRepository: SettingsRepository
) : BaseViewModel() {

    // services
    @Inject
    lateinit var authenticationRepository: AuthenticationRepository

    @Inject
    lateinit var logoManager: LogoManager

    @Inject
    lateinit var cmsManager: CmsMessageProvider

    private val uiState = MutableStateFlow(ForgottenPasswordUiState())

    val errorToastManager: ToastManager = ToastManager(settingsRepository)

    /**
     * Order here fixes the indices read at the casts below and in ForgottenPasswordStateFlow: the
     * form state first, the toast state second.
     */
    private val stateFlows = arrayOf<StateFlow<Any>>(
        uiState as StateFlow<Any>,
        errorToastManager.uiState as StateFlow<Any>
    )

    // current value computed from the source states, updates delivered by the combined flow
    @Suppress("UNCHECKED_CAST")
    val combinedUiState: StateFlow<ForgottenPasswordCombinedState> = derivedStateFlow(
        {
            // Reads the sources' current values directly, so combinedUiState has a value before
            // the combined flow first emits; stateFlows must be declared above this property or it
            // is not yet initialized here.
            val values = stateFlows.map { it.value }.toTypedArray()
            ForgottenPasswordCombinedState(
                uiState = values[0] as ForgottenPasswordUiState,
                errorToastUiState = values[1] as ToastComponentUiState
            )
        },
        ForgottenPasswordStateFlow(flows = stateFlows)
    )

    @Inject
    lateinit var appContext: Context

    init {
        // Injection must come first: the lateinit services, used just below, throw until it has
        // run.
        injectApplicationComponent()
        setLogoResourceId(newLogoResourceId = logoManager.getLogoResourceId())
        loadBubbleMessage(target = "forgottenPassword")
    }

    override fun injectComponent(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(forgottenPasswordViewModel = this)
    }

    fun loadBubbleMessage(target: String) {
        viewModelScope.launch {
            try {
                val cmsMessage =
                    cmsManager.getCmsMessage(target)

                // A null CMS message clears both texts to null.
                uiState.update {
                    it.copy(
                        headerText = cmsMessage?.headerText(),
                        mainText = cmsMessage?.mainText()
                    )
                }
            } catch (exception: Throwable) {
                toApiResponseError(exception)
            }
        }
    }

    fun resetPassword() {
        viewModelScope.launch {
            setBusy(newIsBusy = true)

            try {
                val email = uiState.value.email
                // getOrThrow turns a failed result into an exception, so the step change and the
                // next message run only on success.
                authenticationRepository.resetPassword(email).getOrThrow()
                setForgottenPasswordStep(forgottenPasswordStep = ForgottenPasswordStep.EmailSent)
                // Starts its own coroutine, so this call does not wait for the message before the
                // busy flag is cleared.
                loadBubbleMessage(target = "forgottenPasswordSent")
            } catch (exception: Exception) {
                // A "resource_not_found" message shows an inline form error; every other failure
                // goes to the toast.
                when (exception.message) {
                    "resource_not_found" -> {
                        setErrorMessageResId(R.string.session_form_error)
                    }
                    else -> {
                        when {
                            // Host resolution failures get the network toast; any other message,
                            // including null, gets the generic one.
                            exception.message?.contains("Unable to resolve host") == true -> {
                                errorToastManager.show(appContext.getString(R.string.network_connection_error))
                            }
                            else -> {
                                errorToastManager.show(appContext.getString(R.string.internal_local_generic_error))
                            }
                        }
                    }
                }
            }

            setBusy(newIsBusy = false)
        }
    }

    // setters
    fun updateEmail(newEmail: String) {
        uiState.update { it.copy(email = newEmail) }
        // Editing the email clears any shown form error; 0 stands for no error.
        setErrorMessageResId(0)
    }

    fun setErrorMessageResId(resourceId: Int) {
        uiState.update { it.copy(errorMessageResId = resourceId) }
    }

    fun setForgottenPasswordStep(forgottenPasswordStep: ForgottenPasswordStep) {
        uiState.update { it.copy(step = forgottenPasswordStep) }
    }

    fun setBusy(newIsBusy: Boolean) {
        uiState.update { it.copy(isBusy = newIsBusy) }
    }

    fun setLogoResourceId(newLogoResourceId: Int) {
        uiState.update { it.copy(logoResourceId = newLogoResourceId) }
    }

    fun setSubmitEnabled(value: Boolean) {
        uiState.update { it.copy(isSubmitEnabled = value) }
    }
}
