/*
 * Holds the last fetched loyalty amount in memory: fetchLoyalty updates it from the customers
 * service, refresh resets it to zero, and getLoyaltyNumber formats whatever is currently held.
 */
package unnamed

import com.lanlevio.chronodrive.model.user.loyalty.CustomerLoyalty
import java.util.concurrent.CancellationException

class LoyaltyManagerImpl(private val apiServiceManager: ApiServiceManager) : LoyaltyRepository {

    private var loyaltyAmount = 0.00

    /**
     * Two decimals with the dot swapped for a comma, so 12.5 becomes "12,50".
     */
    override fun getLoyaltyNumber(): String =
        String.format("%.2f", loyaltyAmount)
            .replace(".", ",")

    override fun refresh() {
        loyaltyAmount = 0.00
    }

    override suspend fun fetchLoyalty(): Result<CustomerLoyalty> =
        try {
            val response = apiServiceManager.customersService.getLoyaltyAsync()
            val body = response.unwrap()
                ?: throw ApiException(
                    response.code(),
                    "Response body is null but expected type " + CustomerLoyalty::class.simpleName + " is not Unit"
                )
            Result.success(body)
        } catch (t: Exception) {
            // Rethrown so that coroutine cancellation is not turned into a failure Result.
            if (t is CancellationException) {
                throw t
            }
            Logger.d(t, "API Call failed")
            Result.failure(t)
        }.also {
            // Only a success overwrites the stored amount, and a failure leaves the previous
            // value.
            it.onSuccess { loyalty ->
                loyaltyAmount = loyalty.loyaltyAmount()
            }
            it.exceptionOrNull()?.let { error -> Logger.d(error, "loadLoyalty error") }
        }

}
