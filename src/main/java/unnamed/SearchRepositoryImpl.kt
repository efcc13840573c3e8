/*
 * Combines one network call with local storage: suggestions are fetched and turned into product UI
 * models for the current delivery mode, while the history is a JSON array of strings under a
 * single shared-preferences key. saveKeyword writes that array, readKeywords parses it back for
 * getSearchHistory, and clearHistory deletes the key.
 */
package unnamed

import android.content.Context
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel
import com.lanlevio.chronodrive.model.category.SearchSuggestions
import com.lanlevio.chronodrive.model.product.Product
import com.lanlevio.chronodrive.model.search.PopularSearches
import com.lanlevio.chronodrive.model.search.SearchHistory
import com.lanlevio.chronodrive.model.search.SearchHistoryItem

/**
 * Search suggestions from the API, the fixed popular searches, and the searched keywords kept on
 * the device (oldest first, the last [HISTORY_SIZE], a repeated keyword moving to the end).
 */
class SearchRepositoryImpl(
    private val chronodriveEnvironmentManager: ChronodriveEnvironmentManager,
    private val context: Context,
    private val apiServiceManager: ApiServiceManager,
    private val deliveryModeRepository: DeliveryModeRepository
) : SearchRepository {

    /**
     * Lazy, so the default preferences are only opened on first use.
     */
    private val preferences by lazy { PreferenceManager.getDefaultSharedPreferences(context) }

    override fun getPopularSearches(): PopularSearches = PopularSearches.all()

    override fun getSearchHistory(): SearchHistory =
        SearchHistory(ArrayList(readKeywords().map { SearchHistoryItem(it) }))

    override suspend fun fetchSuggestions(searchTerm: String): SearchSuggestions {
        val suggestions = apiServiceManager.searchService.getSearchSuggestionAsync(searchTerm).unwrap()
        val imagesBaseUrl = chronodriveEnvironmentManager.imagesBaseUrl
        // Each product gets its image URLs built from the images base URL, and the base URL passed
        // on loses its trailing slash; a null response leaves products null.
        val products = suggestions?.products?.map { product ->
            ProductUiModel.createProductUiModel(
                product = with(Product) { product.formatProductImagesUrls(imagesBaseUrl) },
                deliveryMode = deliveryModeRepository.deliveryMode,
                isSponsored = false,
                baseUrl = imagesBaseUrl.trimEnd('/'),
                dsaInformation = null,
                isQlf = chronodriveEnvironmentManager.configuration.isQualif
            )
        }
        return SearchSuggestions(suggestions?.keywords, products, suggestions?.categories)
    }

    override fun clearHistory() {
        preferences.edit().remove(PREF_SEARCH_HISTORY).apply()
    }

    override fun saveKeyword(keyword: String) {
        // The keyword is trimmed first, and a blank one is not saved.
        val label = keyword.trim()
        if (label.isEmpty()) return
        // Duplicates match ignoring case and the new spelling goes to the end: with history [Milk,
        // bread], saving "milk" gives [bread, milk].
        val keywords = readKeywords().filterNot { it.equals(label, ignoreCase = true) } + label
        // takeLast keeps the newest ten, so an eleventh distinct keyword drops the oldest.
        preferences.edit().putString(PREF_SEARCH_HISTORY, Gson().toJson(keywords.takeLast(HISTORY_SIZE))).apply()
    }

    private fun readKeywords(): List<String> {
        val json = preferences.getString(PREF_SEARCH_HISTORY, null) ?: return emptyList()
        // A stored value that fails to parse, or parses to null, reads as an empty history rather
        // than an error.
        return runCatching {
            Gson().fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)
        }.getOrNull().orEmpty()
    }

    private companion object {
        const val PREF_SEARCH_HISTORY = "PREF_SEARCH_HISTORY"
        const val HISTORY_SIZE = 10
    }
}
