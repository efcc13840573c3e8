/*
 * Describes one banner entry read with Gson; imgApp is the only non-nullable field, and
 * campaignName is read from the JSON key campaign_name.
 */
package com.lanlevio.chronodrive.model.category.banner

import com.google.gson.annotations.SerializedName
import unnamed.BannerType

data class BannerContent(
    val categoryId: String?,
    val keywords: List<String>?,
    val imgApp: String,
    val accessibility: String?,
    val position: String?,
    val imgHeaderApp: String?,
    val redirectApp: String?,
    val cugs: List<String>?,
    val title: String?,
    @SerializedName("campaign_name")
    val campaignName: String?,
    var type: BannerType?
)
