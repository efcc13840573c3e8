/*
 * Flattens a CMS category header into display values for a product list banner, with one image URL
 * per device form. The companion extension builds it, and url picks the image for the current
 * layout.
 */
package com.lanlevio.chronodrive.model.product_list

import androidx.compose.ui.graphics.Color
import com.lanlevio.chronodrive.model.api.cms.category.CmsCategoryHeaderContent
import com.lanlevio.chronodrive.model.api.cms.common.CmsNuance

data class ListHeaderContent(
    val accessibility: String?,
    val headerTitle: String,
    val footerText: String,
    val mainTitle: String,
    val mobileImageUrl: String?,
    val tableImageUrl: String?,
    val bannerForegroundColor: Color,
) {

    /**
     * Returns null when the chosen form has no image. It never falls back to the other URL.
     */
    fun url(isTablet: Boolean): String? {
        return if (isTablet) tableImageUrl else mobileImageUrl
    }

    companion object {
        /**
         * mobileImageUrl comes from mobileImage and tableImageUrl from image.
         */
        fun CmsCategoryHeaderContent.toListHeaderContent(): ListHeaderContent {
            return ListHeaderContent(
                accessibility = accessibility,
                headerTitle = headerTitle(),
                footerText = footerText(),
                mainTitle = mainTitle(),
                mobileImageUrl = mobileImage?.url,
                tableImageUrl = image?.url,
                bannerForegroundColor = CmsNuance.colorCompose(nuance()),
            )
        }
    }
}
