package unnamed

import com.lanlevio.chronodrive.model.category.SearchSuggestions
import com.lanlevio.chronodrive.model.search.PopularSearches
import com.lanlevio.chronodrive.model.search.SearchHistory

interface SearchRepository {
    fun getPopularSearches(): PopularSearches
    fun getSearchHistory(): SearchHistory
    /**
     * Failures are reported as FetchException, which is declared for Java callers.
     */
    @Throws(FetchException::class)
    suspend fun fetchSuggestions(searchTerm: String): SearchSuggestions
    fun clearHistory()
    fun saveKeyword(keyword: String)
}
