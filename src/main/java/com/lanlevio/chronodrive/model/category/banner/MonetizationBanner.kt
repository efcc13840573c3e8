/*
 * Groups a list of monetization banner contents under a single type string.
 */
package com.lanlevio.chronodrive.model.category.banner

data class MonetizationBanner(
    val type: String,
    val content: List<MonetizationBannerContent>
)
