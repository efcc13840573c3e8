/*
 * Shows a quantity incentive message for a product, read from the injected LvManager by product
 * id. setData cancels any running fade, hides the view and returns when there is no incentive.
 * Otherwise it picks background, text and icon colours from isReached, fills the heading and
 * label, and lays out progress through setQuantity. It then reports the display with
 * markIncentiveDisplayed. The close icon calls closeIncentive and then fadeOutAndClear, which
 * hides the root and empties the label when the 300 ms fade ends.
 */
package com.lanlevio.chronodrive.component.product

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.api.cart.AnimationIncentive
import javax.inject.Inject
import unnamed.ApplicationComponent
import unnamed.ApplicationComponentProvider
import unnamed.ContextResources
import unnamed.LvManager
import unnamed.LvMessageBinding
import unnamed.getColor
import unnamed.getDrawable
import unnamed.hide
import unnamed.setVisible
import unnamed.show

class LvMessageComponent : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val tag = LvMessageComponent::class.java.simpleName

    val binding = LvMessageBinding.inflate(LayoutInflater.from(context), this, true)

    @Inject
    lateinit var lvManager: LvManager

    init {
        inject(ApplicationComponentProvider.get())
    }

    fun inject(applicationComponent: ApplicationComponent) {
        applicationComponent.injectLvMessageComponent(this)
    }

    /**
     * Only the root's visibility is checked, not alpha, so a view in the middle of fading out
     * still counts as visible while its visibility is VISIBLE.
     */
    fun isMessageVisible(): Boolean {
        return binding.root.visibility == View.VISIBLE
    }

    /**
     * Reached incentives sit on the apple background chosen in setData, so their icons turn white;
     * unreached ones take the apple colour on the white background.
     */
    fun applyStepTint(view: ImageView, isReached: Boolean) {
        val colorRes = if (isReached) R.color.white else R.color.apple
        view.imageTintList = ContextResources.getColorStateList(context, colorRes)
    }

    fun fadeOutAndClear() {
        binding.root.apply {
            alpha = 1f
            animate()
                .alpha(0f)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.root.hide()
                        binding.label.text = ""
                        // Clears the listener kept by the view's animator so later animations on
                        // this root don't rerun this hide-and-clear handler.
                        binding.root.animate().setListener(null).start()
                    }
                })
                .start()
        }
    }

    private fun setStepColors(isReached: Boolean) {
        applyStepTint(binding.incentiveStep1Image, isReached)
        applyStepTint(binding.incentiveStep2Image, isReached)
        applyStepTint(binding.incentiveStep3Image, isReached)
        applyStepTint(binding.incentiveStep4Image, isReached)
        applyStepTint(binding.incentiveMoreImage, isReached)

        val textColor = if (isReached) R.color.white else R.color.apple
        binding.incentiveStep2Label.setTextColor(getColor(context, textColor))
        binding.incentiveStep3Label.setTextColor(getColor(context, textColor))
        binding.incentiveStep4Label.setTextColor(getColor(context, textColor))
        binding.incentiveMoreLabel.setTextColor(getColor(context, textColor))
    }

    // Up to four required items are shown as steps, larger quantities as a "current / minimal" counter.
    private fun setQuantity(incentive: AnimationIncentive) {
        with(binding) {
            incentiveStepsLayout.hide()

            // A null or non-positive minimum returns with the steps layout already hidden.
            val minimalQuantity = incentive.minimalQuantity.takeIf { it != null && it > 0 } ?: return
            // A current quantity of 0 or null also returns, so no progress is shown before the
            // first item is added.
            val currentQuantity = incentive.currentQuantity.takeIf { it != null && it > 0 } ?: return

            // Example: minimum 3 and current 2 shows step 1's image, step 2's label and image, and
            // step 3's label with a placeholder, while step 4 and the "more" views stay hidden.
            // Minimum 6 and current 2 hides the steps and shows the "more" counter, formatted from
            // "2" and "6".
            incentiveStepsLayout.setVisible(minimalQuantity <= 4)
            setStepColors(incentive.isReached)
            incentiveStep1Image.setVisible(minimalQuantity <= 4)

            incentiveStep2Label.setVisible(minimalQuantity in 2..4)
            // A step shows its filled image once the current quantity reaches its number, and
            // shows its placeholder before that.
            incentiveStep2Image.setVisible(minimalQuantity in 2..4 && currentQuantity >= 2)
            incentiveStep2PlaceholderImage.setVisible(minimalQuantity in 2..4 && currentQuantity < 2)

            incentiveStep3Label.setVisible(minimalQuantity in 3..4)
            incentiveStep3Image.setVisible(minimalQuantity in 3..4 && currentQuantity >= 3)
            incentiveStep3PlaceholderImage.setVisible(minimalQuantity in 3..4 && currentQuantity < 3)

            incentiveStep4Label.setVisible(minimalQuantity == 4)
            incentiveStep4Image.setVisible(minimalQuantity == 4 && currentQuantity >= 4)
            incentiveStep4PlaceholderImage.setVisible(minimalQuantity == 4 && currentQuantity < 4)

            incentiveMoreLayout.setVisible(minimalQuantity > 4)
            incentiveMoreImage.setVisible(minimalQuantity > 4)
            incentiveMoreLabel.setVisible(minimalQuantity > 4)
            incentiveMoreLabel.text = context.getString(R.string.general_over, currentQuantity.toString(), minimalQuantity.toString())
        }
    }

    fun setData(productId: String, animate: Boolean = false) {
        // The listener is removed before cancelling, so a pending fadeOutAndClear end handler
        // can't fire on cancel and hide or clear the view after it is refilled.
        binding.root.animate().setListener(null).cancel()
        // Restores full opacity, since a cancelled fade can leave the root partly transparent.
        binding.root.alpha = 1f
        binding.root.hide()
        val incentive = lvManager.getIncentive(productId) ?: return

        val bgRes =
            if (incentive.isReached) R.drawable.bg_apple_rounded_8
            else R.drawable.bg_white_stroke_green_rounded_8

        val textColorRes =
            if (incentive.isReached) R.color.white
            else R.color.green_primary

        val imageColorRes =
            if (incentive.isReached) R.color.white
            else R.color.green_primary

        binding.root.apply {
            // Without animate, alpha stays at the 1 set above and the message appears at once.
            if (animate) {
                alpha = 0f
                animate().alpha(1f).setDuration(300).start()
            }
            background = getDrawable(context, bgRes)
            show()

            setQuantity(incentive)

            binding.heading.apply {
                text = ""
                invalidate()
                text = incentive.heading
                setTextColor(getColor(context, textColorRes))
            }

            binding.label.apply {
                text = ""
                invalidate()
                text = incentive.label
                setTextColor(getColor(context, textColorRes))
            }

            binding.closeImage.apply {
                setOnClickListener {
                    // The close is recorded with LvManager before the fade starts, so it doesn't
                    // depend on the animation finishing.
                    lvManager.closeIncentive(productId)
                    fadeOutAndClear()
                }

                imageTintList = ContextResources.getColorStateList(context, imageColorRes)
            }

            // Called on every setData that finds an incentive, whether or not it animates.
            lvManager.markIncentiveDisplayed(productId)
        }
    }
}
