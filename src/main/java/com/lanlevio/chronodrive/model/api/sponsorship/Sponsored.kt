/*
 * Describes one sponsored friend, with a helper that turns the API timestamp into a display date.
 */
package com.lanlevio.chronodrive.model.api.sponsorship

import unnamed.DateUtils

data class Sponsored(
    val date: String?,
    val firstName: String?,
    val gender: String?,
    val lastName: String?
) {
    /**
     * Converts an ISO-8601 timestamp with offset into day/month/year; falls back to an empty
     * string when the result is null.
     */
    fun date(): String {
        return DateUtils.reformatDate(
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "dd/MM/yyyy",
            date
        ) ?: ""
    }
}
