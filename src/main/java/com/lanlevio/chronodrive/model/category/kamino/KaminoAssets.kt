/*
 * Groups the image, video, style and text lists of a Kamino element. The JSON key "style" fills
 * styles.
 */
package com.lanlevio.chronodrive.model.category.kamino

import com.google.gson.annotations.SerializedName

data class KaminoAssets(
    val images: List<KaminoMedia>?,
    val videos: List<KaminoMedia>?,
    @SerializedName("style") val styles: List<KaminoStyle>?,
    val texts: List<KaminoText>?,
)
