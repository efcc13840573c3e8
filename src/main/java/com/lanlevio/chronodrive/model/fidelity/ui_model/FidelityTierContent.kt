/*
 * Pairs each tier display state with a drawable and a text resource. The first two states share
 * one image, and the last two share another.
 */
package com.lanlevio.chronodrive.model.fidelity.ui_model

import androidx.annotation.DrawableRes
import com.lanlevio.chronodrive.R

// messageResId holds a string resource, or a plurals resource for PROGRESS_TO_NEXT_TIER
enum class FidelityTierContent(
    @get:DrawableRes val imageResId: Int,
    val messageResId: Int
) {
    NO_ORDERS(
        imageResId = R.drawable.card_stepper_fidelity_level_2,
        messageResId = R.string.no_qualifying_command
    ),

    /**
     * Because this message is a plurals resource, it has to be resolved with a quantity rather
     * than read as a plain string.
     */
    PROGRESS_TO_NEXT_TIER(
        imageResId = R.drawable.card_stepper_fidelity_level_2,
        messageResId = R.plurals.strings_more_fidelity_order
    ),

    TIER_UNLOCKED(
        imageResId = R.drawable.card_stepper_fidelity,
        messageResId = R.string.strings_congratulations_fid
    ),

    ALL_TIERS_UNLOCKED(
        imageResId = R.drawable.card_stepper_fidelity,
        messageResId = R.string.fidelity_all_tiers_unlocked
    )
}
