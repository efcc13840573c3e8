/*
 * Gson-parsed image entry: the JSON key content_type fills contentType, and any of the three
 * fields may be null.
 */
package com.lanlevio.chronodrive.model.api.cms.homepage.content

import com.google.gson.annotations.SerializedName

data class CmsHomepageLittleThemeImageList(
    val uid: String?,
    @SerializedName("content_type")
    val contentType: String?,
    val url: String?
)
