/*
 * Models one Gson-parsed CMS homepage popin, turning nullable nested blocks into display text, a
 * display frequency and a tap target. Text getters default to an empty string, while the button
 * fields stay nullable.
 */
package com.lanlevio.chronodrive.model.api.cms.homepage.popin

import com.google.gson.annotations.SerializedName
import com.lanlevio.chronodrive.model.api.cms.common.CmsButton
import com.lanlevio.chronodrive.model.api.cms.common.CmsHeaderFooter
import com.lanlevio.chronodrive.model.api.cms.common.CmsMainTitle
import com.lanlevio.chronodrive.model.api.cms.common.CmsMedia
import com.lanlevio.chronodrive.model.api.cms.common.CmsNuance

import unnamed.DeepLinkDestination
import unnamed.DisplayFrequency
import unnamed.StringSanitizer

data class CmsPopinContent(
    @SerializedName("accessibilit_") val accessibility: String?,
    val button: CmsButton?,
    val footer: CmsHeaderFooter?,
    @SerializedName("display_frequency") val frequency: String?,
    val header: CmsHeaderFooter?,
    val image: CmsMedia?,
    @SerializedName("main_title") val mainTitle: CmsMainTitle?,
    val nuance: CmsNuance?,
    val uid: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    val video: CmsMedia?
) {

    fun buttonLabel(): String? = button?.label

    fun buttonNuance(): String? = button?.nuance

    fun campaignName(): String = button?.campaignName ?: ""

    fun categoryId(): String? = button?.category

    fun footerText(): String = footer?.text() ?: ""

    fun frequency(): DisplayFrequency {
        // An unknown or missing frequency string maps to DisplayFrequency.NONE; the first enum
        // entry whose frequency matches exactly wins.
        return frequency?.let { f -> DisplayFrequency.entries.firstOrNull { it.frequency == f } } ?: DisplayFrequency.NONE
    }

    fun headerText(): String = header?.text() ?: ""

    fun mainText(): String = mainTitle?.text() ?: ""

    fun nuance(): String? = nuance?.select

    // Prefers a usable mobile URL, else falls back to a category deep link
    fun redirect(): String? {
        // With no category id the result is null; otherwise the category id is appended directly
        // to the deep link prefix.
        return button?.mobileUrl.takeIf { StringSanitizer.isUsable(it) } ?:
                categoryId()?.let { DeepLinkDestination.CATEGORY.value + it }
    }

    /**
     * Null parts become the text "null", so uid "a1" with no update time gives "a1_null".
     */
    fun uniqueId(): String = "${uid}_$updatedAt"

    /**
     * The video URL takes priority over the image URL; empty when neither exists.
     */
    fun url(): String = video?.url ?: image?.url() ?: ""

}
