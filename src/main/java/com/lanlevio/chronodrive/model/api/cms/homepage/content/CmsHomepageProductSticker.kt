/*
 * Gson-parsed sticker image: a URL plus content_type mapped to contentType, both of which may be
 * null.
 */
package com.lanlevio.chronodrive.model.api.cms.homepage.content

import com.google.gson.annotations.SerializedName

data class CmsHomepageProductSticker(
    val url: String?,
    @SerializedName("content_type")
    val contentType: String?
)
