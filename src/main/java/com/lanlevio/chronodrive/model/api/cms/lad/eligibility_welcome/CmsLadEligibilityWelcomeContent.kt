/*
 * Maps a Gson-parsed CMS welcome entry into the LadWelcomeContent that the screen shows. The
 * getter-style methods turn blank text into null, so isEmpty and both mappers treat blank and
 * missing text the same way. For each entry, toContent makes one choice: if every text field is
 * blank, toLocalContent builds the content from bundled string resources; otherwise toCmsContent
 * copies the CMS values and puts empty strings where values are absent.
 */
package com.lanlevio.chronodrive.model.api.cms.lad.eligibility_welcome

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.api.cms.common.CmsButton
import com.lanlevio.chronodrive.model.api.cms.common.CmsMainTitle
import com.lanlevio.chronodrive.model.api.cms.common.CmsMedia
import com.lanlevio.chronodrive.model.lad.welcome.LadWelcomeContent
import unnamed.DeepLinkDestination

data class CmsLadEligibilityWelcomeContent(
    @SerializedName("button_label")
    val buttonLabel: String?,
    @SerializedName("close_label")
    val closeLabel: String?,
    val image: CmsMedia?,
    @SerializedName("main_title")
    val mainTitle: CmsMainTitle?,
    val subtitle1: CmsMainTitle?,
    val subtitle2: CmsMainTitle?,
    val title: String?,
    val uid: String?,
    @SerializedName("under_button_link")
    val underButtonLink: CmsButton?,
    @SerializedName("updated_at")
    val updatedAt: String?,
) {

    /**
     * A blank label such as "  " becomes null, so it counts as missing in isEmpty and maps to ""
     * in toCmsContent.
     */
    fun buttonLabel() = buttonLabel?.ifBlank { null }

    fun closeLabel() = closeLabel?.ifBlank { null }

    /**
     * A missing image or a missing image URL gives "", never null.
     */
    fun imageUrl() = image?.url() ?: ""

    fun linkRedirect() = underButtonLink?.redirect()

    fun linkText() = underButtonLink?.label ?: ""

    fun mainText() = mainTitle?.text()?.ifBlank { null }

    fun sub1Text() = subtitle1?.text()?.ifBlank { null }

    fun sub2Text() = subtitle2?.text()?.ifBlank { null }

    companion object {

        /**
         * Only the two labels and the three title texts are checked, so an entry with just an
         * image or a link still counts as empty and gets the bundled texts.
         */
        fun CmsLadEligibilityWelcomeContent.isEmpty() = with(this) {
            buttonLabel().isNullOrBlank() &&
                    closeLabel().isNullOrBlank() &&
                    mainText().isNullOrBlank() &&
                    sub1Text().isNullOrBlank() &&
                    sub2Text().isNullOrBlank()
        }

        /**
         * title is always "", whatever the CMS sent, and a missing redirect falls back to the LAD
         * deep link value.
         */
        fun CmsLadEligibilityWelcomeContent.toCmsContent() = LadWelcomeContent(
            buttonLabel = buttonLabel().orEmpty(),
            closeLabel = closeLabel().orEmpty(),
            image = imageUrl(),
            mainTitle = mainText().orEmpty(),
            subtitle1 = sub1Text().orEmpty(),
            subtitle2 = sub2Text().orEmpty(),
            title = "",
            underButtonLinkLabel = linkText(),
            underButtonLink = linkRedirect() ?: DeepLinkDestination.LAD.value,
        )

        // Falls back to the bundled texts when the CMS entry has nothing to show.
        fun CmsLadEligibilityWelcomeContent.toContent(context: Context): LadWelcomeContent {
            // Example: if all five texts are blank but an image is set, the result uses the local
            // strings and its image is "".
            return if (isEmpty()) toLocalContent(context)
            else toCmsContent()
        }

        /** The main screen's form: with no CMS entry at all, the bundled texts too. */
        @JvmName("toContentOf")
        fun toContent(content: CmsLadEligibilityWelcomeContent?, context: Context): LadWelcomeContent =
            content?.toContent(context)
                ?: CmsLadEligibilityWelcomeContent(null, null, null, null, null, null, null, null, null, null).toLocalContent(context)

        /**
         * Reads no field of the receiver, so the result depends only on the context's string
         * resources, with image and subtitle2 left empty.
         */
        fun CmsLadEligibilityWelcomeContent.toLocalContent(context: Context): LadWelcomeContent {
            return LadWelcomeContent(
                buttonLabel = context.getString(R.string.lad_welcome_button_label),
                closeLabel = context.getString(R.string.lad_welcome_close_label),
                image = "",
                mainTitle = context.getString(R.string.lad_welcome_main_text),
                subtitle1 = context.getString(R.string.lad_welcome_with_lad_text),
                subtitle2 = "",
                title = "",
                underButtonLinkLabel = context.getString(R.string.lad_welcome_link_label),
                underButtonLink = DeepLinkDestination.LAD.value,
            )
        }

    }

}
