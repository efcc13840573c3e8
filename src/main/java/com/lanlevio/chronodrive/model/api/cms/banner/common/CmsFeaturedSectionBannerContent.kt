/*
 * Turns one CMS featured-section banner entry parsed by Gson into BannerData strings for display.
 * Each accessor maps a missing CMS field to an empty string, url picks an image by device type,
 * and redirect picks where a tap leads.
 */
package com.lanlevio.chronodrive.model.api.cms.banner.common

import com.google.gson.annotations.SerializedName
import com.lanlevio.chronodrive.model.api.cms.common.CmsButton
import com.lanlevio.chronodrive.model.api.cms.common.CmsHeaderFooter
import com.lanlevio.chronodrive.model.api.cms.common.CmsMainTitle
import com.lanlevio.chronodrive.model.api.cms.common.CmsMedia
import com.lanlevio.chronodrive.model.api.cms.common.CmsNuance
import com.lanlevio.chronodrive.model.banners.BannerData
import unnamed.DeepLinkDestination
import unnamed.QueryTrimmer

data class CmsFeaturedSectionBannerContent(
  @SerializedName("accessibilit_")
  val accessibility: String?,
  val button: CmsButton?,
  val footer: CmsHeaderFooter?,
  val header: CmsHeaderFooter?,
  val image: CmsMedia?,
  @SerializedName("main_title")
  val mainTitle: CmsMainTitle?,
  @SerializedName("mobile_image")
  val mobileImage: CmsMedia?,
  val nuance: CmsNuance?,
) : BannerData {
  override fun accessibilityDescription() = accessibility.orEmpty()

  override fun buttonNuance() = button?.nuance.orEmpty()

  override fun buttonText() = button?.label.orEmpty()

  override fun footerText() = footer?.text().orEmpty()

  override fun headerText() = header?.text().orEmpty()

  override fun mainText() = mainTitle?.text().orEmpty()

  override fun nuance() = nuance?.select.orEmpty()

  /**
   * Tablets read image and phones read mobileImage with no cross fallback, so a phone gets an
   * empty string when only image is set.
   */
  override fun url(isTablet: Boolean) = when (isTablet) {
    true -> image?.url()
    false -> mobileImage?.url()
  }.orEmpty()

  fun campaignName() = button?.campaignName.orEmpty()

  /**
   * Stays nullable because redirect needs null to mean no deep link. For example, an invalid
   * mobileUrl with category 42 redirects to the CATEGORY prefix followed by 42, and with no
   * category redirect returns null.
   */
  fun categoryId() = button?.category

  // Falls back to the category deep link when the button has no usable mobile URL.
  fun redirect() = button?.mobileUrl.takeIf { QueryTrimmer.isValid(it) } ?: categoryId()?.let { "${DeepLinkDestination.CATEGORY.value}${it}" }
}
