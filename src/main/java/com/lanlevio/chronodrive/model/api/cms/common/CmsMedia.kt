/*
 * CMS media reference whose accessors turn each missing field into an empty string.
 */
package com.lanlevio.chronodrive.model.api.cms.common

import com.google.gson.annotations.SerializedName

data class CmsMedia(
    @SerializedName("content_type")
    val contentType: String?,
    val uid: String?,
    val url: String?
) {
    fun contentType() = contentType ?: ""
    /**
     * For "image/png" this gives "png"; without a slash it gives the whole type.
     */
    fun contentTypeExtension() = contentType?.substringAfterLast("/") ?: ""
    fun uid() = uid ?: ""
    fun url() = url ?: ""
}
