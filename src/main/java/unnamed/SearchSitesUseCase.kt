/*
 * Searches sites by city or zip code and always returns a list, never an error. A success with
 * null data gives an empty list. An error is logged and gives an empty list, and so does any other
 * result state.
 */
package unnamed

import com.lanlevio.chronodrive.model.common.Resource
import com.lanlevio.chronodrive.model.sites.SiteContent

class SearchSitesUseCase(
    private val siteRepository: SiteRepository
) {
    suspend operator fun invoke(cityName: String?, zipCode: String?): List<SiteContent> {
        return when (val result = siteRepository.searchSites(cityName, zipCode)) {
            is Resource.Success -> result.data ?: emptyList()
            is Resource.Error -> {
                Logger.error("Error searching sites: ${result.message}")
                emptyList()
            }
            else -> emptyList()
        }
    }
}
