/*
 * Implements the remote site reads on the sites service. Each call unwraps the answer, so an error
 * answer is thrown to the caller. The two list calls return the page's content, or null when the
 * body is missing. A search passes the city and zip as near-filters.
 */
package unnamed

import com.lanlevio.chronodrive.model.sites.SiteContent

/**
 * Reads the sites from SitesService; an unsuccessful answer throws [ApiException].
 */
class SitesRemoteDataSourceImpl(
    private val apiServiceManager: ApiServiceManager
) : RemoteDataSource {

    override suspend fun searchSites(city: String?, zip: String?): List<SiteContent>? =
        apiServiceManager.sitesService
            .getSitesAsync(nearCityName = city, nearZipCode = zip)
            .unwrap()
            ?.content

    override suspend fun loadSites(): List<SiteContent>? =
        apiServiceManager.sitesService
            .getSitesAsync()
            .unwrap()
            ?.content

    override suspend fun loadSite(id: String): SiteContent? =
        apiServiceManager.sitesService
            .getSiteAsync(id)
            .unwrap()
}
