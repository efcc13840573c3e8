/*
 * Local store of the signed-in customer and loyalty status: reads are flows of nullable values,
 * writes suspend, and clearAllData wipes both.
 */
package unnamed

import com.lanlevio.chronodrive.model.fidelity.LoyaltyStatus
import com.lanlevio.chronodrive.model.user.Customer
import kotlinx.coroutines.flow.Flow

interface CustomerLocalDataSource {
    fun getCustomer(): Flow<Customer?>

    suspend fun saveCustomer(customer: Customer)

    fun getLoyaltyStatus(): Flow<LoyaltyStatus?>

    suspend fun saveLoyaltyStatus(loyaltyStatus: LoyaltyStatus)

    suspend fun clearAllData()
}
