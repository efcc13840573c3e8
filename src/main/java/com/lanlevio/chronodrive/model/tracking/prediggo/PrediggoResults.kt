/*
 * Groups six nullable result values, any of which may be absent.
 */
package com.lanlevio.chronodrive.model.tracking.prediggo

data class PrediggoResults(
    val timeInMs: Float?,
    val sessionId: String?,
    val customerId: String?,
    val trackingCode: String?,
    val region: String?,
    val advanced: PrediggoAdvanced?
)
