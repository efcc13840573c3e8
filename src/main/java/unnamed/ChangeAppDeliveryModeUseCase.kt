/*
 * Switches the app to another delivery mode. It finds the site for the target mode and migrates
 * the cart there. It then updates the stored discovery site for a disconnected user, or refreshes
 * the customer for a connected one. Every thrown failure is caught into the returned Result.
 */
package unnamed

import com.lanlevio.chronodrive.model.sites.SiteContent

/**
 * Handles the complete flow of switching the entire app to a new [DeliveryMode].
 */
class ChangeAppDeliveryModeUseCase(
    private val deliveryModeRepository: DeliveryModeRepository,
    private val currentSiteRepository: CurrentSiteRepository,
    private val userDiscoverySiteRepository: CustomerSiteStore,
    private val migrateCartUseCase: CartRepository,
    private val userConnectionProvider: UserConnectionProvider,
    private val customerRepository: CustomerRepository,
) {

    suspend operator fun invoke(targetMode: DeliveryMode): Result<Unit> {
        return runCatching {
            val currentMode: DeliveryMode = deliveryModeRepository.deliveryMode
            // An unchanged mode returns success at once, with no site lookup or cart migration.
            if (currentMode == targetMode) {
                return@runCatching
            }

            val targetSite: SiteContent =
                currentSiteRepository.getSiteForMode(targetMode)
                    ?: throw AppException(message = "Unable to find target site for mode $targetMode")

            // getOrThrow turns a failed migration into a failure of the whole call before any site
            // or customer update runs.
            migrateCartUseCase.migrateCart(
                mode = targetMode,
                siteId = targetSite.id,
            ).getOrThrow()

            if (!this.userConnectionProvider.isConnected()) {
                userDiscoverySiteRepository.updateSite(
                    siteId = targetSite.id,
                    mode = targetMode,
                )
            } else {
                this.customerRepository.refreshCustomer(
                    siteId = targetSite.id,
                    deliveryMode = targetMode.type,
                ).getOrThrow()
            }
        }
    }
}
