/*
 * Models one CMS homepage section as Gson deserializes it, mapping snake_case keys onto nullable
 * fields. The url key stays a raw JsonElement and is parsed into a link only when read, so a
 * non-object value cannot fail the whole section. Helper methods give callers non-null strings, a
 * device-specific image and a redirect target.
 */
package com.lanlevio.chronodrive.model.api.cms.homepage.content

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.lanlevio.chronodrive.model.api.cms.common.CmsButton
import com.lanlevio.chronodrive.model.api.cms.common.CmsChildren
import com.lanlevio.chronodrive.model.api.cms.common.CmsHeaderFooter
import com.lanlevio.chronodrive.model.api.cms.common.CmsMainTitle
import com.lanlevio.chronodrive.model.api.cms.common.CmsMedia
import com.lanlevio.chronodrive.model.api.cms.common.CmsNuance
import com.lanlevio.chronodrive.model.api.cms.stories.CmsCircleColor
import unnamed.DeepLinkDestination
import unnamed.QueryTrimmer

data class CmsHomepageSectionReference(
    val blocks: ArrayList<CmsHomepageBlock>?,
    val button: CmsButton?,
    @SerializedName("campaign_name")
    val campaignName: String?,
    val category: String?,
    @SerializedName("_content_type_uid")
    val contentTypeUid: String?,
    val footer: CmsHeaderFooter?,
    val header: CmsHeaderFooter?,
    val image: CmsMedia?,
    @SerializedName("images_list")
    val imageList: List<CmsHomepageLittleThemeImageList>?,
    @SerializedName("main_title")
    val mainTitle: CmsMainTitle?,
    @SerializedName("mobile_image")
    val mobileImage: CmsMedia?,
    val nuance: CmsNuance?,
    val title: String?,
    @SerializedName("welcome_subtitle")
    val welcomeSubtitle: CmsChildren?,
    @SerializedName("welcome_title")
    val welcomeTitle: CmsChildren?,
    @SerializedName("mobile_url")
    var mobileUrl: String?,
    val accessibility: String?,
    @SerializedName("promo_code")
    val promoCode: String?,
    @SerializedName("circle_color")
    var circleColor: CmsCircleColor?,
    @SerializedName("uid")
    val uid: String?,
    @SerializedName("block_identifier")
    val blockId: String?,
    @SerializedName("url")
    val rawUrl: JsonElement?
) {

    /**
     * Recomputed on every read with a fresh Gson: a JSON object yields a parsed link, while a
     * string, array, JSON null or missing value yields null.
     */
    val url: CmsHomepageSectionReferenceUrlLink?
        get() {
            return try {
                if (rawUrl?.isJsonObject == true) Gson().fromJson(
                    rawUrl,
                    CmsHomepageSectionReferenceUrlLink::class.java
                ) else null
            } catch (_: Exception) {
                // Parse failures are swallowed, so a malformed link object reads as no link.
                null
            }
        }

    /**
     * Entries whose url is null are dropped, and a missing list gives an empty list.
     */
    fun imageUrls(): List<String> = imageList
        ?.mapNotNull { it.url }
        ?: listOf()

    /**
     * Prefers mobileUrl when QueryTrimmer accepts it; otherwise appends the category to
     * DeepLinkDestination.CATEGORY.value to build a deep link, and returns null when neither
     * exists.
     */
    fun redirect(): String? {
        val uid = categoryId()
        val redirect = mobileUrl.takeIf { QueryTrimmer.isValid(it) }
        return redirect ?: uid?.let { DeepLinkDestination.CATEGORY.value + it }
    }

    fun categoryId(): String? = category
    fun media(isTablet: Boolean) = if (isTablet) image else mobileImage
    fun blockId(): String = blockId.orEmpty()
    fun uid(): String = uid.orEmpty()
    fun header(): String = header?.text().orEmpty()
    fun title(): String = mainTitle?.text().orEmpty()
}
