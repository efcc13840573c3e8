package com.lanlevio.chronodrive.model.fidelity

import java.time.LocalDate

import parseDate

data class GainHistoryItem(
    val startPeriod: String?,
    val endPeriod: String?,
    val gains: List<HistoryGain>?
) {
    /**
     * The raw period string is parsed again on every call, with no caching.
     */
    fun startLocalDate(): LocalDate = startPeriod.parseDate()
    fun endLocalDate(): LocalDate = endPeriod.parseDate()
}
