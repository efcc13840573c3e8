/*
 * Tags where a search came from, each constant carrying a string value.
 */
package com.lanlevio.chronodrive.model.search

enum class SearchFromEnum(
    var value: String
) {
    HISTORY("history"),
    POPULAR("popular"),
    SUGGEST("suggest"),
    SEE_ALL(""),
    SCAN("scan")
}
