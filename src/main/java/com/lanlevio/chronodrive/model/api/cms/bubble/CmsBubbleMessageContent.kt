/*
 * Holds one CMS bubble message that Gson fills from snake_case JSON keys, and turns its optional
 * fields into values ready for display. The text accessors turn null and blank strings into null,
 * so a missing field and an empty one look the same to callers. The button's nuance picks the
 * styling. Exactly "WHITE" selects one color and the white outline drawable. Any other value, or
 * no button at all, selects the other color and the purple drawable.
 */
package com.lanlevio.chronodrive.model.api.cms.bubble

import android.content.Context
import android.graphics.drawable.Drawable
import com.google.gson.annotations.SerializedName
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.api.cms.common.CmsButton
import com.lanlevio.chronodrive.model.api.cms.common.CmsHeaderFooter
import com.lanlevio.chronodrive.model.api.cms.common.CmsMainTitle
import androidx.core.content.ContextCompat

data class CmsBubbleMessageContent(
    val button: CmsButton?,
    @SerializedName("subtitle_message") val subtitleMessage: String?,
    @SerializedName("title_message") val titleMessage: String?,
    val header: CmsHeaderFooter?,
    @SerializedName("main_title") val mainTitle: CmsMainTitle?
) {

    /**
     * A header whose text is only spaces returns null, the same as a missing header.
     */
    fun headerText(): String? {
        val text = header?.text()
        return if (text.isNullOrBlank()) null else text
    }

    fun mainText(): String? {
        val text = mainTitle?.text()
        return if (text.isNullOrBlank()) null else text
    }

    /**
     * If the label is blank or there is no button, this returns null.
     */
    fun buttonLabel(): String? {
        val label = button?.label
        return if (label.isNullOrBlank()) null else label
    }

    /**
     * The comparison is case-sensitive, so a nuance of "white" takes the else branch.
     */
    fun buttonTextColor(context: Context): Int {
        return if (button?.nuance == NUANCE_WHITE) {
            ContextCompat.getColor(context, 2131101397)
        } else {
            ContextCompat.getColor(context, 2131099722)
        }
    }

    /**
     * This uses the same test as buttonTextColor, so the text color and the outline always match.
     */
    fun buttonOutlineBackground(context: Context): Drawable? {
        return if (button?.nuance == NUANCE_WHITE) {
            ContextCompat.getDrawable(context, R.drawable.background_bubble_button_white)
        } else {
            ContextCompat.getDrawable(context, R.drawable.background_bubble_button_purple)
        }
    }

    /**
     * Returns null when there is no button; otherwise returns whatever the button's redirect()
     * gives.
     */
    fun redirect(): String? {
        return button?.redirect()
    }

    companion object {
        private const val NUANCE_WHITE = "WHITE"

        const val TARGET_CART_DETAILS = "cartDetails"
        const val TARGET_CATEGORY = "category"
        const val TARGET_CHECKOUT = "checkout"
        const val TARGET_CONTACT = "contact"
        const val TARGET_FORGOTTEN_PASSWORD = "forgottenPassword"
        const val TARGET_FORGOTTEN_PASSWORD_DONE = "forgottenPasswordDone"
        const val TARGET_FORGOTTEN_PASSWORD_EMAIL_LINK = "forgottenPasswordEmailLink"
        const val TARGET_FORGOTTEN_PASSWORD_EXPIRED = "forgottenPasswordExpired"
        const val TARGET_FORGOTTEN_PASSWORD_SENT = "forgottenPasswordSent"
        const val TARGET_LAD_SLOT = "lad_slot"
        const val TARGET_ORDER_DETAILS = "orderDetails"
        const val TARGET_PRODUCT_SUGGESTION = "productSuggestion"
        const val TARGET_SMALLCART = "smallCart"
    }
}
