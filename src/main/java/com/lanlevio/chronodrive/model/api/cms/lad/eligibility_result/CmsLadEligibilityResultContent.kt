/*
 * Gson model of the eligibility result screen. Nested CMS text objects and plain labels are read
 * through accessors, and each accessor applies trimQuery. Every text accessor gives null when its
 * field is missing. The functions share names with the constructor properties, so a call with
 * parentheses returns the trimmed value. Reading the property gives the raw value.
 */
package com.lanlevio.chronodrive.model.api.cms.lad.eligibility_result

import com.google.gson.annotations.SerializedName
import com.lanlevio.chronodrive.model.api.cms.common.CmsHeaderFooter
import com.lanlevio.chronodrive.model.api.cms.common.CmsMainTitle
import com.lanlevio.chronodrive.model.api.cms.common.CmsMedia
import unnamed.trimQuery

data class CmsLadEligibilityResultContent(
    @SerializedName("button1_label") val successButtonLabel: String?,
    @SerializedName("button2_label") val cancelButtonLabel: String?,
    @SerializedName("consent_label") val consentLabel: String?,
    @SerializedName("footer_link_label") val footerLinkLabel: String?,
    @SerializedName("footer_text") val footerText: CmsHeaderFooter?,
    val image: CmsMedia?,
    @SerializedName("main_title") val mainTitle: CmsMainTitle?,
    val subtitle: CmsMainTitle?,
    @SerializedName("text_between_buttons") val textBetweenButtons: CmsMainTitle?,
    val title: String?,
) {

    /**
     * Gives an empty string when there is no image or it has no URL.
     */
    fun url() = image?.url() ?: ""

    /**
     * The text is unwrapped first, then trimQuery runs on it; a null anywhere short-circuits to
     * null.
     */
    fun mainText() = mainTitle
        ?.text()
        ?.trimQuery()

    fun subText() = subtitle
        ?.text()
        ?.trimQuery()

    fun betweenButtonsText() = textBetweenButtons
        ?.text()
        ?.trimQuery()

    fun footerText() = footerText
        ?.text()
        ?.trimQuery()

    /**
     * Plain labels skip the unwrap step and are only trimmed.
     */
    fun successButtonLabel() = successButtonLabel
        ?.trimQuery()

    fun cancelButtonLabel() = cancelButtonLabel
        ?.trimQuery()

    fun consentLabel() = consentLabel
        ?.trimQuery()

    fun footerLinkLabel() = footerLinkLabel
        ?.trimQuery()
}
