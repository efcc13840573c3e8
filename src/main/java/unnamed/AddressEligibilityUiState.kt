/*
 * Holds the state of an address eligibility screen: search query and predictions, eligibility
 * result and content, and boolean flags for alerts, login, account creation, reload and close
 * requests.
 */
package unnamed

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.lanlevio.chronodrive.model.lad.address_eligibility.LadEligibilityContent
import com.lanlevio.chronodrive.model.user.PlaceEligibility

/**
 * Defaults describe an idle, non-editing state with empty query and results, no eligibility yet
 * and drive mode on; a changed state is a new instance made with copy.
 */
data class AddressEligibilityUiState(
    val isBusy: Boolean = false,
    val isEditing: Boolean = false,
    val isFromChangeMode: Boolean = false,
    val query: String = "",
    val resultList: List<AutocompletePrediction> = emptyList(),
    val hasNoResult: Boolean = false,
    val isPermissionRequested: Boolean = false,
    val placeEligibility: PlaceEligibility? = null,
    val eligibilityContent: LadEligibilityContent = LadEligibilityContent(),
    val isResultNotifyChecked: Boolean = false,
    val isCloseRequested: Boolean = false,
    val shouldShowCartAlert: Boolean = false,
    val shouldShowSlotAlert: Boolean = false,
    val shouldShowDeliverySiteChangeCartAlert: Boolean = false,
    val shouldShowConfirmNonEligibleAddress: Boolean = false,
    val isReloadAppRequested: Boolean = false,
    val isDiscoveryMode: Boolean = false,
    val isLoginRequested: Boolean = false,
    val isCreateAccountRequested: Boolean = false,
    val isDriveMode: Boolean = true,
    val email: String = "",
    val moreInfosUrl: String = ""
)
