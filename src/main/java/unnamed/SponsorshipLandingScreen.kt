/*
 * Renders the sponsorship landing page. The screen composable gets its view model from the current
 * factory and collects its combined list of UI states. It picks exactly one
 * SponsorshipLandingUiState and one FaqUiState from that list. It then hands the steps, the
 * optional FAQ handler and the FAQ state to the content composable inside a Scaffold with a
 * closeable title. The content lays out a scrollable column: a gradient header, a subheader, the
 * process steps, a call to action, a divider, a centered title and the optional FAQ. Sizes switch
 * on whether the available width exceeds 600.dp.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.landing.LandingProcess

@Composable
internal fun SponsorshipLandingContent(
    modifier: Modifier = Modifier,
    steps: List<LandingProcess.Step>,
    faq: FaqHandler?,
    faqState: FaqUiState,
    onRedirectionRequested: () -> Unit,
) {
    // BoxWithConstraints measures the space actually given to the content, after the Scaffold's
    // inner padding, so the layout choice follows that space rather than the whole screen.
    BoxWithConstraints(
        modifier = modifier
            .background(color = ThemeColors.background()),
    ) {
        // This flag comes from resource qualifiers and only changes the step width when the layout
        // is not wide.
        val isTabletLandscape = booleanResource(R.bool.tablet_landscape)
        // The comparison is strictly greater, so a width of exactly 600.dp still gets the narrow
        // layout.
        val isWide = maxWidth > 600.dp
        // rememberScrollState keeps the scroll position across recompositions.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = ThemeColors.background())
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier
                    .background(
                        brush = Brush.linearGradient(
                            listOf(ThemeColors.headerGradientStart(), ThemeColors.headerGradientEnd()),
                        ),
                    ),
            ) {
                // Wide and narrow layouts get different header images.
                if (isWide) {
                    SponsorshipLandingHeader(
                        headerImageUrl = "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/blt06ded2b85e124ef5/sponsorship-header-DSK",
                    )
                } else {
                    SponsorshipLandingHeader(
                        headerImageUrl = "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/blt8ba81a6423440855/sponsorship-header-MOB",
                    )
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = ThemeColors.surface())
                    .padding(start = 20.dp, top = 64.dp, end = 20.dp),
            ) {
                // Sets the maximum width of each step, and the wide case wins over the tablet
                // flag. For example, 700.dp gives 444.dp, 500.dp in tablet landscape gives 416.dp,
                // and 500.dp otherwise gives 335.dp.
                val width = when {
                    isWide -> 444.dp
                    isTabletLandscape -> 416.dp
                    else -> 335.dp
                }

                // The 416.dp cap is tied to the narrow case through addIf. fillMaxWidth comes
                // after it, so the subheader spans up to whatever cap applies.
                SponsorshipLandingSubheader(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .addIf(!isWide) { widthIn(max = 416.dp) }
                        .fillMaxWidth(),
                )
                Spacer(Modifier.height(48.dp))
                // Steps render in list order, and each one is followed by a 48.dp spacer,
                // including the last. An empty list leaves only the spacer after the subheader.
                steps.forEach { step ->
                    LandingProcessStepBase(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .widthIn(max = width),
                        step = step,
                    ) {
                        // The step-specific description fills the trailing content slot of the
                        // shared step layout.
                        SponsorshipLandingProcessStepDescription(step)
                    }
                    Spacer(Modifier.height(48.dp))
                }
            }
            // The call to action sits outside the surface-colored column, so it is drawn on the
            // outer background.
            LandingCallToAction(onRedirectionRequested = onRedirectionRequested)
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = ThemeColors.divider(),
            )
            Spacer(Modifier.height(64.dp))
            // Shares the 734.dp cap with the FAQ component below so the title and questions line
            // up.
            AppText(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .widthIn(max = 734.dp)
                    .fillMaxWidth(),
                text = stringResource(2132018825),
                style = title1,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(24.dp))
            // With a null handler the FAQ block is skipped and faqState goes unused, but the title
            // above is still shown.
            if (faq != null)
                FaqComponent(
                    handler = faq,
                    uiState = faqState,
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .widthIn(max = 734.dp),
                )
            Spacer(Modifier.height(90.dp))
        }
    }
}

@Composable
public fun SponsorshipLandingScreen(
    onCloseRequested: () -> Unit,
    onRedirectionRequested: () -> Unit,
) {
    // The viewModel initializer runs only when no instance is stored for the current owner. The
    // factory and the new SavedStateHandle are used once, and recompositions reuse that instance.
    val viewModelFactory = currentViewModelFactory()
    val viewModel: SponsorshipLandingViewModel = viewModel {
        viewModelFactory.create(SponsorshipLandingViewModel::class.java, createSavedStateHandle())
    }
    // Each emission of the combined state list triggers recomposition, and collection follows the
    // lifecycle instead of running while the screen is stopped.
    val uiStates by viewModel.state.collectAsStateWithLifecycle()
    // uiStates can hold several states, but exactly one SponsorshipLandingUiState must be among
    // them. An empty match is rethrown with a message naming the type. A second match makes
    // single() throw IllegalArgumentException, which propagates unchanged.
    val state = try {
        uiStates.filterIsInstance<SponsorshipLandingUiState>().single()
    } catch (e: NoSuchElementException) {
        throw Exception(
            "There is no uiState matching type " + SponsorshipLandingUiState::class.simpleName +
                ", please check your usage of CombinedStateFlowBuilder",
        )
    }
    // The same exactly-one rule applies to the FaqUiState entry.
    val faqState = try {
        uiStates.filterIsInstance<FaqUiState>().single()
    } catch (e: NoSuchElementException) {
        throw Exception(
            "There is no uiState matching type " + FaqUiState::class.simpleName +
                ", please check your usage of CombinedStateFlowBuilder",
        )
    }

    // systemBarsPadding keeps the scaffold clear of the system bars. innerPadding, passed to the
    // content, keeps the content below the top bar.
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            CloseableTitle(
                text = stringResource(2132018849),
                onClose = onCloseRequested,
            )
        },
    ) { innerPadding ->
        SponsorshipLandingContent(
            steps = state.steps,
            faq = viewModel.faq,
            faqState = faqState,
            onRedirectionRequested = onRedirectionRequested,
            modifier = Modifier.padding(innerPadding),
        )
    }
}
