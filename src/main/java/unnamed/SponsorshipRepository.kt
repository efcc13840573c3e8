/*
 * Contract for per-user sponsorship data: a suspending fetch that may throw ApiException, plus
 * synchronous check and lookup.
 */
package unnamed

import com.lanlevio.chronodrive.model.api.sponsorship.Sponsorship

interface SponsorshipRepository {
    @Throws(ApiException::class)
    suspend fun fetchSponsorship(userId: String, numberOfOrders: Int): Sponsorship?
    fun hasSponsorship(userId: String): Boolean
    fun getSponsorship(userId: String): Sponsorship?
}
