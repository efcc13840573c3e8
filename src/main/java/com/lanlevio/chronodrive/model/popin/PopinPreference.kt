/*
 * Keeps one popin's display record, keyed by uniqueId, and updates its counter and last display
 * date on each increaseCount call, using the counting rule of the given DisplayFrequency.
 */
package com.lanlevio.chronodrive.model.popin

import java.util.Date
import unnamed.DateUtils
import unnamed.DisplayFrequency
import unnamed.PopinMode

data class PopinPreference(
    val uniqueId: String,
    val type: PopinMode,
    var displayDate: Date = Date(),
    var count: Int = 0
) {

    fun increaseCount(frequency: DisplayFrequency) {
        if (frequency == DisplayFrequency.TWO_TIMES_A_DAY &&
            !DateUtils.isSameDay(displayDate, Date())
        ) {
            count = 0
        }

        when (frequency) {
            DisplayFrequency.TWO_TIMES_A_DAY -> {
                // Capped at 2: within one day the count goes 0 to 1 to 2, and then stays at 2.
                count += if (count == 2) 0 else 1
            }

            DisplayFrequency.ONCE_A_WEEK -> {
                // Toggles between 1 and 0, so successive calls give 1, 0, 1.
                count = if (count == 1) 0 else 1
            }

            else -> count = 0
        }
        displayDate = Date()
    }
}
