/*
 * Shows a tappable offer pill for a product and adds the offer to the cart through a callback.
 * setData hides the pill when the offer cannot apply. Otherwise it colours the pill orange for the
 * OLE promo type and red for any other type, and wires a click that tracks the tap, swaps the icon
 * and label for a loader, then calls the caller's callback. The loading flag is shared by
 * setLoadingState and the click listener and blocks repeat taps until setData runs again.
 * Injection runs in init, so both managers are set before setData can be called.
 */
package com.lanlevio.chronodrive.component.product

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.product.Product
import javax.inject.Inject
import unnamed.ApplicationComponent
import unnamed.ApplicationComponentProvider
import unnamed.CartManager
import unnamed.LvOfferBinding
import unnamed.PromoType
import unnamed.TrackingManager
import unnamed.contextColor
import unnamed.contextDrawable
import unnamed.hide
import unnamed.setVisible
import unnamed.setVisibleAnimation
import unnamed.show

class LvOfferComponent : LinearLayout {
  private val tag: String = LvOfferComponent::class.java.simpleName
  val binding = LvOfferBinding.inflate(LayoutInflater.from(this.context), this, true)
  @Inject
  lateinit var trackingManager: TrackingManager
  @Inject
  lateinit var cartManager: CartManager
  /**
   * True from a click until the next setData; while it is true, further clicks are ignored.
   */
  var loading = false

  init {
    inject(ApplicationComponentProvider.get())
  }

  constructor(context: Context) : super(context)
  constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
  constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle)

  private fun setLoadingState(isLoading: Boolean) {
    loading = isLoading
    binding.offerImage.setVisible(!isLoading)
    binding.offerLabel.setVisible(!isLoading)
    binding.loader.setVisibleAnimation(isLoading)
  }

  fun inject(applicationComponent: ApplicationComponent) {
    applicationComponent.inject(this)
  }

  fun setData(product: Product, onAddOfferToCart: () -> Unit) {
    // Rebinding is the only place loading goes back to false, so this also clears a loader left
    // from an earlier click.
    setLoadingState(false)
    // Hidden when any of these holds: the offer is unavailable, the promo type is NONE, the
    // product is already in the cart, or the stock is exactly zero. A null lvd does not hide the
    // pill by itself, since null is not NONE.
    if (
      !product.isLvOfferAvailable
      ||
      product.lvd?.promoType == PromoType.NONE
      ||
      cartManager.isInCart(product)
      ||
      product.remainingStock == 0L
    ) {
      binding.root.hide()
      // Dropping the listener keeps a hidden pill from firing with an old product.
      binding.root.setOnClickListener(null)
      return
    }

    binding.root.show()
    // A null lvd counts as non-OLE and gets the red style.
    val isOle = product.lvd?.promoType == PromoType.OLE

    val bgStyle = if (isOle) R.drawable.bg_pill_outline_orange else R.drawable.bg_pill_outline_red
    val color = if (isOle) R.color.apricot else R.color.flash

    binding.root.background = context.contextDrawable(bgStyle)
    binding.offerImage.setColorFilter(context.contextColor(color))
    binding.offerLabel.setTextColor(context.contextColor(color))

    binding.loader.setAnimation(if (isOle) R.raw.loader_orange else R.raw.loader_red)

    binding.root.setOnClickListener {
      // Stops double taps while the add is still in progress.
      if (loading) {
        return@setOnClickListener
      }
      trackingManager.trackLvOfferClick(product.id)
      setLoadingState(true)
      onAddOfferToCart()
    }
  }
}
