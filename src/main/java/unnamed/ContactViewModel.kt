/*
 * Holds a contact form's state and sends it. The fields live in one ContactUiState flow that each
 * setter replaces with a copy, and uiStateFlow exposes that flow read-only. The init block loads
 * the current site content once to fill in the contact email, the phone and the discovery flag.
 * postContactForm then posts the form through sendContactFormUseCase and turns the outcome into a
 * sent, internet-error or generic-error flag, each of which also clears isLoading.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.util.enumclass.CivilityEnum
import com.lanlevio.chronodrive.model.sites.contact.ContactUserBody
import com.lanlevio.chronodrive.model.webview.SwitchMessageDataForm
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ContactViewModel(val savedStateHandle: SavedStateHandle) : BaseViewModel() {

    @Inject
    lateinit var getCurrentSiteContentUseCase: GetCurrentSiteContentUseCase

    @Inject
    lateinit var sendContactFormUseCase: SendContactFormUseCase

    @Inject
    lateinit var appContext: Context

    @Inject
    lateinit var userConnectionProvider: UserConnectionProvider

    private val state = MutableStateFlow(ContactUiState())

    /**
     * Site chosen by a switch message form or by setSiteId; null falls back to contentSiteId.
     */
    private var siteId: String? = null

    /**
     * Stays empty until the init load finishes, and also when the site content is null.
     */
    private var contentSiteId = ""

    val uiStateFlow: StateFlow<ContactUiState> = state.asStateFlow()

    init {
        // Must run before the coroutine below, which reads lateinit fields that throw while unset.
        injectApplicationComponent()

        viewModelScope.launch {
            // Only the first emission is used; later site changes do not refresh this state.
            val currentSiteContent = getCurrentSiteContentUseCase().first()

            state.update {
                it.copy(
                    isDiscoveryMode = DiscoveryModeChecker.isDiscoveryMode(userConnectionProvider),
                    contactEmail = currentSiteContent?.contactEmail() ?: "",
                    contactPhone = currentSiteContent?.contactPhone() ?: "",
                )
            }

            contentSiteId = currentSiteContent?.id ?: ""
        }
    }

    fun postContactForm() {
        setLoading(true)

        // Le site du formulaire prime sur celui du contenu courant
        val countryContactParam = siteId ?: contentSiteId
        viewModelScope.launch {
            val isCivilityValid = state.value.isCivilityValid

            // Contact details go along only when the civility is valid; otherwise the body is null
            // and only the subject and message are sent.
            val contactUserBody = if (isCivilityValid) {
                ContactUserBody(
                    state.value.civility.apiValue,
                    state.value.firstName,
                    state.value.lastName,
                    state.value.email,
                    state.value.phone
                )
            } else {
                null
            }

            val responseErrorCatched = try {
                sendContactFormUseCase(
                    countryContactParam,
                    state.value.subject,
                    state.value.message,
                    contactUserBody
                )

                // Reached only if the send returns without throwing; an exception skips it and is
                // mapped by toApiResponseError.
                markFormSent()
                null
            } catch (e: Throwable) {
                toApiResponseError(e)
            }

            if (responseErrorCatched != null) {
                // A message containing either network phrase shows the internet error; a null or
                // other message falls to the generic error.
                when {
                    responseErrorCatched.error?.contains("No network available") == true ||
                            responseErrorCatched.error?.contains("Unable to resolve host") == true ->
                        setInternetErrorRequested(newIsNotInternetRequested = true)
                    else -> notifyGenericError()
                }
            }
        }
    }

    fun setSiteId(siteId: String?) {
        // Overrides the content site for later sends; passing null restores the content site.
        this.siteId = siteId
    }

    override fun injectComponent(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    fun applySwitchMessageForm(form: SwitchMessageDataForm) {
        // Prefills a switch message with a fixed subject from resources and the form's content or
        // an empty string, then takes the form's siteId, which may be null.
        state.update {
            it.copy(
                subject = appContext.getString(R.string.common_switch_message_content),
                message = form.content ?: "",
                isSwitchMessage = true
            )
        }

        setSiteId(form.siteId)
    }

    fun setCivility(newCivility: CivilityEnum) {
        state.update {
            it.copy(civility = newCivility)
        }
    }

    fun setFirstName(value: String) {
        state.update {
            it.copy(firstName = value)
        }
    }

    fun setLastName(value: String) {
        state.update {
            it.copy(lastName = value)
        }
    }

    fun setEmail(value: String) {
        state.update {
            it.copy(email = value)
        }
    }

    fun setPhone(value: String) {
        state.update {
            it.copy(phone = value)
        }
    }

    fun setSubject(value: String) {
        state.update {
            it.copy(subject = value)
        }
    }

    fun setMessage(value: String) {
        state.update {
            it.copy(message = value)
        }
    }

    fun setInternetErrorRequested(newIsNotInternetRequested: Boolean) {
        state.update {
            // Clears loading too, since this is also an end state of postContactForm.
            it.copy(isLoading = false, isInternetErrorRequested = newIsNotInternetRequested)
        }
    }

    fun notifyGenericError() {
        state.update {
            it.copy(isLoading = false, isGenericErrorShown = true)
        }
    }

    fun markFormSent() {
        state.update {
            it.copy(isLoading = false, isFormSent = true)
        }
    }

    private fun setLoading(isLoading: Boolean) {
        state.update {
            it.copy(isLoading = isLoading)
        }
    }
}
