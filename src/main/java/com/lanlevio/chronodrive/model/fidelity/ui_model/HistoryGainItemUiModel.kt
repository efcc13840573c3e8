/*
 * Describes a past gain with a preformatted date string and an optional voucher.
 */
package com.lanlevio.chronodrive.model.fidelity.ui_model

data class HistoryGainItemUiModel(
    val label: String,
    val details: String? = null,
    val imageUrl: String,
    val formattedDate: String,
    val voucher: VoucherUiModel?,
)
