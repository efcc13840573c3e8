/*
 * Holds one CMS monetization block as mapped by Gson and turns its nullable nested fields into
 * display values. Text getters fall back to empty strings, the button's nuance sets both text
 * colour and background, and redirect and prefsId derive a navigation target and a per-store
 * preferences key.
 */
package com.lanlevio.chronodrive.model.api.cms.monetization

import com.google.gson.annotations.SerializedName
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.api.cms.common.CmsButton
import com.lanlevio.chronodrive.model.api.cms.common.CmsHeaderFooter
import com.lanlevio.chronodrive.model.api.cms.common.CmsMainTitle
import com.lanlevio.chronodrive.model.api.cms.common.CmsMedia
import com.lanlevio.chronodrive.model.api.cms.common.CmsNuance
import unnamed.DeepLinkDestination
import unnamed.QueryTrimmer

data class CmsMonetizationContent(
    @SerializedName("accessibilit_") val accessibility: String?,
    val button: CmsButton?,
    val footer: CmsHeaderFooter?,
    val header: CmsHeaderFooter?,
    val image: CmsMedia?,
    @SerializedName("main_title") val mainTitle: CmsMainTitle?,
    @SerializedName("mobile_image") val mobileImage: CmsMedia?,
    val nuance: CmsNuance?,
    val uid: String?,
    @SerializedName("updated_at") val updatedAt: String?,
) {
    fun headerText() = header?.text() ?: ""
    fun footerText() = footer?.text() ?: ""
    fun mainText() = mainTitle?.text() ?: ""
    fun buttonLabel() = button?.label
    fun url() = mobileImage?.url() ?: ""

    fun nuance() = nuance?.select
    fun buttonTextColor() = CmsNuance.color(button?.nuance)
    fun buttonColor(): Int {
        // Only the exact value WHITE selects the bordered secondary selector; any other nuance, or
        // a missing button, gets the primary one.
        return when (button?.nuance) {
            "WHITE" -> R.drawable.selector_border_button_secondary
            else -> R.drawable.selector_button_primary
        }
    }

    fun categoryId() = button?.category
    fun campaignName() = button?.campaignName ?: ""

    // Falls back to the category deep link when the button has no valid mobile URL
    fun redirect(): String? {
        // The mobile URL is kept only if QueryTrimmer.isValid accepts it; redirect returns null
        // only when no URL survives and the button has no category.
        val url = button?.mobileUrl.takeIf { QueryTrimmer.isValid(it) }
        return when {
            url != null -> url
            else -> categoryId()?.let { DeepLinkDestination.CATEGORY.value + it }
        }
    }

    /**
     * Null parts are written as the text null, so storeId 12 with no uid gives 12_null_...; a
     * changed updatedAt gives a new key.
     */
    private fun uniqueId(storeId: String) = "${storeId}_${uid}_${categoryId()}_${updatedAt}"
    fun prefsId(storeId: String) = "PREF_MONET_${uniqueId(storeId)}"
}
