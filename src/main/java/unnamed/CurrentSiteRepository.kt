package unnamed

import com.lanlevio.chronodrive.model.sites.SiteContent
import kotlinx.coroutines.flow.StateFlow

/** The site the app works with now: the customer's for the delivery mode, or the visitor's. */
interface CurrentSiteRepository {
    val currentSiteIdFlow: StateFlow<String>

    val currentSiteFlow: StateFlow<SiteContent?>

    val currentSite: SiteContent?

    fun getCurrentSiteId2(): String

    suspend fun getSiteForMode(mode: DeliveryMode): SiteContent?
}
