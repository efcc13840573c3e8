/*
 * Event request body in which only the module version and session id are required.
 */
package com.lanlevio.chronodrive.model.tracking.prediggo

data class PrediggoBody(
    val moduleVersion: String,
    val sessionId: String,
    val customerId: String? = null,
    val trackingCode: String? = null,
    val region: String? = "fr_FR",
    val eventType: String? = null,
    val advanced: PrediggoAdvanced? = null,
    val skus: List<String>? = null,
    val basket: List<PrediggoBasket>? = null
)
