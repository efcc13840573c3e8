package unnamed

import com.lanlevio.chronodrive.model.common.Resource
import com.lanlevio.chronodrive.model.sites.SiteContent
import kotlinx.coroutines.flow.Flow

/** The stores (sites): searched and loaded from the API, kept in the local database. */
interface SiteRepository {
    suspend fun hasSite(siteId: String): Boolean

    suspend fun searchSites(city: String?, zip: String?): Resource<List<SiteContent>>

    fun loadSites(forceApi: Boolean): Flow<Resource<List<SiteContent>>>

    fun loadSite(id: String, forceApi: Boolean): Flow<Resource<SiteContent?>>

    fun observeSite(id: String): Flow<SiteContent?>
}
