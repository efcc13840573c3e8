/*
 * Wraps an SDK in-app message and derives display values from it. The title and body fall back to
 * empty strings, and the creation time becomes a localized relative "ago" string. The first
 * button's value is read as a URL whose "type" and "code" query parameters give the notification
 * type and the promo code. A message with no buttons yields the ALL type, no promo code and no
 * deep link.
 */
package com.lanlevio.chronodrive.model.notification

import android.content.Context
import android.net.Uri
import com.lanlevio.chronodrive.R
import com.melvarel.sdk.SMInAppMessage
import unnamed.NotificationType

data class Notification(
    val message: SMInAppMessage,
) {
    private fun getNotificationType(
        type: String
    ): NotificationType {
        // Any string that no entry's value matches falls back to ALL.
        return NotificationType.entries.firstOrNull { it.value == type }
            ?: NotificationType.ALL
    }

    private fun getQueryParam(
        url: String,
        param: String
    ): String? {
        // A parse failure returns null, so a malformed button value is handled the same way as a
        // missing parameter.
        return try {
            Uri.parse(url).getQueryParameter(param)
        } catch (_: Exception) {
            null
        }
    }

    fun hasBeenSeen(): Boolean {
        return message.hasBeenSeen()
    }

    fun getContent(): String {
        return message.body ?: ""
    }

    fun getTitle(): String {
        return message.title ?: ""
    }

    fun getCreationDateFormatted(
        context: Context
    ): String {

        // Elapsed time in seconds. Each larger unit is cut down by integer division, so 5400
        // seconds gives 90 min, 1 hour and 0 days, and the hour branch wins.
        val time = (System.currentTimeMillis() - message.creationDate) / 1000
        val min: Long = time / 60
        val hour: Long = min / 60
        val day: Long = hour / 24

        return if (day > 0L) {
            context.resources.getQuantityString(R.plurals.day_ago, day.toInt(), day).format()
        } else if (hour > 0L) {
            context.resources.getQuantityString(R.plurals.hours_ago, hour.toInt(), hour).format()
        }
        else if (min > 0L){
            context.resources.getQuantityString(R.plurals.min_ago, min.toInt(), min).format()
        } else {
            // Less than a minute is shown as one minute. So is a creation date in the future,
            // whose negative counts fail every check above.
            context.resources.getQuantityString(R.plurals.min_ago, 1, 1).format()
        }
    }

    fun getRawCreationDate(): Long {
        return message.creationDate
    }

    fun getType(): NotificationType {

        val button = message.buttons?.firstOrNull()
        if (button == null) {

            return NotificationType.ALL
        } else {

            // A missing type parameter, or a URL that fails to parse, resolves to ALL.
            val type = getQueryParam(button.value, "type")
                ?: NotificationType.ALL.value

            return getNotificationType(type)
        }
    }

    fun getPromoCode(): String? {

        val button = message.buttons?.firstOrNull()
        if (button == null) {

            return null
        } else {

            return getQueryParam(button.value, "code")
        }
    }

    fun getDeepLink(): String?{
        return message.buttons?.firstOrNull()?.value
    }

    fun hasPromoCode(): Boolean {

        return (getPromoCode() != null)
    }

    fun hasDeeplink(): Boolean {
        // Only a button value that contains this scheme text counts, wherever the text appears in
        // it.
        return getDeepLink()?.contains("chronodrive://") == true
    }
}
