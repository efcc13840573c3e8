/*
 * Gson model of one homepage block whose accessors turn nullable CMS fields into values ready for
 * display. Most text accessors fall back to an empty string, while nuance, button nuance, category
 * id and redirect may return null.
 */
package com.lanlevio.chronodrive.model.api.cms.homepage.content

import com.google.gson.annotations.SerializedName
import com.lanlevio.chronodrive.model.api.cms.common.CmsButton
import com.lanlevio.chronodrive.model.api.cms.common.CmsHeaderFooter
import com.lanlevio.chronodrive.model.api.cms.common.CmsMainTitle
import com.lanlevio.chronodrive.model.api.cms.common.CmsMedia
import com.lanlevio.chronodrive.model.api.cms.common.CmsNuance
import unnamed.CollectionUtils
import unnamed.QueryTrimmer
import unnamed.DeepLinkDestination

data class CmsHomepageBlock(
    @SerializedName("_content_type_uid") val contentTypeUid: String?,
    val accessibility: String?,
    val footer: CmsHeaderFooter?,
    val header: CmsHeaderFooter?,
    val image: CmsMedia?,
    @SerializedName("main_title") val mainTitle: CmsMainTitle?,
    val nuance: CmsNuance?,
    val button: CmsButton?,
    @SerializedName("product_sticker_image") val productStickerImage: List<CmsHomepageProductSticker>?
) {
    /**
     * The accessibility text is used whenever it is non-null, even when empty. Otherwise header
     * and main text are joined: "Promo" and "Fresh" give "Promo; Fresh", and if both are missing
     * the result is "; ".
     */
    fun contentDescription(): String = accessibility ?: "${headerText()}; ${mainText()}"
    fun footerText(): String = footer?.text() ?: ""
    fun headerText(): String = header?.text() ?: ""
    fun imageContentType(): String = image?.contentType ?: ""
    fun mainText(): String = mainTitle?.text() ?: ""
    fun nuance(): String? = nuance?.select

    // CMS button
    fun buttonLabel(): String = button?.label ?: ""
    fun buttonNuance(): String? = button?.nuance
    fun categoryId(): String? = button?.category
    /**
     * The button's mobile URL is used only when QueryTrimmer.isValid accepts it. Otherwise the
     * button category becomes a link: category "42" gives the CATEGORY destination value followed
     * by 42. The result is null when there is no button, or when the URL is rejected and no
     * category is set.
     */
    fun redirect(): String? = button?.let { it ->
        it.mobileUrl?.takeIf { QueryTrimmer.isValid(it) } ?: categoryId()?.let { categoryId ->
            "${DeepLinkDestination.CATEGORY.value}$categoryId"
        }
    }
    fun campaignName(): String = button?.campaignName ?: ""
    /**
     * A null list and an empty list both give false.
     */
    fun hasProductStickers(): Boolean = productStickerImage?.isNotEmpty() == true
    fun productStickers(): List<CmsHomepageProductSticker> = productStickerImage ?: CollectionUtils.emptyList()
    fun url(): String = image?.url() ?: ""
}
