package unnamed

/**
 * Makes a store the current one for a delivery mode: a connected customer's account keeps it, a
 * visitor's chosen stores keep it locally. Either way the current site id follows.
 */
class UpdateCurrentSiteUseCase(
    private val userConnectionProvider: UserConnectionProvider,
    private val customerRepository: CustomerRepository,
    private val customerSiteStore: CustomerSiteStore,
) {
    suspend fun updateCurrentSite(siteId: String, mode: DeliveryMode) {
        if (userConnectionProvider.isConnected()) {
            customerRepository.refreshCustomer(siteId = siteId, deliveryMode = mode.type)
                .onFailure { Logger.error(it, "Unable to save the store on the account") }
        } else {
            customerSiteStore.updateSite(siteId, mode)
        }
    }
}
