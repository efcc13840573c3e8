/*
 * Builds a Compose landing screen. The entry composable gets its view model from the current
 * factory, collects the combined ui-state list and picks the landing and FAQ states out of it by
 * type. It then passes plain data and callbacks through a Scaffold to a scrolling body. The body
 * picks widths from the measured maxWidth and a boolean tablet resource, and lays out a header, an
 * intro, one block per step, an additional-info row with a hero image, a redirect block, a title
 * and an optional FAQ. Link clicks go to the caller when they are deep links; other URLs open
 * externally, and failures are logged.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanlevio.chronodrive.model.common.Ratio
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.landing.LandingProcess

@Composable
fun FidelityLandingScreen(onCloseRequested: () -> Unit, onRedirectionRequested: () -> Unit, onDeeplinkRequested: (String) -> Unit) {
    // The factory is read here and only used inside the initializer, which runs when the view
    // model is first created for this owner; the SavedStateHandle comes from that creation's
    // extras.
    val viewModelFactory = currentViewModelFactory()
    val viewModel: FidelityLandingViewModel = viewModel {
        viewModelFactory.create(FidelityLandingViewModel::class.java, createSavedStateHandle())
    }
    // Collection runs only while the lifecycle is at least STARTED, and each new list recomposes
    // the screen.
    val uiStates by viewModel.uiState.collectAsStateWithLifecycle()
    // Both lookups throw if the list holds no entry of the requested type, so the view model must
    // always emit both states.
    val landingPageState: FidelityLandingUiState = uiStates.uiStateOf()
    val faqUiState: FaqUiState = uiStates.uiStateOf()
    val context: Context = LocalContext.current

    FidelityLandingContent(
        steps = landingPageState.steps, additionalInfos = landingPageState.additionalInfos,
        faqState = viewModel.getFaqState(), faqUiState = faqUiState,
        onCloseRequested = onCloseRequested, onRedirectionRequested = onRedirectionRequested,
        onDeeplinkRequested = { url -> openLinkOrDeeplink(onDeeplinkRequested, context, url) }
    )
}

// Picks the single ui state of the given type out of the combined ui states.
private inline fun <reified T : Any> List<Any>.uiStateOf(): T =
    try {
        // filterIsInstance also matches subtypes; with several matches the earliest entry wins,
        // and no match makes first() throw, which becomes a plain Exception naming the type.
        filterIsInstance<T>().first()
    } catch (e: NoSuchElementException) {
        throw Exception(
            "There is no uiState matching type ${T::class.simpleName}, please check your usage of CombinedStateFlowBuilder"
        )
    }

/**
 * Deep links are handed to the caller unchanged; any other URL is opened externally, and an
 * Exception there is logged and not propagated, so a bad URL leaves the screen as it is.
 */
private fun openLinkOrDeeplink(onDeeplinkRequested: (String) -> Unit, context: Context, url: String) {
    when {
        url.isDeepLink -> onDeeplinkRequested(url)
        else -> try {
            Utils.openExternalUrl(context, url)
        } catch (error: Exception) {
            Logger.error(error, "Error failed to open link for URL: $url")
        }
    }
}

@Composable
private fun FidelityLandingContent(
    steps: List<LandingProcess.Step>,
    additionalInfos: List<LandingProcess.AdditionalInfo>,
    faqState: FaqHandler?, faqUiState: FaqUiState,
    onCloseRequested: () -> Unit, onRedirectionRequested: () -> Unit,
    onDeeplinkRequested: (String) -> Unit
) {
    // This flag comes from resources, not from the measured width, so a device can be flagged as a
    // tablet yet still be narrower than 600dp.
    val isTablet = booleanResource(R.bool.is_tablet)
    Scaffold(
        modifier = Modifier.screenModifier(),
        topBar = {
            FidelityCloseButton(onCloseRequested)
        },
        content = { paddingContent ->
            FidelityLandingScaffold(
                isTablet,
                onRedirectionRequested,
                faqState,
                steps,
                additionalInfos,
                faqUiState,
                onDeeplinkRequested,
                paddingContent
            )
        }
    )
}

@Composable
private fun FidelityCloseButton(onCloseRequested: () -> Unit) {
    CloseableTitle(
        text = stringResource(id = 2132017924),
        onClose = onCloseRequested
    )
}

@Composable
private fun FidelityLandingScaffold(
    isTablet: Boolean,
    onRedirectionRequested: () -> Unit,
    faqState: FaqHandler?,
    steps: List<LandingProcess.Step>,
    additionalInfos: List<LandingProcess.AdditionalInfo>,
    faqUiState: FaqUiState,
    onDeeplinkRequested: (String) -> Unit,
    innerPadding: PaddingValues
) {
    BoxWithConstraints(
        modifier = Modifier
            .background(ScreenBackgroundColor)
            .padding(innerPadding),
    ) {
        // BoxWithConstraints measures after the inner padding is applied, and the body reads
        // maxWidth through its scope receiver.
        FidelityLandingBody(isTablet, onRedirectionRequested, faqState, steps, additionalInfos, faqUiState, onDeeplinkRequested)
    }
}

@Composable
private fun BoxWithConstraintsScope.FidelityLandingBody(
    isTablet: Boolean,
    onRedirectionRequested: () -> Unit,
    faqState: FaqHandler?,
    steps: List<LandingProcess.Step>,
    additionalInfos: List<LandingProcess.AdditionalInfo>,
    faqUiState: FaqUiState,
    onDeeplinkRequested: (String) -> Unit
) {
    // Example: a maxWidth of 700dp gives isTabletSmall true and isTabletLarge false, while 1000dp
    // sets both.
    val isTabletSmall = maxWidth > 600.dp
    val isTabletLarge = maxWidth > 946.dp

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (isTabletSmall) {
            FidelityLandingHeader(modifier = Modifier.fillMaxWidth())
        } else {
            FidelityLandingHeader(modifier = Modifier.fillMaxWidth())
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(SectionBackgroundColor)
                .padding(start = 20.dp, top = 64.dp, end = 20.dp)
        ) {
            // Width wins over the resource flag. Example: a 700dp layout gets 444dp, a
            // tablet-flagged layout at 560dp gets 416dp, and a 360dp phone gets 335dp.
            val stepsMaxWidth = when {
                isTabletSmall -> 444.dp
                isTablet -> 416.dp
                else -> 335.dp
            }

            FidelityLandingIntro(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .addIf(!isTabletSmall) { widthIn(max = 416.dp) }
                    .fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(48.dp))

            // Every step, including the last, is followed by a 48dp spacer, so the section always
            // ends with that gap before the info row; an empty list leaves only the intro.
            steps.forEachIndexed { _, step ->
                LandingProcessStepBase(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .withStepsMaxWidth(stepsMaxWidth),
                    step = step
                ) {
                    SponsorshipLandingProcessStepDescription(step)
                }
                Spacer(modifier = Modifier.height(48.dp))
            }
        }

        // Both flags are passed on: isTablet drives extra padding and a fixed info width, and
        // isTabletLarge adds a gap between the picture and the info.
        FidelityAdditionalInfoRow(isTablet, isTabletLarge, additionalInfos)

        FidelityLandingRedirectBloc(
            modifier = Modifier.fillMaxWidth(),
            onRedirectionRequested = onRedirectionRequested
        )
        Spacer(modifier = Modifier.height(64.dp))

        AppText(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .widthIn(max = 734.dp)
                .fillMaxWidth(),
            text = stringResource(id = R.string.chronopharmacie_as_title),
            style = emphasis,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(24.dp))

        // The FAQ is drawn only for a non-null handler, but the title above it and the 90dp spacer
        // below stay either way.
        faqState?.let { state: FaqHandler ->
            FaqComponent(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .widthIn(max = 734.dp),
                handler = state, uiState = faqUiState, onLinkClick = onDeeplinkRequested)
        }
        Spacer(modifier = Modifier.height(90.dp))
    }
}

private fun Modifier.withStepsMaxWidth(stepsMaxWidth: Dp) =
    this.widthIn(max = stepsMaxWidth)

private fun Modifier.withTopPadding() =
    this.padding(top = 24.dp)

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun FidelityAdditionalInfoRow(
    isTablet: Boolean,
    isTabletLarge: Boolean,
    additionalInfos: List<LandingProcess.AdditionalInfo>
) {
    // FlowRow moves the info onto its own line when it does not fit beside the picture, with 40dp
    // between lines and the items centered.
    FlowRow(
        modifier = Modifier
            .background(ScreenBackgroundColor)
            .padding(start = 20.dp, top = 40.dp, end = 20.dp, bottom = 80.dp)
            .addIf(isTablet) { withTopPadding() },
        horizontalArrangement = Arrangement.Center,
        verticalArrangement = Arrangement.spacedBy(40.dp),
        itemVerticalAlignment = Alignment.CenterVertically
    ) {
        // The same Ratio feeds both aspectRatio and the loader, so the picture and its box agree;
        // heightIn caps the height at 469dp.
        val ratio = Ratio(375, 469)
        FidelityLoadPicture(
            Modifier
                .heightIn(max = 469.dp)
                .aspectRatio(ratio.toFloat()),
            LoyaltyContentProvider.getHeroImageUrl(),
            null,
            ratio = ratio
        )
        // The extra 16dp gap is added only above 946dp, where the picture and the info can share a
        // line.
        if (isTabletLarge) {
            Spacer(modifier = Modifier.width(16.dp))
        }
        FidelityLandingAdditionalInfo(
            modifier = Modifier.addIf(isTablet) { withFixedWidth() },
            additionalInfo = additionalInfos
        )

    }
}

private fun Modifier.withFixedWidth(): Modifier = this.width(416.dp)
