/*
 * Holds the create-account screen's UI state: entered field values, per-field error flags,
 * navigation and scroll triggers, and a busy flag. Every field defaults to empty, false or null.
 */
package unnamed

import com.lanlevio.chronodrive.R

/**
 * Every property is a read-only val, so state changes are made by copying.
 */
data class CreateAccountUiState(

    val logoResourceId: Int = R.drawable.logo_pic_courtepointe_blanc,

    val firstname: String = "",
    val email: String = "",
    val password: String = "",
    val phonePrefix: String = "",
    val phone: String = "",

    val isFirstnameError: Boolean = false,
    val isEmailError: Boolean = false,
    val isPasswordError: Boolean = false,
    val isPhoneError: Boolean = false,
    val phoneErrorLabel: String? = null,

    val shouldReloadApp: Boolean = false,
    val shouldNavigateToStoreLocator: Boolean = false,

    val isBusy: Boolean = false,

    val shouldScrollToFieldError: Boolean = false
)
