package com.prividex.consentmax.model

import org.json.JSONObject

/**
 * A group of media partners on the partners page; groups can hold sub-groups.
 */
class MediaPartnerGroup(
    val id: String,
    val title: String,
    val text: String,
    val mediaPartners: List<MediaPartner>,
    val subMediaPartnerGroups: List<MediaPartnerGroup>
) {
    /** The partners of the group and of its sub-groups. */
    fun size(): Int = mediaPartners.size + subMediaPartnerGroups.sumOf { it.size() }

    companion object {
        fun fromJson(json: JSONObject): MediaPartnerGroup {
            val partners = json.optJSONArray("media_partners")
            val groups = json.optJSONArray("sub_media_partner_groups")
            return MediaPartnerGroup(
                id = json.getString("id"),
                title = json.optString("title"),
                text = json.optString("text"),
                mediaPartners = (0 until (partners?.length() ?: 0)).map { MediaPartner.fromJson(partners!!.getJSONObject(it)) },
                subMediaPartnerGroups = (0 until (groups?.length() ?: 0)).map { fromJson(groups!!.getJSONObject(it)) }
            )
        }
    }
}

/** A media partner and the address of its privacy policy. */
class MediaPartner(val name: String, val privacyUrl: String) {
    companion object {
        fun fromJson(json: JSONObject): MediaPartner = MediaPartner(json.optString("name"), json.optString("privacy_url"))
    }
}
