/*
 * Saving and the stored-id check suspend, while the sites, all or a single one by id, are read as
 * Flows, the single one nullable.
 */
package unnamed

import com.lanlevio.chronodrive.model.sites.SiteContent
import kotlinx.coroutines.flow.Flow

/** The sites stored on the device. */
interface SitesRepository {
    suspend fun saveSites(sites: List<SiteContent>)

    fun getSites(): Flow<List<SiteContent>>

    fun getSiteById(id: String): Flow<SiteContent?>

    suspend fun isSiteStored(siteId: String): Boolean

    suspend fun saveSite(site: SiteContent)
}
