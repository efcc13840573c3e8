package com.prividex.consentmax.model

import org.json.JSONObject

/**
 * What the consent service answers for a dialog request: the display id events refer to, how the
 * dialog looks and what it lists, and the purpose groups the user chooses from (with the choices
 * already saved for this user).
 */
class DialogDetails(
    val displayId: String,
    val dialogSettings: DialogSettings,
    val purposeGroups: List<PurposeGroup>
) {
    companion object {
        fun fromJson(json: JSONObject): DialogDetails {
            val groups = json.optJSONArray("purpose_groups")
            return DialogDetails(
                displayId = json.optString("display_id"),
                dialogSettings = DialogSettings.fromJson(json.getJSONObject("dialog_settings")),
                purposeGroups = (0 until (groups?.length() ?: 0)).map { PurposeGroup.fromJson(groups!!.getJSONObject(it)) }
            )
        }
    }
}

/**
 * Whether the dialog is to be shown, its look and texts, the alliance retailers it presents and
 * the media partner groups of its partners page.
 */
class DialogSettings(
    val visible: Boolean,
    val uiSettings: UiSettings?,
    val allianceMembers: List<Retailer>?,
    val mediaPartnerGroups: List<MediaPartnerGroup>?
) {
    companion object {
        fun fromJson(json: JSONObject): DialogSettings {
            val members = json.optJSONArray("alliance_members")
            val partnerGroups = json.optJSONArray("media_partner_groups")
            return DialogSettings(
                visible = json.optBoolean("visible"),
                uiSettings = json.optJSONObject("ui_settings")?.let { UiSettings.fromJson(it) },
                // Unknown retailer ids are left out.
                allianceMembers = members?.let { array -> (0 until array.length()).mapNotNull { Retailer.fromId(array.getString(it)) } },
                mediaPartnerGroups = partnerGroups?.let { array -> (0 until array.length()).map { MediaPartnerGroup.fromJson(array.getJSONObject(it)) } }
            )
        }
    }
}
