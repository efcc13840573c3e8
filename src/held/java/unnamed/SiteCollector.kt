/*
 * Ignores the emitted value. Instead it reads the drive site and pushes its name and id to the
 * view model, using empty strings when there is no site. It then refreshes the next slot and
 * reloads the homepage.
 */
package unnamed

import com.lanlevio.chronodrive.model.sites.SiteContent

class SiteCollector<T>(private val viewModel: HomepageViewModel) : ValueCollector<T> {
    override suspend fun emit(value: T) {
        val siteContent: SiteContent? = viewModel.getCurrentSiteRepository().siteFor(DeliveryMode.DRIVE)
        val siteName = siteContent?.name ?: ""
        val storeId = siteContent?.id ?: ""
        viewModel.updateDriveSiteName(siteName)
        viewModel.updateStoreId(storeId)
        viewModel.refreshNextSlot()
        viewModel.triggerLoadHomepage()
    }
}
