/*
 * Formats a slot's timestamps for display. Both methods reparse the same offset-aware pattern
 * through DateUtils. The header also reads app resources, so it needs
 * ChronodriveApplication.instance to be set.
 */
package com.lanlevio.chronodrive.model.api.lad.bookingslot

import com.lanlevio.chronodrive.ChronodriveApplication
import com.lanlevio.chronodrive.R
import java.util.Date
import unnamed.DateUtils
import unnamed.QueryTrimmer

data class BookingSlot (
    val bookingId: String?,
    val startsAt: String?,
    val endsAt: String?,
    val expiresAt: String?,
    val id: String,
    val title: String?,
) {
    /**
     * An expiry at 14:30 becomes "14h30". A null reformat result gives an empty string.
     */
    fun expirationHour() = DateUtils.reformatDate(
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "HH:mm",
        expiresAt
    )?.replace(":", "h") ?: ""

    fun slotsHeader(): String? {
        val beginDate = DateUtils.parseDate("yyyy-MM-dd'T'HH:mm:ssXXX", startsAt)
        val currentDate = Date()
        // A slot that has already started gets no header. A start that can't be parsed skips this
        // check.
        if ((beginDate !== null && currentDate.after(beginDate))) return null

        // The day label uses the full weekday name when the real_estate flag is set, and the short
        // one otherwise.
        val shortDate = DateUtils.reformatDate(
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            if (ChronodriveApplication.instance.resources.getBoolean(R.bool.real_estate)) "EEEE d" else "EE d",
            startsAt
        )

        // Hours like "9:00" become "9h"
        val startTime = DateUtils.reformatDate(
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "H:mm",
            startsAt
        )?.replace(":", "h")?.replace("00", "")
        val endTime = DateUtils.reformatDate(
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "H:mm",
            endsAt
        )?.replace(":", "h")?.replace("00", "")
        return QueryTrimmer.trim(
            ChronodriveApplication.instance.getString(
                R.string.slots_header,
                shortDate,
                startTime,
                endTime
            )
        )
    }
}
