/*
 * Declares storage for site entities. Writes and checks suspend, while reads return Flows of all
 * sites or of one site by id, which may be null.
 */
package unnamed

import com.lanlevio.chronodrive.model.sites.entity.SiteContentEntity
import kotlinx.coroutines.flow.Flow

interface SiteContentRepository {
    suspend fun insertSites(sites: List<SiteContentEntity>)
    fun getSites(): Flow<List<SiteContentEntity>>
    fun getSiteById(id: String): Flow<SiteContentEntity?>
    suspend fun clearSites()
    /**
     * Clears first and then inserts. If insertSites fails, the old sites are already gone.
     */
    suspend fun replaceSites(sites: List<SiteContentEntity>) {
        clearSites()
        insertSites(sites)
    }

    suspend fun saveSite(site: SiteContentEntity)
    suspend fun hasSite(siteId: String): Boolean
}
