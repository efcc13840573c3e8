package unnamed

import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.compose.component.faq.models.FaqComponentFactory
import com.lanlevio.chronodrive.model.api.sponsorship.Sponsorship
import com.lanlevio.chronodrive.model.landing.LandingProcess
import kotlinx.coroutines.flow.MutableStateFlow

/** The fidelity programme's landing page: its steps, its additional infos and its FAQ. */
data class FidelityLandingUiState(
    val steps: List<LandingProcess.Step>,
    val additionalInfos: List<LandingProcess.AdditionalInfo>,
)

/** View model of the fidelity landing screen (route fidelity_landing). */
class FidelityLandingViewModel : BaseViewModel() {

    private val faqHandler = FaqHandler(FaqComponentFactory.faqFidelity)

    private val landingState = MutableStateFlow(
        FidelityLandingUiState(LoyaltyContentProvider.getSteps(), LoyaltyContentProvider.getAdditionalInfos())
    )

    val uiState = StateFlowBuilder()
        .withStateFlow(landingState)
        .withStateFlow(faqHandler.uiState)
        .getStateFlow()

    fun getFaqState(): FaqHandler = faqHandler

    /** Static content: nothing to inject. */
    override fun injectComponent(applicationComponent: ApplicationComponent) {}
}

/** View model of the sponsorship landing screen (route sponsorship_landing). */
class SponsorshipLandingViewModel : BaseViewModel() {

    val faq: FaqHandler = FaqHandler(FaqComponentFactory.faqSponsorship)

    private val landingState = MutableStateFlow(SponsorshipLandingUiState())

    val state = StateFlowBuilder()
        .withStateFlow(landingState)
        .withStateFlow(faq.uiState)
        .getStateFlow()

    /** Static content: nothing to inject. */
    override fun injectComponent(applicationComponent: ApplicationComponent) {}
}

/** The sponsorship process's steps, on the sponsorship's "how it works" pictures. */
object StepListDefaults {
    fun initialSteps(): List<LandingProcess.Step> = listOf(
        LandingProcess.Step(
            imageUrl = Sponsorship.SPONSORSHIP_HOW_THAT_WORK_IMAGE_1,
            stepNumber = 1,
            title = R.string.sponsorship_landing_step1_title,
            description = R.string.sponsorship_landing_step1_desc,
        ),
        LandingProcess.Step(
            imageUrl = Sponsorship.SPONSORSHIP_HOW_THAT_WORK_IMAGE_2,
            stepNumber = 2,
            title = R.string.sponsorship_landing_step2_title,
            description = R.string.sponsorship_landing_step2_desc,
        ),
        LandingProcess.Step(
            imageUrl = Sponsorship.SPONSORSHIP_HOW_THAT_WORK_IMAGE_3,
            stepNumber = 3,
            title = R.string.sponsorship_landing_step3_title,
            description = R.string.sponsorship_landing_step3_desc,
            disclaimer = R.string.sponsorship_landing_step3_disclaimer,
        ),
    )
}
