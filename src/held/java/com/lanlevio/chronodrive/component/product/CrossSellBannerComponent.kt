/*
 * Shows a static, non-animated cross-sell banner for a product. setData hides it first and returns
 * when isCrossSellOpen or hasCrossSell() is false. It shows the banner only when the injected
 * CartManager reports a positive quantity for the product id, and it wires the tap to onClick. The
 * label style is applied once in init, after injection.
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
import unnamed.CartManager
import unnamed.CrossSellBannerBinding
import unnamed.TextStyles
import unnamed.hide
import unnamed.show

class CrossSellBannerComponent : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val tag = CrossSellBannerComponent::class.java.simpleName

    val binding = CrossSellBannerBinding.inflate(LayoutInflater.from(context), this, true)

    @Inject
    lateinit var cartManager: CartManager

    init {
        inject(ApplicationComponentProvider.get())
        setHorizontalCell()
    }

    fun inject(applicationComponent: ApplicationComponent) {
        applicationComponent.injectCrossSellBannerComponent(this)
    }

    fun hideBanner() {
        binding.root.hide()
    }

    fun setData(product: Product, onClick: () -> Unit, onVisible: () -> Unit) {
        // Hiding first means a call that returns early leaves the banner hidden instead of keeping
        // the previous product's state.
        hideBanner()

        if (!product.isCrossSellOpen || !product.hasCrossSell()) {
            return
        }

        if (cartManager.getProductQuantity(product.id) > 0) {
            binding.root.apply {
                show()

                setOnClickListener {
                    onClick()
                }
            }

            // Called on each setData that shows the banner, not on tap, so callers see one call
            // per bind.
            onVisible()
        }
    }

    fun setHorizontalCell() {
        TextStyles.applyStyle(binding.label, R.style.Label_CrossSell_Semibold)
    }
}
