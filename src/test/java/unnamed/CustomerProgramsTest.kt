/*
 * Checks the signed-in customer's loyalty fund and sponsorship against a local backend. The fund
 * string is "0,00" until fetchLoyalty runs and again after refresh. The sponsorship manager stores
 * the sponsored count in the preferences under a key made of the campaign year and the customer
 * id. hasSponsorship reports true only when the stored count is lower than the fetched total, and
 * stores the new total as it does.
 */
package unnamed

import androidx.core.content.edit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Loyalty fund and sponsorship of the signed-in customer. */
@RunWith(RobolectricTestRunner::class)
class CustomerProgramsTest {
    private val backend = AppBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun theLoyaltyFundIsShownWithTwoDecimalsAndAComma() = runBlocking {
        backend.signIn(AppBackend.CLAIRE, AppBackend.CLAIRE_PASSWORD)
        val loyalty = LoyaltyManagerImpl(backend.api)
        // Before any fetch the manager gives "0,00".
        assertEquals("0,00", loyalty.getLoyaltyNumber())

        val fund = loyalty.fetchLoyalty().getOrThrow().loyaltyAmount()
        assertTrue(fund > 0)
        assertTrue(loyalty.getLoyaltyNumber().matches(Regex("\\d+,\\d{2}")))
        // Same amount after swapping the comma for a dot, within 0.001 for rounding to two
        // decimals.
        assertEquals(fund, loyalty.getLoyaltyNumber().replace(',', '.').toDouble(), 0.001)

        loyalty.refresh()
        assertEquals("0,00", loyalty.getLoyaltyNumber())
    }

    @Test
    fun aNewSponsoredFriendIsReportedOnceAfterTheCountWasFirstStored() = runBlocking {
        backend.signIn(AppBackend.CLAIRE, AppBackend.CLAIRE_PASSWORD)
        val sponsorships = SponsorshipManagerImpl(backend.api, backend.lazyPreferences)
        val sponsorship = sponsorships.fetchSponsorship("C-000123", 4)!!
        assertTrue(sponsorship.totalSponsored() > 0)

        // the first look only stores the count
        assertFalse(sponsorships.hasSponsorship("C-000123"))
        // Still false, since the stored count equals the total.
        assertFalse(sponsorships.hasSponsorship("C-000123"))

        val key = "PREF_SPONSORSHIPS_COUNT-${sponsorship.currentCampaignYear()}-C-000123"
        // Stores one less than the total, synchronously so the next call reads it, to fake a newly
        // sponsored friend.
        backend.preferences.edit(commit = true) { putInt(key, sponsorship.totalSponsored() - 1) }
        assertTrue(sponsorships.hasSponsorship("C-000123"))
        // False again: the previous call already stored the new total.
        assertFalse(sponsorships.hasSponsorship("C-000123"))
    }
}
