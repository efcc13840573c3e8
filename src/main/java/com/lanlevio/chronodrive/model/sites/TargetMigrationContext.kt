/*
 * Names a target delivery mode and the site id it applies to.
 */
package com.lanlevio.chronodrive.model.sites

import unnamed.DeliveryMode

data class TargetMigrationContext(
    val deliveryMode: DeliveryMode,
    val siteId: String,
)
