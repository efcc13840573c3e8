/*
 * Renders a notice for a non-eligible LAD address in a Compose view. It passes the address and two
 * callbacks through and takes only an image URL from the optional CMS content. It injects nothing,
 * so no dependency has to be ready before setData.
 */
package com.lanlevio.chronodrive.component.cms.lad

import android.content.Context
import android.util.AttributeSet
import com.lanlevio.chronodrive.di.base.BaseComposeComponent
import com.lanlevio.chronodrive.model.api.cms.lad.eligibility_welcome.CmsLadEligibilityWelcomeContent
import unnamed.LadAddressContent

class LadNonEligibleAddressContainerComponent: BaseComposeComponent {

    //  Constructor
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setData(
        ladEligibilityWelcomeContent: CmsLadEligibilityWelcomeContent?,
        address: String,
        onEditAddressRequested: () -> Unit,
        onCloseRequested: () -> Unit
    ) {
        binding.composeView.setContent {
            // A null content object gives an empty imageUrl instead of null, so LadAddressContent
            // always receives a String.
            LadAddressContent(
                imageUrl = ladEligibilityWelcomeContent?.imageUrl() ?: "",
                address = address,
                onEditAddressClicked = onEditAddressRequested,
                onDismissClicked = onCloseRequested
            )
        }
    }

}
