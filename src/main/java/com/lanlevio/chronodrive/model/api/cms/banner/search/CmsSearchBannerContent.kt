/*
 * A Gson model for a CMS search banner, with JSON keys mapped to properties by SerializedName. Its
 * BannerData overrides turn every missing nested field into an empty string, so callers always get
 * a non-null value. Only categoryId and redirect can return null. The redirect target comes from
 * the button's mobile URL, or else from a category deep link.
 */
package com.lanlevio.chronodrive.model.api.cms.banner.search

import com.google.gson.annotations.SerializedName
import com.lanlevio.chronodrive.model.api.cms.common.CmsButton
import com.lanlevio.chronodrive.model.api.cms.common.CmsHeaderFooter
import com.lanlevio.chronodrive.model.api.cms.common.CmsMainTitle
import com.lanlevio.chronodrive.model.api.cms.common.CmsMedia
import com.lanlevio.chronodrive.model.api.cms.common.CmsNuance
import com.lanlevio.chronodrive.model.banners.BannerData
import unnamed.DeepLinkDestination
import unnamed.isValidUrl
import unnamed.normalize

data class CmsSearchBannerContent(
    @SerializedName("accessibilit_")
    val accessibility: String?,
    val button: CmsButton?,
    val footer: String?,
    val header: CmsHeaderFooter?,
    val image: CmsMedia?,
    @SerializedName("main_title")
    val mainTitle: CmsMainTitle?,
    @SerializedName("mobile_image")
    val mobileImage: CmsMedia?,
    val nuance: CmsNuance?,
) : BannerData {

    override fun accessibilityDescription(): String = accessibility.orEmpty()

    override fun buttonNuance(): String = button?.nuance.orEmpty()

    override fun buttonText(): String = button?.label.orEmpty()

    fun campaignName(): String = button?.campaignName.orEmpty()

    fun categoryId(): String? = button?.category

    /**
     * The footer is normalized first and then trimmed, so whitespace left after normalizing is
     * removed too.
     */
    override fun footerText(): String = footer?.normalize()?.trim().orEmpty()

    override fun headerText(): String = header?.text().orEmpty()

    override fun mainText(): String = mainTitle?.text().orEmpty()

    override fun nuance(): String = nuance?.select.orEmpty()

    /**
     * A valid mobile URL wins. If there is none, a category id "42" gives the CATEGORY destination
     * value followed by "42". With neither, the result is null.
     */
    fun redirect(): String? {
        val mobileUrl = button?.mobileUrl?.takeIf { it.isValidUrl() }
        if (mobileUrl == null) return categoryId()?.let { "${DeepLinkDestination.CATEGORY.value}$it" }
        return mobileUrl
    }

    override fun url(isTablet: Boolean): String {
        // Tablets use image and phones use mobileImage. There is no fallback between them.
        return if (isTablet) image?.url().orEmpty() else mobileImage?.url().orEmpty()
    }
}
