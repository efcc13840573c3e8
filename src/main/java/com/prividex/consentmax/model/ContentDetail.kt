/*
 * Parses a page's title, text and url; without a title it yields an empty title and null text and
 * url.
 */
package com.prividex.consentmax.model

import org.json.JSONObject

class ContentDetail(val title: String, val text: String?, val url: String?) {
    companion object {
        fun fromJson(json: JSONObject): ContentDetail {
            if (!json.has("title")) return ContentDetail("", null, null)

            val title = json.get("title") as String
            // optString gives an empty string for an absent key, so text and url are not null on
            // this path.
            val text = json.optString("text")
            val url = json.optString("url")

            return ContentDetail(
                title = title,
                text = text,
                url = url
            )
        }
    }
}
