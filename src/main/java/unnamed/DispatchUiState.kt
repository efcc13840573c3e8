package unnamed

import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.customer_evaluations.CustomerEvaluations

/** State of the dispatch screen: one-shot navigation requests, the errors it opens with, logo and rating. */
data class DispatchUiState(
    val shouldNavigateToLogin: Boolean = false,
    val shouldNavigateToCreateAccount: Boolean = false,
    val shouldNavigateToEnvironmentSelect: Boolean = false,
    val navigateToStoreLocator: Boolean = false,
    val isSessionExpiredError: Boolean = false,
    val isAccountDeleted: Boolean = false,
    val environmentName: String = "",
    val resourceId: Int = R.drawable.logo_chrono_animee,
    val evaluations: CustomerEvaluations? = null,
)
