package unnamed

import com.lanlevio.chronodrive.model.sites.SiteContent

/** The sites as the API gives them. */
interface RemoteDataSource {
    suspend fun searchSites(city: String?, zip: String?): List<SiteContent>?

    suspend fun loadSites(): List<SiteContent>?

    suspend fun loadSite(id: String): SiteContent?
}
