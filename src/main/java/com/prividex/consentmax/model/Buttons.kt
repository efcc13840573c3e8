/*
 * Holds the four button labels read from the JSON object's button keys.
 */
package com.prividex.consentmax.model

import org.json.JSONObject

class Buttons(
    val acceptAll: String,
    val rejectAll: String,
    val configureSettings: String,
    val confirmMyChoices: String
) {
    companion object {
        fun fromJson(json: JSONObject): Buttons {
            // get throws JSONException if a key is absent, and the cast throws ClassCastException
            // for a non-string value such as a number, so every label is required.
            val acceptAll = json.get("accept_all") as String
            val rejectAll = json.get("reject_all") as String
            val configureSettings = json.get("configure_settings") as String
            val confirmMyChoices = json.get("confirm_my_choices") as String

            return Buttons(
                acceptAll = acceptAll,
                rejectAll = rejectAll,
                configureSettings = configureSettings,
                confirmMyChoices = confirmMyChoices
            )
        }
    }
}
