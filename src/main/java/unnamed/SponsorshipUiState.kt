package unnamed

import com.lanlevio.chronodrive.model.api.sponsorship.Sponsorship

/** The sponsorship screen: the customer's sponsorship (cached or fetched), loading and error. */
data class SponsorshipUiState(
    val sponsorship: Sponsorship? = null,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isSponsorAnimationVisible: Boolean = false,
)
