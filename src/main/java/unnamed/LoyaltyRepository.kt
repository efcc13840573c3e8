/*
 * Declares access to the loyalty number, a suspending fetch wrapped in Result, and a refresh.
 */
package unnamed

import com.lanlevio.chronodrive.model.user.loyalty.CustomerLoyalty

interface LoyaltyRepository {
    fun getLoyaltyNumber(): String

    suspend fun fetchLoyalty(): Result<CustomerLoyalty>

    fun refresh()
}
