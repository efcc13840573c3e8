/*
 * Holds the text labels and image URL shown on an address eligibility screen, with a companion
 * factory that builds locally stored fallback text when no other content is given. The factory
 * picks a set of Android string resources by eligibility type and fills only the fields that
 * screen variant uses, leaving the rest at their defaults.
 */
package com.lanlevio.chronodrive.model.lad.address_eligibility

import android.content.Context
import com.lanlevio.chronodrive.R
import unnamed.AddressEligibilityType

/**
 * Every field defaults to an empty string, so callers can set only the labels a screen variant
 * needs.
 */
data class LadEligibilityContent(
    val mainTitle: String = "",
    val subtitle: String = "",
    val successButtonLabel: String = "",
    val footerLinkLabel: String = "",
    val consentLabel: String = "",
    val cancelButtonLabel: String = "",
    val betweenButtonsLabel: String = "",
    val footerButtonLabel: String = "",
    val imageUrl: String = "",
) {
    companion object {
        /**
         * The when has no else branch, so the compiler requires these cases to cover every
         * AddressEligibilityType value. The fallback never sets imageUrl, footerLinkLabel,
         * betweenButtonsLabel or footerButtonLabel.
         */
        fun getFallbackContent(appContext: Context, addressEligibilityType: AddressEligibilityType): LadEligibilityContent = when(addressEligibilityType) {
            // Both success types share the welcome strings. The first three positional arguments
            // fill mainTitle, subtitle and successButtonLabel.
            AddressEligibilityType.WELCOME_SUCCESS, AddressEligibilityType.MODIF_FROM_NON_ELIGIBLE_SUCCESS -> LadEligibilityContent(
                appContext.getString(R.string.lad_welcome_success_title),
                appContext.getString(R.string.lad_welcome_success_subtitle),
                appContext.getString(R.string.lad_welcome_success_button),
                cancelButtonLabel = appContext.getString(R.string.address_eligibility_later)
            )
            // Sets a consent label but no cancel label.
            AddressEligibilityType.WELCOME_KO -> LadEligibilityContent(
                appContext.getString(R.string.lad_welcome_not_eligible_title),
                appContext.getString(R.string.lad_welcome_not_eligible_subtitle),
                appContext.getString(R.string.lad_welcome_not_eligible_button),
                consentLabel = appContext.getString(R.string.lad_welcome_not_eligible_consent)
            )
            // Here cancelButtonLabel holds a go-back label.
            AddressEligibilityType.MODIF_SUCCESS -> LadEligibilityContent(
                appContext.getString(R.string.lad_modif_success_title),
                appContext.getString(R.string.lad_modif_success_subtitle),
                appContext.getString(R.string.lad_modif_success_button),
                cancelButtonLabel = appContext.getString(R.string.lad_address_eligibility_go_back)
            )
            // Sets both a consent and a cancel label.
            AddressEligibilityType.MODIF_KO -> LadEligibilityContent(
                appContext.getString(R.string.lad_modif_not_eligible_title),
                appContext.getString(R.string.lad_modif_not_eligible_subtitle),
                appContext.getString(R.string.lad_modif_not_eligible_steering_new),
                consentLabel = appContext.getString(R.string.lad_modif_not_eligible_contact_us),
                cancelButtonLabel = appContext.getString(R.string.lad_modif_not_eligible_steering_current)
            )
        }
    }
}
