/*
 * Holds a voucher's optional code and status, and derives an expired flag from that status.
 */
package com.lanlevio.chronodrive.model.fidelity.ui_model

import com.lanlevio.chronodrive.model.fidelity.VoucherStatus

data class VoucherUiModel(
    val code: String?,
    val status: VoucherStatus?
) {
    /**
     * Set once at construction, so a null status gives false.
     */
    val isExpired: Boolean = status == VoucherStatus.EXPIRED
}
