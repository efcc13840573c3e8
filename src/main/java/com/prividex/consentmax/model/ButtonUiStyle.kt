/*
 * Holds an optional button radius and font size; fromJson reads both as strings, absent keys as
 * empty strings, and converts each with parsePixelValue.
 */
package com.prividex.consentmax.model

import org.json.JSONObject
import unnamed.parsePixelValue

class ButtonUiStyle(val radius: Int? = null, val fontSize: Int? = null) {
    companion object {
        fun fromJson(json: JSONObject): ButtonUiStyle {
            return ButtonUiStyle(
                json.optString("radius").parsePixelValue(),
                json.optString("font_size").parsePixelValue()
            )
        }
    }
}
