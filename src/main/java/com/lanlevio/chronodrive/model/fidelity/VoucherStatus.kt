/*
 * Lists the three voucher states; each value string equals its constant's name.
 */
package com.lanlevio.chronodrive.model.fidelity

enum class VoucherStatus(val value: String) {
    VALID("VALID"),
    USED("USED"),
    EXPIRED("EXPIRED")
}
