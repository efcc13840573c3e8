/*
 * Describes one monetization banner entry: categoryId and imgApp are non-nullable, and
 * campaignName is read from the JSON key campaign_name.
 */
package com.lanlevio.chronodrive.model.category.banner

import com.google.gson.annotations.SerializedName

data class MonetizationBannerContent(
    val categoryId: String,
    val imgApp: String,
    val redirectApp: String?,
    @SerializedName("campaign_name")
    val campaignName: String?,
    val date: String?,
    val accessibility: String?
)
