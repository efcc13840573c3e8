package unnamed

import com.lanlevio.chronodrive.R

/** Steps of the forgotten-password screen: asking the e-mail, then telling the mail was sent. */
enum class ForgottenPasswordStep { Email, EmailSent }

/** State of the forgotten-password screen; errorMessageResId 0 means no inline error. */
data class ForgottenPasswordUiState(
    val logoResourceId: Int = R.drawable.logo_chrono_animee,
    val email: String = "",
    val errorMessageResId: Int = 0,
    val step: ForgottenPasswordStep = ForgottenPasswordStep.Email,
    val isBusy: Boolean = false,
    val isSubmitEnabled: Boolean = false,
    val isSuccess: Boolean = false,
    val headerText: String? = null,
    val mainText: String? = null,
)

/** The forgotten-password screen's state with its toast. */
data class ForgottenPasswordCombinedState(
    val uiState: ForgottenPasswordUiState,
    val errorToastUiState: ToastComponentUiState,
)
