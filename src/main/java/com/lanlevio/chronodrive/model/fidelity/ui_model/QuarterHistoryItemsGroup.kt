/*
 * Groups history gain items under a single quarter label.
 */
package com.lanlevio.chronodrive.model.fidelity.ui_model

data class QuarterHistoryItemsGroup(
    val quarterLabel: String,
    val items: List<HistoryGainItemUiModel>
)
