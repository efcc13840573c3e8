/*
 * Adapts a CMS push-list banner entry to the BannerData interface; Gson reads the title and mobile
 * image from snake_case keys. The text, nuance and image accessors turn any missing nested value
 * into an empty string, so callers never get null from them. Only categoryId and redirect keep
 * null, which lets redirect choose between a mobile URL and a category deep link.
 */
package com.lanlevio.chronodrive.model.api.cms.banner.pushlist

import com.google.gson.annotations.SerializedName
import com.lanlevio.chronodrive.model.api.cms.common.CmsButton
import com.lanlevio.chronodrive.model.api.cms.common.CmsHeaderFooter
import com.lanlevio.chronodrive.model.api.cms.common.CmsMainTitle
import com.lanlevio.chronodrive.model.api.cms.common.CmsMedia
import com.lanlevio.chronodrive.model.api.cms.common.CmsNuance
import com.lanlevio.chronodrive.model.banners.BannerData
import unnamed.DeepLinkDestination
import unnamed.QueryTrimmer

data class CmsPushListContent(
    val accessibility: String?,
    val button: CmsButton?,
    val footer: CmsHeaderFooter?,
    val header: CmsHeaderFooter?,
    val image: CmsMedia?,
    @SerializedName("main_title") val mainTitle: CmsMainTitle?,
    @SerializedName("mobile_image") val mobileImage: CmsMedia?,
    val nuance: CmsNuance?,
    val uid: String?,
) : BannerData {
    override fun accessibilityDescription(): String {
        return accessibility.orEmpty()
    }

    override fun buttonNuance(): String {
        return button?.nuance.orEmpty()
    }

    override fun buttonText(): String {
        return button?.label.orEmpty()
    }

    fun campaignName(): String {
        return button?.campaignName.orEmpty()
    }

    /**
     * Stays nullable because redirect relies on it: with orEmpty, a missing category would still
     * produce the bare CATEGORY prefix instead of null.
     */
    fun categoryId(): String? {
        return button?.category
    }

    override fun footerText(): String {
        return footer?.text().orEmpty()
    }

    override fun headerText(): String {
        return header?.text().orEmpty()
    }

    override fun mainText(): String {
        return mainTitle?.text().orEmpty()
    }

    /**
     * Reads the select value of the banner's own nuance, which is separate from the button nuance
     * returned by buttonNuance.
     */
    override fun nuance(): String {
        return nuance?.select.orEmpty()
    }

    // Falls back to a category deep link when the button has no usable mobile URL
    fun redirect(): String? {
        // The mobile URL wins only when QueryTrimmer.isValidUrl accepts it. Otherwise the category id
        // is appended to the CATEGORY deep-link prefix, and with neither the result is null.
        return button?.mobileUrl.takeIf { QueryTrimmer.isValidUrl(it) }
            ?: categoryId()?.let { DeepLinkDestination.CATEGORY.value + it }
    }


    /**
     * Tablets get image and phones get mobileImage, with no fallback between them, so a phone
     * banner with only image set gets an empty string.
     */
    override fun url(isTablet: Boolean): String {
        return if (isTablet) {
            image?.url()
        } else {
            mobileImage?.url()
        }.orEmpty()
    }
}
