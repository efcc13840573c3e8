/*
 * Keeps one customer and one loyalty status in a single DataStore record, and exposes each as a
 * Flow that emits null while its field is unset. The customer is converted with cryptoManager in
 * both directions. A failed read is logged and yields null rather than ending the flow. Each save
 * rewrites its own field and keeps the other, while clearAllData resets the whole record.
 */
package unnamed

import androidx.datastore.core.DataStore
import com.lanlevio.chronodrive.model.fidelity.LoyaltyStatus
import com.lanlevio.chronodrive.model.user.Customer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CustomerLocalDataSourceImpl(
    private val customerDataStore: DataStore<CustomerData>,
    private val cryptoManager: CryptoManager,
) : CustomerLocalDataSource {

    override fun getCustomer(): Flow<Customer?> {
        return customerDataStore.data
            .map { customerData ->
                if (customerData.hasCustomer()) {
                    // Any exception thrown during conversion is caught, so an unreadable record
                    // emits null instead of ending collection.
                    runCatching { customerData.customer.toCustomer(cryptoManager) }
                        .onFailure { e ->
                            Logger.d(e, "Error decrypting customer data, fallback to null")
                        }
                        .getOrNull()
                } else {
                    null
                }
            }
    }

    override suspend fun saveCustomer(customer: Customer) {
        customerDataStore.updateData {
            // Building on the current record keeps the stored loyalty program intact.
            it.toBuilder()
                .setCustomer(customer.toProtoCustomer(cryptoManager))
                .build()
        }
    }

    override fun getLoyaltyStatus(): Flow<LoyaltyStatus?> {
        return customerDataStore.data
            .map { customerData ->
                if (customerData.hasLoyaltyProgram()) {
                    customerData.loyaltyProgram.toLoyaltyStatus()
                } else {
                    null
                }
            }
    }

    override suspend fun saveLoyaltyStatus(loyaltyStatus: LoyaltyStatus) {
        customerDataStore.updateData {
            it.toBuilder()
                .setLoyaltyProgram(loyaltyStatus.toLoyaltyStatusProto())
                .build()
        }
    }

    override suspend fun clearAllData() {
        // The default instance has neither field set, so both flows emit null afterwards.
        customerDataStore.updateData { CustomerData.getDefaultInstance() }
    }
}
