/*
 * Shows a two-button confirmation popin whose layout is inflated into this view when it is built.
 * Every constructor injects the DeliveryModeManager from the application component. Callers choose
 * one of three setters. setData takes free text and an HTML subtitle.
 * setDataConfirmNonEligibleAddress builds its texts from string resources with a semi-bold start.
 * setDataLadCartAlert picks the button labels by delivery mode. Each setter replaces the yes and
 * no click listeners.
 */
package com.lanlevio.chronodrive.component.popin

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.lanlevio.chronodrive.R
import javax.inject.Inject
import kotlin.Unit
import unnamed.ApplicationComponent
import unnamed.ComponentLocator
import unnamed.CustomTypefaceSpan
import unnamed.DeliveryModeManager
import unnamed.FontResources
import unnamed.TextFormatter
import unnamed.YesNoPopinBinding

class YesNoPopinComponent : LinearLayout {

    /**
     * Property initializers run after the super call and before each constructor body, so the
     * layout is inflated before inject runs.
     */
    val binding: YesNoPopinBinding = YesNoPopinBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Lateinit, so reading it before injection throws UninitializedPropertyAccessException. Only
     * setDataLadCartAlert reads it.
     */
    @Inject
    lateinit var deliveryModeManager: DeliveryModeManager

    constructor(context: Context) : super(context) {
        inject(ComponentLocator.instance.applicationComponent())
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inject(ComponentLocator.instance.applicationComponent())
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inject(ComponentLocator.instance.applicationComponent())
    }

    fun inject(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    fun setData(
        title: String,
        subTitle: String,
        yesLabel: String,
        noLabel: String,
        onYesClicked: () -> Unit,
        onNoClicked: () -> Unit
    ) {
        // The title is set as plain text. Only the subtitle goes through the HTML formatter, so
        // markup in the title shows as it is.
        binding.title.text = title
        // 63 = compact HTML mode
        binding.subTitle.text = TextFormatter.fromHtml(subTitle, 63)

        binding.yesButton.text = yesLabel
        binding.yesButton.setOnClickListener {
            onYesClicked.invoke()
        }

        binding.noButton.text = noLabel
        binding.noButton.setOnClickListener {
            onNoClicked.invoke()
        }
    }

    /**
     * Takes no caller text. The title, message and both labels come from string resources, and
     * only the two callbacks are supplied.
     */
    fun setDataConfirmNonEligibleAddress(
        onAccept: () -> Unit,
        onCancel: () -> Unit
    ) {
        val title = context.getString(R.string.edit_address_alert_title)
        val termsString = SpannableString(context.getString(R.string.confirm_non_eligible_address))
        // The span runs from 0 to the bold string's length, exclusive. A 5-character
        // bold string gives endIndex 5 and styles indices 0..4. An empty bold string gives 0 and
        // no span. The message must be at least endIndex long, or setSpan throws.
        val endIndex = context.getString(R.string.confirm_non_eligible_address_bold).length
        if (endIndex > 0) {
            val semiBoldFont = FontResources.getFont(binding.root.context, R.font.graphik_semibold)
            // If the font resolves to null, no span is set and the whole message shows in the
            // default typeface.
            semiBoldFont?.let {
                termsString.setSpan(
                    CustomTypefaceSpan("", semiBoldFont),
                    0,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        val subTitle = termsString

        val yesLabel = context.getString(R.string.confirm_non_eligible_address_valid)

        val noLabel = context.getString(R.string.general_cancel)

        binding.title.text = title
        binding.subTitle.text = subTitle

        binding.yesButton.text = yesLabel
        binding.yesButton.setOnClickListener {
            onAccept.invoke()
        }

        binding.noButton.text = noLabel
        binding.noButton.setOnClickListener {
            onCancel.invoke()
        }
    }

    /**
     * Only the button labels and listeners change here. The title and subtitle keep whatever the
     * layout or an earlier setter left. In drive mode, yes offers the switch to home and no stays
     * on drive. Otherwise yes offers drive and no stays on home.
     */
    fun setDataLadCartAlert(onChangeDelivery: () -> Unit, onClose: () -> Unit) {
        if (deliveryModeManager.isDriveMode()) {
            binding.yesButton.setText(R.string.lad_cart_alert_change_home_cta)
            binding.noButton.setText(R.string.lad_cart_alert_stay_drive_cta)
        } else {
            binding.yesButton.setText(R.string.lad_cart_alert_change_drive_cta)
            binding.noButton.setText(R.string.lad_cart_alert_stay_home_cta)
        }

        binding.yesButton.setOnClickListener {
            onChangeDelivery.invoke()
        }

        binding.noButton.setOnClickListener {
            onClose.invoke()
        }
    }
}
