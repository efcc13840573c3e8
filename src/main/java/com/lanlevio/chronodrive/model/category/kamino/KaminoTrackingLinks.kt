/*
 * Holds the nullable view, click, imp and video beacon strings.
 */
package com.lanlevio.chronodrive.model.category.kamino

data class KaminoTrackingLinks(
    val viewBeacon: String?,
    val clickBeacon: String?,
    val impBeacon: String?,
    val videoBeacon: String?
)
