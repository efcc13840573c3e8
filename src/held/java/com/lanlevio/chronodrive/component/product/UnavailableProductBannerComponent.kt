/*
 * Shows a banner for an unavailable product: a status line with a coloured dot, and optionally a
 * replace action. Each constructor injects the tracking and delivery-mode managers from the
 * application component. resetState puts the view back into a hidden default with an orange dot
 * and no listeners. bindProduct then shows the banner and fills it in. bindProduct only ever shows
 * views and sets listeners, never hides or clears them, so a reused view needs resetState first.
 * Otherwise a red dot or a visible replace label from an earlier product would remain.
 */
package com.lanlevio.chronodrive.component.product

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.product.Product
import javax.inject.Inject
import unnamed.ApplicationComponent
import unnamed.ApplicationComponentProvider
import unnamed.DeliveryModeManager
import unnamed.TrackingManager
import unnamed.UnavailableProductBannerBinding
import unnamed.drawableOf
import unnamed.hide
import unnamed.show

class UnavailableProductBannerComponent : ConstraintLayout {

    /**
     * Inflated and attached in a property initializer, so the child views exist before any
     * constructor body runs the injection.
     */
    val binding: UnavailableProductBannerBinding =
        UnavailableProductBannerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read once at construction; it only affects how resetState treats the replace label.
     */
    private val isTablet = context.resources.getBoolean(R.bool.is_tablet)

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var deliveryModeManager: DeliveryModeManager

    constructor(context: Context) : super(context) {
        injectDependencies(ApplicationComponentProvider.get())
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        injectDependencies(ApplicationComponentProvider.get())
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        injectDependencies(ApplicationComponentProvider.get())
    }

    /**
     * The injected fields are lateinit, so using trackingManager or deliveryModeManager before
     * this call throws UninitializedPropertyAccessException.
     */
    fun injectDependencies(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    fun resetState() {
        hide(binding.root)
        binding.statusLabel.apply {
            setOnClickListener(null)
            setCompoundDrawablesWithIntrinsicBounds(
                context.drawableOf(R.drawable.ic_notification_dot_orange),
                null,
                null,
                null
            )
        }
        hide(binding.replaceLabel)
        binding.replaceButton.setOnClickListener(null)

        // On tablets, every compound drawable on the replace label is removed, not only the start
        // one.
        if (isTablet) {
            binding.replaceLabel.setCompoundDrawables(null, null, null, null)
        }
    }

    /**
     * Returns false and leaves the views untouched when the product is available, otherwise true.
     * The checks run in order: end-of-life wins over not-deliverable, which wins over the plain
     * stock-out label.
     */
    fun bindProduct(
        product: Product,
        isUnavailable: Boolean,
        isFromSubstitute: Boolean,
        onClick: () -> Unit,
    ) : Boolean {
        if (!isUnavailable) {
            return false
        }

        show(binding.root)

        // The replace action appears only outside the substitute flow and when substitutes exist.
        // Its click records the replacement before calling onClick.
        if (!isFromSubstitute && product.hasSubstitutionProducts()) {
            show(binding.replaceLabel)
            binding.replaceButton.setOnClickListener {
                trackingManager.trackProductReplacement(product.id)
                onClick()
            }
        }

        if (product.isEndOfLife()) {
            binding.statusLabel.apply {
                setCompoundDrawablesWithIntrinsicBounds(
                    context.drawableOf(R.drawable.ic_notification_dot_red),
                    null,
                    null,
                    null
                )
                text = product.stockOutLabel(context)
            }
            return true
        }

        // This case applies only in delivery mode. A product that cannot be delivered but is
        // otherwise in stock still gets the red dot and the not-deliverable text.
        if (deliveryModeManager.isDeliveryMode() && !product.isDeliverable()) {
            binding.statusLabel.apply {
                setCompoundDrawablesWithIntrinsicBounds(
                    context.drawableOf(R.drawable.ic_notification_dot_red),
                    null,
                    null,
                    null
                )
                text = resources.getString(R.string.not_deliverable)
            }
            return true
        }

        // The fallback changes only the text, so the dot stays as resetState left it, orange.
        binding.statusLabel.text = product.stockOutLabel(context)

        return true
    }
}
