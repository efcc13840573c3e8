/*
 * Shows one of three popins in the same Compose view, chosen by which setter the caller invokes: a
 * customer-info-changed bottom sheet built from string resources, a no-camera prompt, or a widgets
 * onboarding prompt. No injection is done here, so any constructor can build it. Each setter hands
 * its own content lambda to the same composeView, so the setter called last decides what is
 * rendered.
 */
package com.lanlevio.chronodrive.component.popin

import android.content.Context
import android.util.AttributeSet
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.di.base.BaseComposeComponent
import unnamed.PopinNoCameraContent
import unnamed.WidgetsOnboardingContent
import unnamed.chronodriveBottomSheetWithResources

class ComposePopinComponent : BaseComposeComponent {

    //  Constructor
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setCustomerInfoChangedData(confirmAction: () -> Unit) {
        binding.composeView.setContent {
            // Only one action is wired here: confirmAction is the button's onClick, and the sheet
            // gets no separate dismiss callback.
            chronodriveBottomSheetWithResources(
                titleRes = R.string.customer_info_changed_title,
                textRes = R.string.customer_info_changed_text,
                buttonLabelRes = R.string.customer_info_changed_button,
                onClick = confirmAction,
            )
        }
    }

    fun setNoCameraData(
        onSettingsRequested: () -> Unit,
        onCancel: () -> Unit
    ) {
        binding.composeView.setContent {
            PopinNoCameraContent(
                onSettingsRequested = onSettingsRequested,
                onCancel = onCancel
            )
        }
    }

    fun setWidgetsOnboardingData(
        onOpenOnboardingRequested: () -> Unit,
        onDismiss: () -> Unit,
    ) {
        binding.composeView.setContent {
            WidgetsOnboardingContent(
                onOpenOnboardingRequested = onOpenOnboardingRequested,
                onDismiss = onDismiss
            )
        }
    }

}
