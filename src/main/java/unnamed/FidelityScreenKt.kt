package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import java.util.NoSuchElementException
import androidx.compose.foundation.layout.fillMaxSize

/**
 * Main screen Composable for Fidelity.
 * Orchestrates the state via ViewModel and delegates rendering to specific sub-components.
 *
 * @param onBackRequested Callback invoked when the user triggers a back navigation.
 * @param onSearchRequested Callback invoked when the user initiates a search.
 * @param onCartRequested Callback invoked when the user accesses the shopping cart.
 * @param onHomeRequested Callback invoked when the user resumes shopping.
 * @param onLandingPageRequested Callback invoked when the user asks to open the landing page.
 * @param onLegalPageRequested Callback invoked to display the legal page.
 */
@Composable
fun FidelityScreen(
    onBackRequested: () -> Unit,
    onSearchRequested: () -> Unit,
    onCartRequested: () -> Unit,
    onHomeRequested: () -> Unit,
    onLandingPageRequested: () -> Unit,
    onLegalPageRequested: () -> Unit
) {
    // Read during composition, outside the initializer lambda, because that lambda runs only when
    // this owner holds no FidelityViewModel yet.
    val viewModelFactory = currentViewModelFactory()
    val viewModel: FidelityViewModel = viewModel {
        viewModelFactory.create(FidelityViewModel::class.java, createSavedStateHandle())
    }
    // Collection pauses while the lifecycle is below STARTED, and each emitted list recomposes
    // this screen.
    val items by viewModel.items.collectAsStateWithLifecycle()
    // The combined items list is expected to hold one state of each requested type
    val uiState = try {
        // A NoSuchElementException here is turned into an Exception naming the missing type, so a
        // list without a FidelityUiState fails with a clear message.
        items.filterIsInstance<FidelityUiState>().first()
    } catch (e: NoSuchElementException) {
        throw Exception(
            "There is no uiState matching type " + FidelityUiState::class.simpleName +
                ", please check your usage of CombinedStateFlowBuilder"
        )
    }
    // Same rule for the toast state: the combined list must also carry a ToastComponentUiState.
    val toastUiState = try {
        items.filterIsInstance<ToastComponentUiState>().first()
    } catch (e: NoSuchElementException) {
        throw Exception(
            "There is no uiState matching type " + ToastComponentUiState::class.simpleName +
                ", please check your usage of CombinedStateFlowBuilder"
        )
    }
    // The top bar title is always empty, whatever state is shown.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            MainTopBar(
                title = "",
                onBack = onBackRequested,
                onSearchClick = onSearchRequested,
                onCartClick = onCartRequested
            )
        },
        content = { innerPadding ->
            FidelityBackground(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
            ) {
                // Each state fills the whole background; only one of loading, error or content is
                // shown at a time.
                when (uiState) {
                    is FidelityUiState.Loading -> FidelityLoadingContent(modifier = Modifier.fillMaxSize())
                    is FidelityUiState.Error -> FidelityError(
                        modifier = Modifier.fillMaxSize(),
                        onFirstActionClicked = {
                            onHomeRequested()
                            viewModel.trackResumeShopping()
                        }
                    )
                    is FidelityUiState.Content -> FidelityContent(
                        modifier = Modifier.fillMaxSize(),
                        content = uiState,
                        onTabSelected = viewModel::selectAndTrackTab,
                        onCopyVoucherCode = viewModel::applyVoucherCode,
                        onResumeShoppingClicked = {
                            onHomeRequested()
                            viewModel.trackResumeShopping()
                        },
                        onKnowMoreClicked = {
                            onLandingPageRequested()
                            viewModel.trackInformations()
                        },
                        onLegalPageRequested = onLegalPageRequested
                    )
                }
                // Composed after the state branch so the toast is present in every state, inset
                // 16dp at the sides and 32dp from the bottom.
                ToastComponent(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(start = 16.dp, end = 16.dp, bottom = 32.dp),
                    manager = viewModel.settingsState,
                    uiState = toastUiState,
                )
            }
        }
    )
}
