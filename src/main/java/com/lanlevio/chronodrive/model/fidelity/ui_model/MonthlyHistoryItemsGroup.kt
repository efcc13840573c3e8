/*
 * Holds the history gain items shown together under one month label.
 */
package com.lanlevio.chronodrive.model.fidelity.ui_model

data class MonthlyHistoryItemsGroup (
    val monthLabel: String,
    val items: List<HistoryGainItemUiModel>,
)
