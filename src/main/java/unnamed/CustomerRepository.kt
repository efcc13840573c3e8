package unnamed

import com.lanlevio.chronodrive.model.common.Resource
import com.lanlevio.chronodrive.model.fidelity.LoyaltyStatus
import com.lanlevio.chronodrive.model.user.Customer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The signed-in customer: kept locally, refreshed from the API. */
interface CustomerRepository : CurrentUserIdProvider {

    /** Emits when a refresh finds that the customer's delivery changed. */
    val events: Flow<Unit>

    val customerState: StateFlow<Customer?>

    val customer: Customer?

    suspend fun clearLocalCache()

    suspend fun deleteDeliveryInformation(): Result<Unit>

    suspend fun refreshCustomer(
        checkForMismatch: Boolean = false,
        siteId: String? = null,
        deliveryMode: String? = null,
    ): Result<Customer>

    fun getLoyaltyProgramData(): Flow<Resource<LoyaltyStatus>>
}
