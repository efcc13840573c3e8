/*
 * Wraps a typed price value and renders it with a decimal comma.
 */
package com.lanlevio.chronodrive.model.api.lad.deliveriesslots

data class Price(val type: String?, val value: Double?) {
    fun formattedPrice(): String {
        // Rounds to two decimals, then swaps dots for commas; for example, 4.5 gives "4,50".
        return "%.2f".format(value).replace(".", ",")
    }

    val isEcoPrice: Boolean
        get() = type == "ECO_PRICE"

    val isStandardPrice: Boolean
        get() = type == "STANDARD_PRICE"
}
