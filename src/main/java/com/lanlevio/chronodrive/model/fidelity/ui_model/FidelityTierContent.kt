package com.lanlevio.chronodrive.model.fidelity.ui_model

import com.lanlevio.chronodrive.R

/**
 * The fidelity header's message about the customer's tier and its picture. The progress message is
 * a plural resource (orders left), the others plain strings.
 */
enum class FidelityTierContent(val messageResId: Int, val imageResId: Int) {
    ALL_TIERS_UNLOCKED(R.string.fidelity_tier_all_unlocked, R.drawable.img_fidelity_tier_all),
    TIER_UNLOCKED(R.string.fidelity_tier_unlocked, R.drawable.img_fidelity_tier_unlocked),
    PROGRESS_TO_NEXT_TIER(R.plurals.fidelity_tier_progress, R.drawable.img_fidelity_tier_progress),
    NO_ORDERS(R.string.fidelity_tier_no_orders, R.drawable.img_fidelity_tier_none),
}
