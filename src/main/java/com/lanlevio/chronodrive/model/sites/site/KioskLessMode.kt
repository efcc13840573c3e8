/*
 * Pairs an active flag, which defaults to false, with nullable geofencing and docks that callers
 * must null-check.
 */
package com.lanlevio.chronodrive.model.sites.site

data class KioskLessMode(
    val active: Boolean = false,
    val geofencing: Geofencing?,
    val docks: List<DockId>?
)
