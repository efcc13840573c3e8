/*
 * Holds a CMS category header and flattens its nested parts for display. The header, footer and
 * main-title accessors return an empty string instead of null. The image URL is chosen by device
 * type.
 */
package com.lanlevio.chronodrive.model.api.cms.category

import com.google.gson.annotations.SerializedName
import com.lanlevio.chronodrive.model.api.cms.common.CmsHeaderFooter
import com.lanlevio.chronodrive.model.api.cms.common.CmsMainTitle
import com.lanlevio.chronodrive.model.api.cms.common.CmsMedia
import com.lanlevio.chronodrive.model.api.cms.common.CmsNuance

data class CmsCategoryHeaderContent(
    @SerializedName("accessibilit_") val accessibility: String?,
    val header: CmsHeaderFooter?,
    val image: CmsMedia?,
    val footer: CmsHeaderFooter?,
    @SerializedName("main_title") val mainTitle: CmsMainTitle?,
    @SerializedName("mobile_image") val mobileImage: CmsMedia?,
    val nuance: CmsNuance?
) {
    fun headerTitle(): String = header?.text() ?: ""

    fun footerText(): String = footer?.text() ?: ""

    fun mainTitle(): String = mainTitle?.text() ?: ""

    fun nuance(): String? = nuance?.select

    /**
     * Tablets use image and other devices use mobileImage. There is no fallback, so a null
     * mobileImage gives null on a phone even when image is set.
     */
    fun url(isTablet: Boolean): String? {
        return if (isTablet) {
            image?.url()
        } else {
            mobileImage?.url()
        }
    }
}
