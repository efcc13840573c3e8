/*
 * Holds the sponsorship landing screen's steps, which start from the default step list.
 */
package unnamed

import com.lanlevio.chronodrive.model.landing.LandingProcess

data class SponsorshipLandingUiState(
    val steps: List<LandingProcess.Step> = StepListDefaults.initialSteps(),
)
