/*
 * Holds one period's start and end as strings plus its gains, with helpers that parse each bound
 * into a LocalDate.
 */
package com.lanlevio.chronodrive.model.fidelity

import java.time.LocalDate
import unnamed.DateUtils

data class GainHistoryItem(
    val startPeriod: String?,
    val endPeriod: String?,
    val gains: List<HistoryGain>?
) {
    /**
     * A null bound is passed to DateUtils as an empty string.
     */
    fun startLocalDate(): LocalDate = DateUtils.parseLocalDate(startPeriod.orEmpty())
    fun endLocalDate(): LocalDate = DateUtils.parseLocalDate(endPeriod.orEmpty())
}
