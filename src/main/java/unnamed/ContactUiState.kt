package unnamed

import com.lanlevio.chronodrive.util.enumclass.CivilityEnum

/**
 * The contact form: the visitor's identity (asked only in discovery mode), subject and message,
 * the store's contact details and the outcome of sending.
 */
data class ContactUiState(
    val isDiscoveryMode: Boolean = false,
    val contactEmail: String = "",
    val contactPhone: String = "",
    val civility: CivilityEnum = CivilityEnum.NONE,
    val firstName: String = "",
    val lastName: String? = null,
    val email: String = "",
    val phone: String? = null,
    val subject: String = "",
    val message: String = "",
    val isSwitchMessage: Boolean = false,
    val isLoading: Boolean = false,
    val isInternetErrorRequested: Boolean = false,
    val isGenericErrorShown: Boolean = false,
    val isFormSent: Boolean = false,
) {
    /** A civility was chosen, so the visitor's identity goes with the message. */
    val isCivilityValid: Boolean get() = civility != CivilityEnum.NONE
}
