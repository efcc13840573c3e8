/*
 * Has the same four fields as Gain, without shortCode or voucherStatus.
 */
package com.lanlevio.chronodrive.model.fidelity

data class GainDetail(
    val type: String?,
    val label: String?,
    val detail: String?,
    val img: String?
)
