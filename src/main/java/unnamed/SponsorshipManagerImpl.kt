/*
 * Fetches a user's sponsorship from the customers service, keeps the latest result per user in
 * memory, and tells whether the sponsored count grew since the last check. fetchSponsorship must
 * run first, because getSponsorship and hasSponsorship read only the in-memory map, which starts
 * empty. hasSponsorship stores the current count in preferences under a key built from the
 * campaign year and user id.
 */
package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import dagger.Lazy
import com.lanlevio.chronodrive.model.api.sponsorship.Sponsorship
import com.lanlevio.chronodrive.model.api.sponsorship.SponsorshipContent

internal class SponsorshipManagerImpl(
    private val chronodriveApiServiceManager: ApiServiceManager,
    lazyPreferences: Lazy<SharedPreferences>
) : SponsorshipRepository {

    private val sponsorships = HashMap<String, Sponsorship?>()

    private val tag = SponsorshipManagerImpl::class.java.simpleName

    private val preferences: SharedPreferences by lazy {
        lazyPreferences.get()
    }

    @Throws(ApiException::class)
    override suspend fun fetchSponsorship(userId: String, numberOfOrders: Int): Sponsorship? {
        return chronodriveApiServiceManager.customersService.getSponsorships(numberOfOrders).unwrap().let {
            val sponsorship = it?.sponsorship()
            sponsorships[userId] = sponsorship
            sponsorship
        }
    }

    override fun getSponsorship(userId: String): Sponsorship? {
        return sponsorships[userId]
    }

    override fun hasSponsorship(userId: String): Boolean {
        val sponsorship = getSponsorship(userId)
        if (sponsorship == null) {
            Logger.log("request if has new sponsored but sponsorship is not loaded")
            return false
        }
        if (sponsorship.currentCampaignYear().isNullOrEmpty()) {
            return false
        }

        val prefKey = "PREF_SPONSORSHIPS_COUNT-${sponsorship.currentCampaignYear()}-$userId"
        val sponsoredCount = sponsorship.totalSponsored()
        // Example: memorized 3 and now 5 returns true and stores 5. A second call with 5 returns
        // false, as does a call after the count drops, which stores the lower count.
        val memorizedCount = preferences.getInt(prefKey, -1)
        return when {
            // -1 means this campaign year and user were never seen, so the count becomes a
            // baseline without being reported as new.
            memorizedCount == -1 -> {
                preferences.edit { putInt(prefKey, sponsoredCount) }
                false
            }
            sponsoredCount > memorizedCount -> {
                preferences.edit { putInt(prefKey, sponsoredCount) }
                true
            }
            else -> {
                preferences.edit { putInt(prefKey, sponsoredCount) }
                false
            }
        }
    }

}
