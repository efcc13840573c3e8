/*
 * Suspending customer API calls: the customer by site and mode, the loyalty status, and deleting
 * delivery information.
 */
package unnamed

import com.lanlevio.chronodrive.model.fidelity.LoyaltyStatus
import com.lanlevio.chronodrive.model.user.Customer

interface RemoteCustomerDataSource {
    suspend fun fetchCustomer(siteId: String?, mode: String?): Customer?

    suspend fun fetchLoyaltyStatus(): LoyaltyStatus?

    suspend fun deleteDeliveryInformation()
}
