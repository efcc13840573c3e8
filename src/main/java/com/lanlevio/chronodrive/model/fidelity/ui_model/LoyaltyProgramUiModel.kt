/*
 * Combines the gain list with quarter-grouped history items into one model.
 */
package com.lanlevio.chronodrive.model.fidelity.ui_model

data class LoyaltyProgramUiModel(
    val gains: List<GainItemUiModel>,
    val historyItems: List<QuarterHistoryItemsGroup>
)
