/*
 * Builds UI settings by passing the JSON "style" and "content" objects to their own parsers; a
 * missing or non-object key throws.
 */
package com.prividex.consentmax.model

import org.json.JSONObject

class UiSettings(
    val style: UiStyle,
    val content: Content
) {

    companion object {
        fun fromJson(json: JSONObject): UiSettings {
            return UiSettings(
                style = UiStyle.fromJson(json["style"] as JSONObject),
                content = Content.fromJson(json["content"] as JSONObject)
            )
        }
    }
}
