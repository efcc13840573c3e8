package unnamed

import com.lanlevio.chronodrive.model.category.SearchSuggestionsCategory
import com.lanlevio.chronodrive.model.search.SearchNavigationRequest
import com.lanlevio.chronodrive.model.search.SearchSuggestionItem

/**
 * What the search screen shows: the typed text, the kept and popular searches, the suggestions of
 * the text (keywords, shelves), which block is shown, the scan mode and its no-result message, and
 * the results page asked for ([redirectionInfo], while [shouldRedirectToResult]).
 */
data class SearchUiState(
    val query: String = "",
    val historyItems: List<String> = emptyList(),
    val popularSearches: List<String> = emptyList(),
    val suggestionItems: List<SearchSuggestionItem> = emptyList(),
    val isExpectingSuggestions: Boolean = false,
    val categories: List<SearchSuggestionsCategory> = emptyList(),
    val contentState: SearchSuggestionType = SearchSuggestionType.EMPTY,
    val isLoading: Boolean = false,
    val isScanMode: Boolean = false,
    val isNoScanResultVisible: Boolean = false,
    val shouldRedirectToResult: Boolean = false,
    val redirectionInfo: SearchNavigationRequest? = null,
    val isToastActivated: Boolean = true,
    val areAnimationsActivated: Boolean = true,
)
