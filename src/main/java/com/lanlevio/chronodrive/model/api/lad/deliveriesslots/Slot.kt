/*
 * Models one delivery slot, with helpers that read its tags, price and availability and render its
 * price and time range as display text.
 */
package com.lanlevio.chronodrive.model.api.lad.deliveriesslots

import unnamed.DateUtils
import unnamed.DeliveryType

data class Slot(
    val key: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val isAvailable: Boolean? = null,
    val price: Price? = null,
    val tags: List<String>? = null,
    val type: DeliveryType? = null,
    val provider: String? = null,
) {
    fun hasAlcoholWarning(): Boolean {
        return tags != null && tags.contains("NO_ALCOHOL")
    }

    fun isEcoPrice(): Boolean {
        return price != null && price.isEcoPrice
    }

    fun isFree(): Boolean {
        // Only an explicit 0.0 counts, so a missing price or value is not free.
        return price?.value == 0.0
    }

    fun isPriceCut(basePrice: Price?): Boolean {
        // Compares two-decimal formatted strings, so values that round alike count as equal.
        return basePrice != null && price() != basePrice.formattedPrice()
    }

    fun isStandardPrice(): Boolean {
        return price != null && price.isStandardPrice
    }

    val isUnavailable: Boolean
        get() = isAvailable != true

    fun price(): String {
        return price?.formattedPrice() ?: ""
    }

    // Builds a range such as "9h - 10h30", dropping "00" minutes.
    fun time(): String {
        // For example, 09:00 becomes "9h" and 10:30 stays "10h30".
        val startTime = DateUtils.reformatDate(
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "H:mm",
            startDate
        )?.replace(":", "h")?.replace("00", "")

        val endTime = DateUtils.reformatDate(
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "H:mm",
            endDate
        )?.replace(":", "h")?.replace("00", "")

        val stringBuilder = StringBuilder()
        stringBuilder.append(startTime.orEmpty())
        // A missing start gives only the end time, with no separator.
        if (stringBuilder.isNotEmpty()) stringBuilder.append(" - ")
        stringBuilder.append(endTime.orEmpty())

        return stringBuilder.toString()
    }
}
