/*
 * Builds the sponsorship screen. It gets a SponsorshipViewModel from the current factory and
 * collects the view model's list of UI states while the lifecycle allows. From that list it takes
 * the single SponsorshipUiState. A Scaffold shows a top bar with back, search and cart actions
 * above a body. The body shows a loading view, a code card or a details card, and the card
 * callbacks call the view model.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.booleanResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import java.util.NoSuchElementException

@Composable
fun SponsorshipScreen(
    onKnowMoreAboutSponsorshipRequested: () -> Unit,
    onBackRequested: () -> Unit,
    onSearchRequested: () -> Unit,
    onCartRequested: () -> Unit,
) {
    val viewModelFactory = currentViewModelFactory()
    // The lambda runs only when the viewModel call creates the instance, with a SavedStateHandle
    // built from the creation extras. Later recompositions get the same view model back.
    val composeViewModel = viewModel<SponsorshipViewModel> {
        viewModelFactory.create(SponsorshipViewModel::class.java, createSavedStateHandle())
    }
    val uiStates by composeViewModel.uiStateFlow.collectAsStateWithLifecycle()
    // single() requires exactly one SponsorshipUiState in the list. If there is none, the error is
    // rethrown with a hint about the state builder. If there is more than one,
    // IllegalArgumentException is thrown and is not caught here.
    val uiState = try {
        uiStates.filterIsInstance<SponsorshipUiState>().single()
    } catch (e: NoSuchElementException) {
        throw Exception("There is no uiState matching type ${SponsorshipUiState::class.simpleName}, please check your usage of CombinedStateFlowBuilder")
    }

    ObserveLifecycle(composeViewModel, LocalLifecycleOwner.current.lifecycle)
    Scaffold(
        modifier = Modifier.fillMaxSize().background(color = ThemeColors.pageBackground()),
        topBar = {
            SponsorshipTopBar(onBackRequested, onSearchRequested, onCartRequested)
        },
    ) { innerPadding ->
        SponsorshipBody(uiState, composeViewModel, onKnowMoreAboutSponsorshipRequested, innerPadding)
    }
}

@Composable
fun SponsorshipTopBar(onBackRequested: () -> Unit, onSearchRequested: () -> Unit, onCartRequested: () -> Unit) {
    TopBar(
        title = "",
        onBackRequested = onBackRequested,
        onSearchRequested = onSearchRequested,
        onCartRequested = onCartRequested,
    )
}

@Composable
fun SponsorshipBody(uiState: SponsorshipUiState, composeViewModel: SponsorshipViewModel, onKnowMoreAboutSponsorshipRequested: () -> Unit, contentPadding: PaddingValues) {
    val modifier = Modifier.padding(paddingValues=contentPadding)
    val sponsorship = uiState.sponsorship
    val isLoading = uiState.isLoading
    val isSponsorAnimationVisible = uiState.isSponsorAnimationVisible
    val scrollState = rememberScrollState()
    val isTabletResource = booleanResource(2131034123)
    // The code card shows when a sponsorship exists and either orders are still missing to reach
    // it, or it has not sponsored yet but has a code. A null sponsorship always leads to the
    // details card.
    val showCodeCard = sponsorship != null && sponsorship.hasMissingOrdersToAccessSponsorship() || sponsorship != null && !sponsorship.hasSponsored() && sponsorship.hasCode()
    // Loading wins over both cards, whatever the sponsorship holds.
    if (isLoading) {
        SponsorshipLoadingContent()
    } else if (showCodeCard) {
        // Only the code card adds full width and the page background. Both cards share one
        // remembered scroll state, so the scroll position carries over when the branch switches.
        SponsorshipCodeCard(modifier.fillMaxWidth().background(color=ThemeColors.pageBackground()).verticalScroll(scrollState), sponsorship, isTabletResource, {
            onKnowMoreClicked(composeViewModel)
        }, composeViewModel::shareSponsorship, onKnowMoreAboutSponsorshipRequested)
    } else {
        // Here sponsorship can still be null, so the details card receives it as it is.
        SponsorshipDetailsCard(modifier.verticalScroll(scrollState), sponsorship, isTabletResource, isSponsorAnimationVisible, {
            onSponsorshipDisabled(composeViewModel)
        }, {
            onSponsorshipAddClicked(composeViewModel)
        }, composeViewModel::shareSponsorship, onKnowMoreAboutSponsorshipRequested)
    }
}

/**
 * The know-more click and the add click both end in copySponsorCode.
 */
fun onKnowMoreClicked(composeViewModel: SponsorshipViewModel) {
    composeViewModel.copySponsorCode()
}

fun onSponsorshipDisabled(composeViewModel: SponsorshipViewModel) {
    composeViewModel.setSponsorAnimationVisible(false)
}

fun onSponsorshipAddClicked(composeViewModel: SponsorshipViewModel) {
    composeViewModel.copySponsorCode()
}
