/*
 * Target for parsing a section's url object; only mobile_url is read.
 */
package com.lanlevio.chronodrive.model.api.cms.homepage.content

import com.google.gson.annotations.SerializedName

data class CmsHomepageSectionReferenceUrlLink(
    @SerializedName("mobile_url")
    val mobileUrl: String?
)
