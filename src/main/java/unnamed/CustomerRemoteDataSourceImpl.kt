/*
 * Fetches customer data remotely by calling the customersService of the injected ApiServiceManager
 * and passing each call's result through unwrap, whose return becomes the method's result. The
 * delete call discards what unwrap returns.
 */
package unnamed

import com.lanlevio.chronodrive.model.fidelity.LoyaltyStatus
import com.lanlevio.chronodrive.model.user.Customer
import com.lanlevio.chronodrive.service.customer.CustomersService

class CustomerRemoteDataSourceImpl(
    private val chronodriveApiServiceManager: ApiServiceManager
) : RemoteCustomerDataSource {

    /**
     * siteId and mode are passed on unchanged, nulls included.
     */
    override suspend fun fetchCustomer(
        siteId: String?,
        mode: String?
    ): Customer =
        chronodriveApiServiceManager.customersService
            .getUserInfoAsync(siteId, mode)
            .unwrap()

    override suspend fun fetchLoyaltyStatus(): LoyaltyStatus =
        chronodriveApiServiceManager.customersService
            .getLoyaltyStatus()
            .unwrap()

    override suspend fun deleteDeliveryInformation() {
        chronodriveApiServiceManager.customersService
            .deleteCustomerDeliveryInformation()
            .unwrap()
    }
}
