/*
 * Maps one story block of the CMS response, with Gson reading the snake_case keys into fields. Its
 * helpers turn the nullable fields into display values with fixed fallbacks, and they derive a key
 * and a redirect target.
 */
package com.lanlevio.chronodrive.model.api.cms.stories

import com.google.gson.annotations.SerializedName
import com.lanlevio.chronodrive.model.api.cms.common.CmsMedia
import com.lanlevio.chronodrive.model.api.cms.common.CmsUrl
import unnamed.DeepLinkDestination
import unnamed.QueryTrimmer

data class CmsStoryBlock(
    val uid: String?,
    @SerializedName("accessibilit_")
    val accessibility: String?,
    @SerializedName("circle_color")
    val circleColor: CmsCircleColor?,
    val image: CmsMedia?,
    @SerializedName("main_title")
    val mainTitle: String?,

    @SerializedName("updated_at")
    val updatedAt: String?,
    val urls: CmsUrl?
) {

    fun categoryId(): String? = urls?.category

    fun imageUrl(): String = image?.url ?: ""

    fun mainTitle(): String = this.mainTitle ?: ""

    /**
     * Falls back to white when the circle color or its start is missing, and endColor does the
     * same for the end.
     */
    fun startColor(): String = circleColor?.start?.hex ?: "#FFFFFF"

    fun endColor(): String = circleColor?.end?.hex ?: "#FFFFFF"

    fun uniqueId(): String {
        // With uid "a1" and no updatedAt the key is "a1_null". Without a uid, a missing category
        // or redirect likewise shows as "null".
        return if (uid != null) "${uid}_$updatedAt" else "${categoryId()}_${redirect()}"
    }

    // Uses the mobile URL when it passes the check, else the story deep link of the category.
    fun redirect(): String? {
        // Returns null when the mobile URL is rejected and there is no category.
        return urls?.mobileUrl
            .takeIf { QueryTrimmer.isValid(it) } ?: categoryId()?.let { DeepLinkDestination.STORY.value + it }
    }
}
