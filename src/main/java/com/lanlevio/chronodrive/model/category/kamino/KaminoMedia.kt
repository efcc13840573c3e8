/*
 * Holds one media asset's nullable fields, and url() turns a null url into an empty string.
 */
package com.lanlevio.chronodrive.model.category.kamino

import com.google.gson.annotations.SerializedName

open class KaminoMedia(
    val id: String?,
    val width: Long?,
    val height: Long?,
    @SerializedName("mimetype")
    val mimeType: String?,
    val url: String?,
    val redirect: String?
) {
    fun url() = url ?: ""
}
