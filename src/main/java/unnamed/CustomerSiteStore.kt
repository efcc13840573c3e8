/*
 * Contract for changing the customer's site and delivery mode and observing both as state flows.
 */
package unnamed

import com.lanlevio.chronodrive.model.user.CustomerSite
import kotlinx.coroutines.flow.StateFlow

interface CustomerSiteStore {
    fun updateSite(siteId: String, mode: DeliveryMode, shouldUpdateCurrentMode: Boolean = true)

    fun getSiteFlow(): StateFlow<CustomerSite>

    fun getModeFlow(): StateFlow<DeliveryMode>
}
