package unnamed

import com.lanlevio.chronodrive.model.user.Customer

/** Where a signing-in customer's discovery cart goes: delivery mode and site. */
data class MigrationContext(val deliveryMode: DeliveryMode, val siteId: String)

/**
 * The cart built before signing in goes to the account's mode and site when the customer keeps
 * the account's address, else to the mode and site the app was browsing (the tested address).
 */
class GetMigrationContextUseCase(
    private val deliveryModeRepository: DeliveryModeRepository,
    private val getCurrentSiteIdUseCase: GetCurrentSiteIdUseCase,
) {
    operator fun invoke(customer: Customer, siteChoice: SiteChoice): MigrationContext {
        if (siteChoice == SiteChoice.ACCOUNT) {
            val mode = customer.deliveryMode()
            return MigrationContext(mode, customer.getSiteIdFor(mode))
        }
        val mode = deliveryModeRepository.deliveryMode
        val siteId = getCurrentSiteIdUseCase.execute().ifEmpty { customer.getSiteIdFor(mode) }
        return MigrationContext(mode, siteId)
    }
}
