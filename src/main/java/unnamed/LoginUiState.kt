/*
 * Holds the login screen's immutable state: the entered credentials, flags for failure,
 * connectivity and blocked-account errors, and flags that request an app reload or navigation. It
 * also holds a busy flag and an optional pair of delivery informations for the address-conflict
 * alert, whose second member may be null.
 */
package unnamed

import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.user.CustomerDeliveryInformation

data class LoginUiState(
    val logoResourceId: Int = R.drawable.logo_chrono_animee,
    val login: String = "",
    val password: String = "",
    val isLoginFailed: Boolean = false,
    val isNoConnectivityError: Boolean = false,
    val isAccountBlockedError: Boolean = false,
    val shouldReloadApp: Boolean = false,
    val shouldNavigateToStoreLocator: Boolean = false,
    val shouldNavigateToForgottenPassword: Boolean = false,
    val shouldShowAddressConflictAlert: Boolean = false,
    val addressConflictPair: Pair<CustomerDeliveryInformation, CustomerDeliveryInformation?>? = null,
    val isBusy: Boolean = false
)
