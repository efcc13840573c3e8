/*
 * Carries a gain's text, image, short code and VoucherStatus, each nullable.
 */
package com.lanlevio.chronodrive.model.fidelity

data class Gain(
    val type: String?,
    val label: String?,
    val detail: String?,
    val img: String?,
    val shortCode: String?,
    val voucherStatus: VoucherStatus?
)
