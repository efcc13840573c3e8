/*
 * Holds one logged tracking request with its time, label and raw URL. It parses the URL's query
 * parameters on first use into a map ordered by a fixed key ranking, and builds a display label
 * that starts with the time.
 */
package com.lanlevio.chronodrive.model.log

import android.net.Uri
import java.time.LocalTime
import java.time.format.DateTimeFormatter

data class KaminoTrackingLogEntry(
    override val time: LocalTime,
    override val label: String,
    val url: String
) : TrackingLogEntry {

    /**
     * A key's index here is its sort rank in parameters. Keys not listed rank after all listed
     * ones.
     */
    private val sortingOrder = listOf(
        "pid",
        "prd",
        "price",
        "pl",
        "pt",
        "r",
        "tt",
        "act",
        "ad_request_id",
        "cid",
        "click_zone",
        "crid",
        "disc",
        "flags[prividex_id]",
        "kwds",
        "liid",
        "product_id",
        "sid",
        "user[gdpr_consent]",
        "user[user_id]",
        "dt",
        "qty"
    )

    val parameters: Map<String, String> by lazy {
        extractParamsWithUri(url)
    }

    private fun extractParamsWithUri(url: String): Map<String, String> {
        val uri = Uri.parse(url)
        // Names whose getQueryParameter result is null are dropped. A repeated name keeps only the
        // value Uri returns, which is the first one.
        return uri.queryParameterNames
            .associateWith { uri.getQueryParameter(it) }
            .mapNotNull { (k, v) -> v?.let { k to it } }
            .toMap()
            .let { map ->
                val orderMap = sortingOrder.withIndex().associate { (i, key) -> key to i }
                // Example: keys qty, zz, pid, aa sort as pid, qty, aa, zz.
                map.toSortedMap { a, b ->
                    val ia = orderMap[a] ?: Int.MAX_VALUE
                    val ib = orderMap[b] ?: Int.MAX_VALUE
                    // Keys missing from sortingOrder share the same rank; order them by name so none is dropped
                    if (ia != ib) ia.compareTo(ib) else a.compareTo(b)
                }
            }
    }

    fun toLabel(): String {
        val formatter = DateTimeFormatter.ofPattern("HH:mm:ss.SSS")
        // Example: 09:05:03.007 with label "add" gives "09:05:03.007 add".
        val formattedTime = time.format(formatter)
        return "$formattedTime $label"
    }
}
