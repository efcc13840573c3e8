/*
 * Gson-decoded CMS button whose main logic is choosing a navigation target in redirect.
 */
package com.lanlevio.chronodrive.model.api.cms.common

import com.google.gson.annotations.SerializedName
import unnamed.DeepLinkDestination
import unnamed.GeneratedAnnotation
import unnamed.QueryTrimmer

data class CmsButton(
    @SerializedName("campaign_name")
    val campaignName: String?,
    val header: Boolean?,
    val label: String?,
    val nuance: String?,
    @SerializedName("mobile_url")
    val mobileUrl: String?,
    val category: String?,
    val action: String?
) {
    fun campaignName() = campaignName

    fun categoryId() = category

    @GeneratedAnnotation
    fun nuanceTestBlack() = "BLACK"

    /**
     * Uses mobileUrl when QueryTrimmer.isValidUrl accepts it. Otherwise it prefixes the category
     * with the CATEGORY deep link value. It yields null when neither is available.
     */
    fun redirect() = mobileUrl.takeIf { QueryTrimmer.isValidUrl(it) }
        ?: categoryId()?.let { DeepLinkDestination.CATEGORY.value + it }
}
