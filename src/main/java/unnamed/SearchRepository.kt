package unnamed

import com.lanlevio.chronodrive.model.category.SearchSuggestions
import com.lanlevio.chronodrive.model.search.PopularSearches
import com.lanlevio.chronodrive.model.search.SearchHistory

interface SearchRepository {
    fun getPopularSearches(): PopularSearches
    fun getSearchHistory(): SearchHistory
    /**
     * Failures are reported as ApiException, which is declared for Java callers.
     */
    @Throws(ApiException::class)
    suspend fun fetchSuggestions(searchTerm: String): SearchSuggestions
    fun clearHistory()
    fun saveKeyword(keyword: String)
}
