/*
 * Gson-mapped sticky message from the CMS homepage, with accessors for its text, button colors and
 * redirect target. Colors come from the button's nuance and are turned into color ints through a
 * Context. uniqueId ties the message to a store and to its uid and update time, and prefsId builds
 * on that.
 */
package com.lanlevio.chronodrive.model.api.cms.homepage.sticky

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.lanlevio.chronodrive.model.api.cms.common.CmsButton
import com.lanlevio.chronodrive.model.api.cms.common.CmsNuance
import androidx.core.content.ContextCompat
import unnamed.DeepLinkDestination
import unnamed.isUsable

data class CmsStickyMessageContent(
    @SerializedName("accessibilit_") val accessibility: String?,
    val button: CmsButton?,
    @SerializedName("commercial_message") val commercialMessage: String?,
    val uid: String?,
    @SerializedName("updated_at") val updatedAt: String?,
) {

    /**
     * For storeId "12", uid "a" and updatedAt "t", this gives "PREF_STICKY_MESSAGE_12_a_t".
     */
    fun prefsId(storeId: String) = "PREF_STICKY_MESSAGE_${uniqueId(storeId)}"

    fun mainText() = commercialMessage

    /**
     * Gives an empty string, not null, when there is no button or no campaign name.
     */
    fun campaignName() = button?.campaignName ?: ""

    fun categoryId() = button?.category

    // Falls back to the category deep link when the button has no usable URL.
    fun redirect(): String? {
        val mobileUrl = if (button?.mobileUrl.isUsable()) button?.mobileUrl else null
        // Null only when the URL is unusable and there is no category.
        return mobileUrl ?: categoryId()?.let { DeepLinkDestination.CATEGORY.value + it }
    }

    fun buttonLabel() = button?.label

    fun buttonTextColor(context: Context): Int {
        // nuance may be null here and is passed on as is.
        return ContextCompat.getColor(context, CmsNuance.buttonText(button?.nuance))
    }

    fun buttonColor(context: Context): Int {
        return ContextCompat.getColor(context, CmsNuance.buttonBackgroundColor(button?.nuance))
    }

    /**
     * A null uid or updatedAt appears as the text "null", so a changed updatedAt gives a new id.
     */
    fun uniqueId(storeId: String) = "${storeId}_${uid}_$updatedAt"
}
