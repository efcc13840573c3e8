/*
 * Builds the log search screen: a search field and a scrolling list of suggested log labels. Under
 * each opened label it shows that entry's parameters and URL, and a floating button clears the
 * history. KaminoLogScreen gets a view model through a remembered factory, reads the latest
 * KaminoLogUiState from its suggestions flow, and passes the query, suggestions and open entries
 * down, with view model methods as callbacks. KaminoLogContent adds the scaffold and button.
 * KaminoLogBody pairs each suggestion with an open entry by label, so tapping a suggestion toggles
 * its details. highlighted puts the matching text in bold.
 */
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
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import com.lanlevio.chronodrive.R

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
    // The innerPadding that Scaffold hands to content is applied by the body's outer Column.
    Scaffold(
        floatingActionButton = {
            FloatingActionButton(
                onClick = onClearRequested,
                modifier = Modifier.padding(20.dp),
                containerColor = ThemeColors.highlight(),
                contentColor = ThemeColors.onHighlight()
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
        SearchBar(
            Modifier,
            inputText = inputText,
            updateInputText = updateInputText,
            onCloseRequested = onCloseRequested,
            onSearchRequested = { }
        )

        // Only this inner Column scrolls, so the search bar above it stays in place while the list
        // moves.
        Column(
            Modifier
                .fillMaxWidth()
                .background(ThemeColors.pageBackground())
                .verticalScroll(rememberScrollState())
        ) {
            // A suggestion counts as open when some entry's toLabel equals its label. If several
            // entries match, only the first one is used.
            suggestedItems.forEach { item ->
                val entry =  detailsDisplayed.firstOrNull { it.toLabel() == item.label }
                SuggestionItem(
                    modifier = Modifier
                        .background(ThemeColors.white)
                        .rippleClickable {
                             // Tapping acts as a toggle: an open suggestion asks for its entry to
                             // be removed, and a closed one asks for it to be added.
                             if (entry != null) {
                                onCloseDetailRequested(entry)
                            } else {
                                 openSelectedItemRequested(item)
                            }
                        },
                    label = item.label,
                    query = item.query,
                )
                if (entry != null) {
                     Column(
                         modifier = Modifier
                     ) {
                        // Each parameter is shown as "key : value", followed by the URL, and all
                        // of them are highlighted with the same query as the label.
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
    // The initializer runs only when no KaminoLogViewModel exists yet for this owner. It builds
    // one from the factory with a SavedStateHandle taken from the creation extras.
    val viewModel = viewModel<KaminoLogViewModel> {
        viewModelFactory.create(KaminoLogViewModel::class.java, createSavedStateHandle())
    }
    val uiState = viewModel.suggestions.collectAsStateWithLifecycle().unwrapState()
    // The collected list can hold several states, and the last KaminoLogUiState wins. For example,
    // given [other, KaminoLogUiState(q1), KaminoLogUiState(q2)], q2 is used. If none is present,
    // last() throws, and that is rethrown as an Exception naming the expected type.
    val state = try {
        uiState.filterIsInstance<KaminoLogUiState>().last()
    } catch (e: NoSuchElementException) {
        throw Exception(
            "There is no uiState matching type ${KaminoLogUiState::class.simpleName}, please check your usage of CombinedStateFlowBuilder"
        )
    }
    KaminoLogContent(
        inputText = state.query,
        updateInputText = viewModel::updateSearchText,
        onCloseRequested = onBackRequested,
        suggestedItems = state.suggestions,
        openSelectedItemRequested = viewModel::addLogEntryFromSuggestion,
        onCloseDetailRequested = viewModel::removeLogEntry,
        detailsDisplayed = state.logEntries,
        onClearRequested = viewModel::clearHistoryAndRefresh
    )

}

/**
 * Unwraps the [State] value from the combined flow.
 */
private fun State<List<Any>>.unwrapState() = this.value

/** One log entry in the list: its label, the part matching the filter in bold. */
@Composable
private fun SuggestionItem(modifier: Modifier, label: String, query: String) {
    // The caller's modifier, which carries the background and click handler, comes before the
    // padding, so the padded area is white and clickable too.
    Text(
        text = highlighted(label, query),
        modifier = modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp),
        style = body2,
    )
}

/** A line of an opened entry's details, the part matching the filter in bold. */
@Composable
private fun DetailText(modifier: Modifier, text: String, query: String) {
    Text(text = highlighted(text, query), modifier = modifier, style = caption)
}

/**
 * Bolds every non-overlapping, case-sensitive occurrence of query. Example: "login_login" with
 * "login" bolds 0..5 and 6..11, and "aaa" with "aa" bolds only 0..2.
 */
private fun highlighted(text: String, query: String) = buildAnnotatedString {
    append(text)
    // An empty query is skipped because indexOf("") matches at every position, and advancing by a
    // length of 0 would never end the loop.
    if (query.isNotEmpty()) {
        var start = text.indexOf(query)
        while (start >= 0) {
            addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, start + query.length)
            start = text.indexOf(query, start + query.length)
        }
    }
}

