package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanlevio.chronodrive.model.log.KaminoTrackingLogEntry
import com.lanlevio.chronodrive.model.search.SearchSuggestionItem
import java.util.NoSuchElementException

/**
 * Renders the Kamino log content, wrapping the body in a scaffold with a clear button.
 */
@Composable
fun KaminoLogContent(
    inputText: String,
    updateInputText: (String) -> Unit,
    onCloseRequested: () -> Unit,
    suggestedItems: List<SearchSuggestionItem>,
    openSelectedItemRequested: (SearchSuggestionItem) -> Unit,
    onCloseDetailRequested: (KaminoTrackingLogEntry) -> Unit,
    detailsDisplayed: List<KaminoTrackingLogEntry>,
    onClearRequested: () -> Unit,
) { //invoke by log screen
    Scaffold(
        floatingActionButton = {
            FloatingActionButton(
                onClick = onClearRequested,
                modifier = Modifier.padding(20.dp),
                containerColor = accentColor(),
                contentColor = onAccentColor()
            ) {
                Icon(
                    imageVector = Icons.Default.Delete,
                    contentDescription = null
                )
            }
        },
        content = { innerPadding ->
            KaminoLogBody(
                inputText,
                updateInputText,
                onCloseRequested,
                suggestedItems,
                detailsDisplayed,
                onCloseDetailRequested,
                openSelectedItemRequested,
                innerPadding
            )  //call KaminoLogBody for suggest
        }
    )
}

/**
 * Displays the search bar, the suggestion list, and the details of each opened log entry.
 */
@Composable
private fun KaminoLogBody(
    inputText: String,
    updateInputText: (String) -> Unit,
    onCloseRequested: () -> Unit,
    suggestedItems: List<SearchSuggestionItem>,
    detailsDisplayed: List<KaminoTrackingLogEntry>,
    onCloseDetailRequested: (KaminoTrackingLogEntry) -> Unit,
    openSelectedItemRequested: (SearchSuggestionItem) -> Unit,
    innerPadding: PaddingValues,
) {
    Column(
        modifier = Modifier
            .padding(innerPadding)
    ) {
        // Submitting does nothing here; only text changes reach the view model.
        SearchBar(
            Modifier,
            inputText = inputText,
            updateInputText = updateInputText,
            closeSearchBar = onCloseRequested,
            searchRequested = { }
        )

        Column(
            Modifier
                .fillMaxWidth()
                .background(backgroundColor())
                .verticalScroll(rememberScrollState())
        ) {
            // A suggestion counts as open when some displayed detail has the same label; only the
            // first such detail is used.
            suggestedItems.forEach { item ->
                val entry =  detailsDisplayed.firstOrNull { it.toLabel() == item.label }
                SuggestionItem(
                    modifier = Modifier
                        .background(onAccentColor())
                        .composableClickable {
                             // Clicking toggles the item: an open entry is closed, a closed one is
                             // opened.
                             if (entry != null) {
                                onCloseDetailRequested(entry)
                            } else {
                                 openSelectedItemRequested(item)
                            }
                        },
                    label = item.label,
                    query = item.query,
                )
                // An open entry's details appear right under its suggestion: each parameter as
                // "key : value", then the URL, with the query passed to each line.
                if (entry != null) {
                     Column(
                         modifier = Modifier
                     ) {
                        entry.parameters.forEach { (key, value) ->
                            DetailText(
                                modifier = Modifier.padding(horizontal = 8.dp),
                                text = "$key : $value",
                                query = item.query
                            )

                        }
                         DetailText(
                             modifier = Modifier.padding(horizontal = 8.dp),
                             text = entry.url,
                             query = item.query
                         )
                    }
                }
            }
        }
    }
}

/**
 * Entry point composable for the Kamino log screen.
 *
 * Collects [KaminoLogViewModel.getSuggestions] and forwards the latest [SearchUiState]
 * values to [KaminoLogContent].
 */
@Composable
fun KaminoLogScreen(
    onBackRequested: () -> Unit,
){
    val viewModelFactory = rememberViewModelFactory()
    // The initializer runs only when no KaminoLogViewModel is already stored for this owner, so
    // the factory is not called on every recomposition.
    val viewModel = viewModel<KaminoLogViewModel> {
        viewModelFactory.create(KaminoLogViewModel::class.java, createSavedStateHandle())
    }
    val uiState = viewModel.getSuggestions().collectAsStateWithLifecycle().unwrapState()
    // The combined state may hold several kinds of values; only the last SearchUiState is used.
    val state = try {
        uiState.filterIsInstance<SearchUiState>().last()
    } catch (e: NoSuchElementException) {
        // last() throws NoSuchElementException on an empty match; it is rethrown with a message
        // naming the expected type.
        throw Exception(
            "There is no uiState matching type ${SearchUiState::class.simpleName}, please check your usage of CombinedStateFlowBuilder"
        )
    }
    KaminoLogContent(
        inputText = state.inputText,
        updateInputText = viewModel::updateInputSearchText,
        onCloseRequested = onBackRequested,
        suggestedItems = state.suggestedItems,
        openSelectedItemRequested = viewModel::onOpenSelectedResult,
        onCloseDetailRequested = viewModel::closeDetail,
        detailsDisplayed = state.detailsDisplayed,
        onClearRequested = viewModel::onClearRequested
    )

}

/**
 * Unwraps the [State] value from the combined flow.
 */
private fun State<List<Any>>.unwrapState() = this.value
