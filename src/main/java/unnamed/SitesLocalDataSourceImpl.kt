/*
 * Implements SitesRepository on top of SiteContentRepository, turning each SiteContent into a
 * SiteContentEntity on writes and mapping entities back on reads. Reads return Flows, so the
 * conversion runs again on every emission the store produces.
 */
package unnamed

import com.lanlevio.chronodrive.model.sites.SiteContent
import com.lanlevio.chronodrive.model.sites.entity.SiteContentEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SitesLocalDataSourceImpl(
    private val sitesDao: SiteContentRepository,
) : SitesRepository {
    override suspend fun saveSites(sites: List<SiteContent>) {
        val entities = sites.map { SiteContentEntity.createSiteContentEntity(it) }
        Logger.d("saveSites")
        sitesDao.replaceSites(entities)
    }

    override fun getSites(): Flow<List<SiteContent>> = sitesDao.getSites().map { sites -> SiteContent.createSites(sites) }

    /**
     * A missing site arrives as null and is passed on as null without conversion.
     */
    override fun getSiteById(id: String): Flow<SiteContent?> = sitesDao.getSiteById(id).map { site ->
        site?.let { SiteContent.createSiteContent(it) }
    }

    override suspend fun isSiteStored(siteId: String): Boolean = sitesDao.hasSite(siteId)

    override suspend fun saveSite(site: SiteContent) {
        sitesDao.saveSite(SiteContentEntity.createSiteContentEntity(site))
    }

}
