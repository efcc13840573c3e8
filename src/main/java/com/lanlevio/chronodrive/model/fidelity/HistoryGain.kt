/*
 * Pairs a date string with a Gain that Gson reads from the JSON key "gain".
 */
package com.lanlevio.chronodrive.model.fidelity

import com.google.gson.annotations.SerializedName

data class HistoryGain(
    val date: String?,
    @SerializedName("gain") val detail: Gain?
)
