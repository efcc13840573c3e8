/*
 * Holds the accept and reject labels, read from JSON or taken from built-in French defaults.
 */
package com.prividex.consentmax.model

import org.json.JSONObject

class Radios(
    val accept: String,
    val reject: String
) {

    companion object {
        fun fallback() = Radios(
            accept = "J'accepte",
            reject = "Je refuse"
        )

        /**
         * Both keys must be present and hold strings; otherwise the lookup or the cast throws.
         */
        fun fromJson(json: JSONObject): Radios {
            return Radios(
                accept = json["accept"] as String,
                reject = json["reject"] as String
            )
        }
    }
}
