/*
 * Optional user consent flag and user id; both are null unless a caller sets them.
 */
package com.lanlevio.chronodrive.model.tracking.kamino

data class KaminoHeaders(
    val userConsent: Boolean? = null,
    val userId: String? = null
)
