/*
 * Describes one gain by its image URL, required order count, unlock flag and optional voucher.
 */
package com.lanlevio.chronodrive.model.fidelity.ui_model

data class GainItemUiModel(
    val label: String,
    val details: String? = null,
    val imageUrl: String,
    val totalRequiredOrdersCount: Int,
    val isUnlocked: Boolean,
    val voucher: VoucherUiModel?
)
