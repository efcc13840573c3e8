/*
 * Shows the signed-in customer's card number and barcode image and forces full screen brightness
 * while the screen is in the foreground. onResume sets the brightness override and onPause clears
 * it, so the two stay paired across every foreground cycle. A custom cart view in the top bar
 * forwards its clicks to onOptionsItemSelected, which also handles search.
 */
package com.lanlevio.chronodrive.ui.account.chronocard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.di.base.BaseNavigationActivity
import androidx.appcompat.widget.TooltipCompat
import javax.inject.Inject
import unnamed.ApplicationComponent
import unnamed.ChronoCardBinding
import unnamed.UserBarcodeManager
import unnamed.Utils

/**
 * This Activity display the chrono card with a maximum brightness set for the phone. When the
 * activity is paused or closed, the phone's brightness is set to the default value
 */
class ChronoCardActivity : BaseNavigationActivity<ChronoCardBinding>() {

  @Inject
  lateinit var userBarcodeManager: UserBarcodeManager

  private var cartMenuItem: MenuItem? = null

  override fun inflateBinding(layoutInflater: LayoutInflater): ChronoCardBinding {
    return ChronoCardBinding.inflate(layoutInflater)
  }

  override fun injectComponent(applicationComponent: ApplicationComponent) {
    applicationComponent.inject(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Becomes an empty string when there is no customer or no id.
    val chronoCard = customerRepository.get().customer?.id.orEmpty()

    // With an empty id the image view keeps its layout default; the barcode bitmap is read as the
    // flow's current value and is not updated later.
    if (chronoCard.isNotEmpty()) {
      binding.cardImage.setImageBitmap(userBarcodeManager.getBitmapFlow().value)
    }
    binding.cardNumberText.text = chronoCard

    setSupportActionBar(binding.toolbar)

    supportActionBar?.setDisplayShowTitleEnabled(false)
    supportActionBar?.title = ""
    supportActionBar?.subtitle = ""

    binding.backButton.setOnClickListener { onBackClicked(it) }
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    menuInflater.inflate(R.menu.top_app_bar, menu)

    val cartView = layoutInflater.inflate(R.layout.menu_item_cart, null)

    menu?.apply {
      cartMenuItem = findItem(R.id.top_app_bar_cart)
      cartMenuItem?.let { cart ->
        if (tabletLayout) cart.title = ""
        TooltipCompat.setTooltipText(cartView, cart.title)

        cart.apply {
          actionView = cartView
        }

        // A menu item with a custom action view does not trigger onOptionsItemSelected on its own,
        // so the click is forwarded explicitly.
        cart.actionView?.setOnClickListener { onCartClicked(cart, it) }
      }
    }

    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.top_app_bar_cart -> {
        navigateToCart(binding.root)

        true
      }
      R.id.top_app_bar_search -> {
        if (Utils.isNetworkAvailable(this)) {
          navigateToSearch("tabbar mon compte")
          // This screen closes only once search has been opened; when offline it stays open.
          finish()
        } else {
          showNoInternet(binding.root)
        }
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun onResume() {
    super.onResume()

    val params = window.attributes
    params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
    window.attributes = params
  }

  override fun onPause() {
    super.onPause()

    val params = window.attributes
    // BRIGHTNESS_OVERRIDE_NONE returns control to the system brightness setting once the screen
    // leaves the foreground.
    params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
    window.attributes = params
  }

  // <editor-fold desc="Listeners">
  @Suppress("UNUSED_PARAMETER")
  private fun onBackClicked(view: View) {
    onBackPressed()
  }

  @Suppress("UNUSED_PARAMETER")
  private fun onCartClicked(cart: MenuItem, view: View) {
    onOptionsItemSelected(cart)
  }
  // </editor-fold>
}
