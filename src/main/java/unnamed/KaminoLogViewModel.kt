package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanlevio.chronodrive.model.log.KaminoTrackingLogEntry
import com.lanlevio.chronodrive.model.search.SearchSuggestionItem
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class KaminoLogViewModel(
    private val savedStateHandle: SavedStateHandle,
) : BaseViewModel(),
    DefaultLifecycleObserver {
    @Inject
    lateinit var kaminoTrackingManager: KaminoTracking
    private var autocompleteJob: Job? = null

    // storage of current UI state
    private val searchState = MutableStateFlow(value = KaminoLogUiState())

    /**
     * This init block runs before the later one because init blocks run in textual order, so
     * kaminoTrackingManager is set before buildSuggestions reads it.
     */
    init {
        injectApplicationComponent()
    }

    // items displayed for the current search state
    val suggestions: StateFlow<List<Any>> = StateFlowBuilder()
        .withStateFlow(searchState)
        .getStateFlow()

    /**
     * An empty query skips filtering, so at start suggestions list every history entry.
     */
    init {
        buildSuggestions(query = "")
    }

    override fun injectComponent(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    /**
     * Remove log entry from the displayed log entries.
     * @param detail is the log entry to remove.
     */
    fun removeLogEntry(detail: KaminoTrackingLogEntry) {
        // remove drops only the first equal entry and does nothing if the entry is absent.
        val newEventsList = searchState.value.logEntries
            .toMutableList()
            .apply {
                remove(detail)
            }
        searchState.update {
            it.copy(logEntries = newEventsList)
        }
    }

    /**
     *  Rebuild the suggestions for the entered text after a short delay
     *  @param value to be entered by user
     */
    private fun fetchAutocomplete(value: String) {
        // Cancels any pending delayed rebuild so only the latest text applies. Blank text rebuilds
        // at once with all entries.
        autocompleteJob?.cancel()

        if (value.isBlank()) {
            buildSuggestions(query = "")
            return
        }
        autocompleteJob = viewModelScope.launch {
            // Each keystroke inside these 200 ms cancels and restarts the wait.
            delay(200)
            buildSuggestions(query = value.trimQuery())
        }
    }

    /**
     * Build suggestions using matching items in history
     */
    private fun buildSuggestions(query: String) {
        val historyItems = kaminoTrackingManager.getLogEntries()
        val filteredItems = if (query.isEmpty()) {
            historyItems
        } else {
            // The match is case-sensitive, and it uses the query after toSearchQuery, not the raw
            // text.
            historyItems.filter { item ->
                item.url.contains(query)
            }
        }
        val suggestions = filteredItems.map {
            SearchSuggestionItem(
                label = it.toLabel(),
                query = query,
            )
        }
        updateSuggestions(newSuggestionItems = suggestions)
    }

    /**
     * Clear the history and refresh the search suggestions with the current search text.
     */
    fun clearHistoryAndRefresh() {
        kaminoTrackingManager.clearLog()
        buildSuggestions(searchState.value.query)
    }

    /**
     * Update searchSuggestion list with new input
     * @param newSuggestionItems is value corresponding to new search suggestions
     */
    private fun updateSuggestions(newSuggestionItems: List<SearchSuggestionItem>) {
        // Every rebuild also empties logEntries, so typing or clearing history drops entries added
        // from suggestions.
        searchState.update {
            it.copy(
                suggestions = newSuggestionItems,
                logEntries = emptyList(),
            )
        }
    }

    /**
     * Update search text input with new value
     * @param newInputSearchText is value corresponding to new search text
     */
    fun updateSearchText(newInputSearchText: String) {
        searchState.update {
            it.copy(
                query = newInputSearchText,
            )
        }
        fetchAutocomplete(value = newInputSearchText)
    }

    fun addLogEntryFromSuggestion(item: SearchSuggestionItem) {
        val newEventsList = searchState.value.logEntries
            .toMutableList()
            .apply{
                // Takes the first history entry whose label matches. With no match the list stays
                // as it was. Repeated calls add the same entry again.
                val event = kaminoTrackingManager.getLogEntries().find { it.toLabel() == item.label }
                if(event != null) {
                    add(event)
                }
            }
        searchState.update {
            it.copy(logEntries = newEventsList)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }
}

/** The Kamino log screen: the filter text, the log entries matching it, the entries opened. */
data class KaminoLogUiState(
    val query: String = "",
    val suggestions: List<SearchSuggestionItem> = emptyList(),
    val logEntries: List<KaminoTrackingLogEntry> = emptyList(),
)
