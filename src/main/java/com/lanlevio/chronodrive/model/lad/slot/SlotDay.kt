/*
 * Represents one calendar day as display strings plus a LocalDate, with mutable availability.
 */
package com.lanlevio.chronodrive.model.lad.slot

import java.time.LocalDate

data class SlotDay(
    val day: String,
    val date: String,
    val localDate: LocalDate,
    var isAvailable: Boolean = false
)
