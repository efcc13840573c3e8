/*
 * Gson model for a CMS link whose JSON key mobile_url fills mobileUrl.
 */
package com.lanlevio.chronodrive.model.api.cms.common

import com.google.gson.annotations.SerializedName

data class CmsUrl(
    val category: String?,
    @SerializedName("mobile_url")
    val mobileUrl: String?
)
