/*
 * Gives every tracking log entry a time and a label. Because it is sealed, implementers must stay
 * in this package.
 */
package com.lanlevio.chronodrive.model.log

import java.time.LocalTime

sealed interface TrackingLogEntry {
    val time: LocalTime
    val label: String
}
