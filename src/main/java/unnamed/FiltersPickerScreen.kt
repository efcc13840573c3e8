/*
 * Shows a picker where the user toggles filter facet values and sort fields, then either validates
 * the selection or closes. The screen composable gets its view model from a factory, collects the
 * view model's state list, and takes the screen state by type and the toast state by position. It
 * then hands plain values and view model method references to a stateless content composable. The
 * content lays out the top bar, bottom bar, error toast and facet list. Its only local state is a
 * flag that shows a confirmation dialog when the user closes with unsaved edits.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanlevio.chronodrive.compose.ui.filters_picker.models.FiltersPickerFacet
import com.lanlevio.chronodrive.compose.ui.filters_picker.models.FiltersPickerFacetValue
import com.lanlevio.chronodrive.compose.ui.filters_picker.models.FiltersPickerSortableField
import com.lanlevio.chronodrive.compose.ui.filters_picker.models.FiltersPickerUiState

/**
 * Links the view model to the content, and on validation sends the encoded filter snapshot to the
 * caller.
 */
@Composable
fun FiltersPickerScreen(
    onValidateFiltersRequested: (filterBase64SnapshotJson: String) -> Unit,
    onCloseRequested: () -> Unit
) {
    // The factory is read here during composition and captured by the initializer below, which
    // runs only when this owner has no FiltersPickerViewModel yet.
    val viewModelFactory = currentViewModelFactory()
    val viewModel: FiltersPickerViewModel = viewModel {
        // The initializer's receiver is the creation extras, so createSavedStateHandle gives the
        // view model a handle bound to this owner's saved state.
        viewModelFactory.create(FiltersPickerViewModel::class.java, createSavedStateHandle())
    }
    // Collection pauses while the lifecycle is below STARTED, and each new list triggers
    // recomposition.
    val uiStates by viewModel.stateFlow.collectAsStateWithLifecycle()
    // The combined state list holds the screen state and, at index 1, the error toast state
    val uiState = try {
        // Takes the first element that is a FiltersPickerUiState, wherever it sits in the list;
        // when there is none, first() throws and the error is rethrown with a clearer message.
        uiStates.filterIsInstance<FiltersPickerUiState>().first()
    } catch (e: NoSuchElementException) {
        throw Exception(
            "There is no uiState matching type " + FiltersPickerUiState::class.simpleName +
                ", please check your usage of CombinedStateFlowBuilder"
        )
    }
    // Unlike the screen state, the toast state is found by position, so the cast throws
    // ClassCastException if a different type sits at index 1.
    val errorToastComponentUiState = uiStates[1] as ToastComponentUiState

    // On validation, commitFilters runs before getFilterSnapshotJson, so the snapshot sent to the
    // caller is read after the commit; swapping the two calls would read it before the commit.
    FiltersPickerContent(
        facets = uiState.facets,
        sortableFields = uiState.sortableFields,
        hasActiveFilters = uiState.hasActiveFilters,
        numberOfProductThatCanBeFound = uiState.numberOfProductThatCanBeFound,
        onResetRequested = viewModel::clearFilters,
        onSortSelected = viewModel::toggleSortableField,
        onFilterSelected = viewModel::toggleFacetValue,
        onValidateRequested = {
            viewModel.commitFilters()
            onValidateFiltersRequested(viewModel.getFilterSnapshotJson())
        },
        onCloseRequested = onCloseRequested,
        areActiveFiltersOrSortEdited = uiState.areActiveFiltersOrSortEdited,
        onUpdateFacetPanelCollapseRequested = viewModel::toggleFacetOpen,
        errorToastComponent = {
            ErrorToast(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 32.dp),
                manager = viewModel.loadingController,
                uiState = errorToastComponentUiState
            )
        }
    )

}

/**
 * Stateless apart from the dialog flag: all data comes in as parameters and every user action goes
 * out through a callback.
 */
@Composable
fun FiltersPickerContent(
    facets: List<FiltersPickerFacet>,
    sortableFields: List<FiltersPickerSortableField>,
    hasActiveFilters: Boolean,
    numberOfProductThatCanBeFound: Int,
    onResetRequested: () -> Unit,
    onSortSelected: (FiltersPickerSortableField) -> Unit,
    onFilterSelected: (FiltersPickerFacetValue) -> Unit,
    onValidateRequested: () -> Unit,
    errorToastComponent: @Composable () -> Unit,
    onCloseRequested: () -> Unit,
    areActiveFiltersOrSortEdited: Boolean,
    onUpdateFacetPanelCollapseRequested: (FiltersPickerFacet) -> Unit,
) {
    // Held with remember, not rememberSaveable, so the dialog flag goes back to false when the
    // composition is recreated.
    val isFacetAndSortBackPressedAlertDialogVisible = remember { mutableStateOf(false) }

    // The dialog is a later child of this Box, so it draws on top of the whole Scaffold.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Both bars are padded by the system bar insets, and the toast uses the centered floating
        // action button slot.
        Scaffold(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = ScreenBackgroundColor,
                ),
            bottomBar = {
                FiltersPickerBottomBar(
                    modifier = Modifier
                        .background(color = ScreenBackgroundColor)
                        .windowInsetsPadding(WindowInsets.navigationBars),
                    numberOfProducts = numberOfProductThatCanBeFound,
                    onValidateClicked = onValidateRequested
                )
            },
            topBar = {
                FiltersPickerTopBar(
                    modifier = Modifier
                        .background(color = ScreenBackgroundColor)
                        .windowInsetsPadding(WindowInsets.statusBars),
                    hasActiveFilters = hasActiveFilters,
                    onResetClicked = onResetRequested,
                    onCloseClicked = {
                        // Pending edits must be confirmed before leaving
                        if (areActiveFiltersOrSortEdited) {
                            isFacetAndSortBackPressedAlertDialogVisible.value = true
                        } else {
                            // With no edited filters or sort, closing skips the dialog.
                            onCloseRequested()
                        }
                    },
                )
            },
            floatingActionButton = errorToastComponent,
            floatingActionButtonPosition = FabPosition.Center
        ) { innerPadding ->
            Box(
                modifier = Modifier
                    .padding(paddingValues = innerPadding)
                    .bottomInnerShadow(color = ThemeColors.shadowColor.copy(alpha = 0.06f), height = 16.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // Toggles go through the callbacks to the view model, whose next state comes back
                // here as new facets and sortableFields.
                FacetsAndSortsSelectableView(
                    modifier = Modifier
                        .background(color = ThemeColors.background)
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth(),
                    facets = facets,
                    sortableFields = sortableFields,
                    onFacetSelected = onFilterSelected,
                    onSortSelected = onSortSelected,
                    onUpdateFacetPanelCollapseRequested = onUpdateFacetPanelCollapseRequested
                )
            }
        }

        // The dialog content stays composed while it fades out, not only while the flag is true.
        AnimatedVisibility(
            visible = isFacetAndSortBackPressedAlertDialogVisible.value,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The dismiss action validates, which commits and sends the snapshot, before hiding
            // the dialog; the other action leaves without validating.
            FacetAndSortBackPressedAlertDialog(
                onDismissRequest = {
                    onValidateRequested()
                    isFacetAndSortBackPressedAlertDialogVisible.value = false
                },
                onDismissAndLeaveRequest = {
                    onCloseRequested()
                    isFacetAndSortBackPressedAlertDialogVisible.value = false
                }
            )

            // Registered only while the dialog content is composed, so a back press hides the
            // dialog instead of leaving the screen; once the content is gone, back presses go to
            // other handlers.
            BackHandler {
                isFacetAndSortBackPressedAlertDialogVisible.value = false
            }
        }
    }
}
