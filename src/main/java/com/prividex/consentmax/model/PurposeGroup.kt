package com.prividex.consentmax.model

import org.json.JSONObject

/**
 * A group of purposes, with its texts for the introduction page and the settings page. A filtered
 * group is left out of the introduction.
 */
class PurposeGroup(
    val id: String,
    val title: String,
    val text: String,
    val introTitle: String,
    val introText: String,
    val filtered: Boolean,
    val purposes: List<Purpose>
) {
    companion object {
        fun fromJson(json: JSONObject): PurposeGroup {
            val purposes = json.optJSONArray("purposes")
            return PurposeGroup(
                id = json.getString("id"),
                title = json.optString("title"),
                text = json.optString("text"),
                introTitle = json.optString("intro_title"),
                introText = json.optString("intro_text"),
                filtered = json.optBoolean("filtered"),
                purposes = (0 until (purposes?.length() ?: 0)).map { Purpose.fromJson(purposes!!.getJSONObject(it)) }
            )
        }
    }
}

/**
 * One purpose the user accepts or refuses. enabled is the user's saved choice, null when none was
 * saved; liaId is set for a purpose processed on legitimate interest.
 */
class Purpose(
    val id: String,
    val title: String,
    val text: String,
    val liaId: String?,
    val enabled: Boolean?
) {
    companion object {
        fun fromJson(json: JSONObject): Purpose = Purpose(
            id = json.getString("id"),
            title = json.optString("title"),
            text = json.optString("text"),
            liaId = if (json.isNull("lia_id")) null else json.getString("lia_id"),
            enabled = if (json.has("enabled") && !json.isNull("enabled")) json.getBoolean("enabled") else null
        )
    }
}
