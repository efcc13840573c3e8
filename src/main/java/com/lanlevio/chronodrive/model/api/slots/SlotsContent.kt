/*
 * Models one slot of a site from the API and turns it into display text through the app's string
 * resources. An express delay, when present, takes priority over the start date.
 */
package com.lanlevio.chronodrive.model.api.slots

import com.lanlevio.chronodrive.ChronodriveApplication
import com.lanlevio.chronodrive.R
import unnamed.DateUtils

data class SlotsContent (
    val siteId: String?,
    val type: String?,
    val startDate: String?,
    val endDate: String?,
    val capacity: String?,
    val available: Boolean?,
    val usuallyHighDemand: Boolean?,
    val expressSlotDelay: Int?,
    val id: String?,
    val isExpressSlot: Boolean?,
) {
    fun nextSlotContent(): String {
        // Any non-null delay, including zero, returns the express text early and skips the date
        // formatting below.
        expressSlotDelay?.let {
            return ChronodriveApplication
                .instance
                .applicationContext
                .getString(R.string.next_slot_content_express, expressSlotDelay)
        }

        // Day name and time of the slot start, both taken from the UTC start date
        return ChronodriveApplication
            .instance
            .applicationContext
            .getString(
                R.string.next_slot_content,
                DateUtils.reformatDate("yyyy-MM-dd'T'HH:mm:ssXXX", "EEEE", startDate),
                DateUtils.reformatDate("yyyy-MM-dd'T'HH:mm:ssXXX", "HH:mm", startDate)
            )
    }
}
