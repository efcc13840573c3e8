/*
 * Shows a cross-sell banner for a product that fades in and then fades itself out after a delay.
 * setData resets the banner and returns early on tablets or when the product's isCrossSellOpen
 * flag is false. Otherwise it shows the banner only if isCrossSellVisible also finds a positive
 * cart quantity through the injected CartManager. When the 300 ms fade-in ends it calls
 * scheduleAutoHide, which fades the banner out, hides it and sets isCrossSellOpen to false, so a
 * later setData for the same product returns early. A tap runs the caller's callback and schedules
 * the hide again.
 */
package com.lanlevio.chronodrive.component.product

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.product.Product
import javax.inject.Inject
import unnamed.AnimatedCrossSellBannerBinding
import unnamed.ApplicationComponent
import unnamed.ApplicationComponentProvider
import unnamed.CartManager
import unnamed.hide
import unnamed.show

class AnimatedCrossSellBannerComponent : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val tag = AnimatedCrossSellBannerComponent::class.java.simpleName

    val binding = AnimatedCrossSellBannerBinding.inflate(LayoutInflater.from(context), this, true)

    private val isTablet = context.resources.getBoolean(R.bool.is_tablet)

    @Inject
    lateinit var cartManager: CartManager

    init {
        inject(ApplicationComponentProvider.get())
    }

    fun inject(applicationComponent: ApplicationComponent) {
        applicationComponent.injectAnimatedCrossSellBannerComponent(this)
    }

    /**
     * The fade starts after 4,000 ms and lasts 300 ms, so the banner disappears 4.3 s after the
     * call; alpha is reset to 1 first so the fade always starts from fully opaque.
     */
    fun scheduleAutoHide(product: Product) {
        val delayMillis = 4_000L

        binding.root.apply {
            alpha = 1f
            animate()
                .alpha(0f)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.root.hide()
                        // A ViewPropertyAnimator keeps its listener for later animations, so it is
                        // cleared here; otherwise the next fade-in on this root would run this end
                        // handler again and hide the banner.
                        binding.root.animate().setListener(null).start()
                        product.isCrossSellOpen = false
                    }
                })
                .setStartDelay(delayMillis)
                .start()
        }
    }

    fun clearBanner() {
        binding.root.hide()
        setOnClickListener(null)
    }

    fun isCrossSellVisible(product: Product): Boolean {
        // Both conditions must hold: an open cross-sell for a product with quantity 0 in the cart
        // returns false.
        return product.isCrossSellOpen && cartManager.getProductQuantity(product.id) > 0
    }

    fun setData(product: Product, onClick: () -> Unit) {
        clearBanner()

        if (!product.isCrossSellOpen || isTablet) {
            return
        }

        binding.root.apply {
            if (isCrossSellVisible(product)) {
                alpha = 0f
                animate().alpha(1f).setDuration(300).setStartDelay(0)
                    .withEndAction { scheduleAutoHide(product) }
                    .start()
                show()

                setOnClickListener {
                    onClick()
                    scheduleAutoHide(product)
                }
            }
        }
    }
}
