/*
 * Wraps the sponsorship API payload and derives display values and flags from it. Campaign-level
 * values come from the first campaign whose status is not "EXPIRED", and account-level values come
 * from the current program. Missing data falls back to an empty string, zero, an empty list or
 * false, so callers get non-null results. Several predicates build on other methods, such as
 * canStartSharingCode using historicalSponsorships and hasSponsored. No method changes state, so
 * calls can happen in any order.
 */
package com.lanlevio.chronodrive.model.api.sponsorship

import unnamed.CollectionUtils
import unnamed.StringUtils
import unnamed.compareNullable

data class Sponsorship(
    val campaigns: List<SponsorshipCampaign>?,
    val current: CurrentProgram?
) {
    // The first campaign that is not expired
    private val currentCampaign: SponsorshipCampaign?
        get() = (campaigns ?: CollectionUtils.emptyList())
            .firstOrNull { it.status != "EXPIRED" }

    /**
     * Keeps only expired campaigns; swapping a and b reverses compareNullable's order on from.
     */
    fun historicalSponsorships(): List<SponsorshipCampaign> {
        return (campaigns ?: CollectionUtils.emptyList())
            .filter { it.status == "EXPIRED" }
            .sortedWith(Comparator { a, b -> compareNullable(b.from, a.from) })
    }

    private fun campaignStatus(): String {
        return currentCampaign?.status.orEmpty()
    }

    /**
     * True only when no campaign has expired yet, totalSponsored is null or zero, and the first
     * non-expired campaign is "AVAILABLE".
     */
    fun canStartSharingCode(): Boolean {
        return historicalSponsorships().isEmpty() && !hasSponsored()
                && campaignStatus() == "AVAILABLE"
    }

    fun code(): String {
        return current?.code.orEmpty()
    }

    fun creditAmountForFriend(): String {
        return current?.settings?.sponsored?.creditAmount.orEmpty()
    }

    fun currentCampaignYear(): String? {
        return currentCampaign?.year()
    }

    /**
     * A used count of 1 or 4 gives true, while 0, 5 or a missing campaign gives false.
     */
    fun hasBetweenOneAndFourSponsors(): Boolean {
        val range = 1..4
        val used = currentCampaign?.used
        return used != null && used in range
    }

    fun hasCode(): Boolean {
        // The "== true" turns a null code or program into false instead of null.
        return current?.code?.let { StringUtils.isNotBlank(it) } == true
    }

    fun hasHistoryAndNoSponsorshipYet(): Boolean {
        return campaignStatus() == "AVAILABLE"
                && historicalSponsorships().isNotEmpty() && totalCurrentSponsorships() == 0
    }

    fun hasMissingOrdersToAccessSponsorship(): Boolean {
        // The status check comes first, so missingOrders() is only consulted for a "NOT_AVAILABLE"
        // program; a null current gives false.
        return current?.takeIf { it.status == "NOT_AVAILABLE" }
            ?.let { missingOrders() > 0 } ?: false
    }

    fun hasReachedMaxNumberOfSponsoredFriends(): Boolean {
        // Gives the same answer as hasReachedMaxSponsorsLimit, because an empty status never
        // equals "FULL".
        return campaignStatus() == "FULL"
    }

    fun hasReachedMaxSponsorsLimit(): Boolean {
        return currentCampaign?.status == "FULL"
    }

    fun hasSponsored(): Boolean {
        return current?.totalSponsored?.let { it > 0 } ?: false
    }

    fun isCodeComingSoon(): Boolean {
        // Also true when current is null, since missingOrders() then defaults to 0 and hasCode()
        // is false.
        return !hasCode() && missingOrders() == 0
    }

    fun loyaltyAmountEarned(): String {
        return currentCampaign?.loyaltyEarnedAmount.orEmpty()
    }

    fun loyaltyEarnedAmountForSponsor(): String {
        return current?.settings?.sponsor?.loyaltyEarnedAmount.orEmpty()
    }

    fun maxSponsorships(): Int {
        return currentCampaign?.capacity ?: 0
    }

    fun minimumSpentForFriend(): Int {
        return current?.settings?.sponsored?.minimumCartAmount ?: 0
    }

    fun missingOrders(): Int {
        return current?.missingOrders ?: 0
    }

    fun sponsoredUsers(): List<Sponsored> {
        return currentCampaign?.sponsored ?: CollectionUtils.emptyList()
    }

    fun totalCurrentSponsorships(): Int {
        return currentCampaign?.used ?: 0
    }

    fun totalSponsored(): Int {
        return current?.totalSponsored ?: 0
    }

    /**
     * Remote image addresses for the sponsorship header and the three "how it works" steps.
     */
    companion object {
        const val SPONSORSHIP_IMAGE_HEADER =
            "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/blt45eb9bf4cef255bb/account-sponsorship-header"

        const val SPONSORSHIP_HOW_THAT_WORK_IMAGE_1 =
            "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/blt6412ee82a95cb251/loyalty-program-step-speaker"
        const val SPONSORSHIP_HOW_THAT_WORK_IMAGE_2 =
            "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/blt8ffabc582d33ea9b/highlight-wallet-3"
        const val SPONSORSHIP_HOW_THAT_WORK_IMAGE_3 =
            "https://eu-images.contentstack.com/v3/assets/STACK_API_KEY/blt8a0b716f030a21f8/highlight-wallet-2"
    }
}
