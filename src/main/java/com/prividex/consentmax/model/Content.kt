/*
 * Builds the whole content model from one JSON object by handing each page object to
 * ContentDetail.fromJson and the button and radio objects to their own parsers.
 */
package com.prividex.consentmax.model

import org.json.JSONObject

/**
 * ConsentMAX content
 */
class Content(
    val introductionPage: ContentDetail,
    val settingsPage: ContentDetail,
    val partnerPage: ContentDetail,
    val mediaPartnersPage: ContentDetail,
    val privacyPage: ContentDetail,
    val buttons: Buttons,
    val radios: Radios
) {
    companion object {
        fun fromJson(json: JSONObject): Content {
            // Each page key and the buttons key are required: an absent key throws JSONException
            // and a non-object value fails the cast.
            val introductionPage = ContentDetail.fromJson(json.get("introduction_page") as JSONObject)
            val settingsPage = ContentDetail.fromJson(json.get("settings_page") as JSONObject)
            val partnerPage = ContentDetail.fromJson(json.get("partner_page") as JSONObject)
            // Read from the singular key media_partner_page.
            val mediaPartnersPage = ContentDetail.fromJson(json.get("media_partner_page") as JSONObject)
            val privacyPage = ContentDetail.fromJson(json.get("privacy_page") as JSONObject)
            val buttons = Buttons.fromJson(json.get("buttons") as JSONObject)
            // Only an absent key uses the fallback; has is true for a JSON null, which then fails
            // the cast.
            val radios = if (json.has("radios")) Radios.fromJson(json.get("radios") as JSONObject) else Radios.fallback()

            return Content(
                introductionPage = introductionPage,
                settingsPage = settingsPage,
                partnerPage = partnerPage,
                mediaPartnersPage = mediaPartnersPage,
                privacyPage = privacyPage,
                buttons = buttons,
                radios = radios
            )
        }
    }
}
