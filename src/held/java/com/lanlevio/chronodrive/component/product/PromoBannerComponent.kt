/*
 * Draws one promotion banner for a product. bindPromo picks one case in this order: DLC, then the
 * product's LVD, then another promo, then on-demand availability. bindLvd applies an LVD through
 * bindLvdDetails for LVD type NONE or through bindPromoLvd for other types. showBanner, setTitle
 * and setSubtitle fill the texts and background and show the root, and hasBanner records whether a
 * bind step put content in. The bind methods never hide the start image, separator or badge, so
 * these stay visible until clear runs.
 */
package com.lanlevio.chronodrive.component.product

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.category.lvd.Lvd
import com.lanlevio.chronodrive.model.product.Product
import unnamed.LvdType
import unnamed.PromoBannerBinding
import unnamed.PromoType
import unnamed.contextColor
import unnamed.contextDrawable
import unnamed.d80
import unnamed.hide
import unnamed.show

class PromoBannerComponent : ConstraintLayout {

  val binding = PromoBannerBinding.inflate(LayoutInflater.from(this.context), this, true)
  /**
   * bindPromo reads this right after bindLvd, so a true value left from an earlier bind with no
   * clear in between makes it return true.
   */
  var hasBanner: Boolean = false
    private set

  constructor(context: Context) : super(context)
  constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
  constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle)

  private fun setBackground(colorResourceId: Int) {
    val bannerBackground = binding.bannerBackground
    bannerBackground.show()

    bannerBackground.background = bannerBackground.context.contextDrawable(colorResourceId)
  }

  fun clear() {
    hasBanner = false
    binding.root.setOnClickListener(null)
    binding.root.hide()
    binding.startImage.hide()
    binding.verticalSeparatorView.hide()

    binding.title.apply {
      hide()
      text = ""
      requestLayout()
    }

    binding.subtitle.apply {
      hide()
      text = ""
      requestLayout()
    }

    binding.arrowLayout.hide()
  }

  /**
   * The two calls exclude each other by LVD type: details only act on NONE, and the promo path
   * returns on NONE. At most one of them shows content.
   */
  fun bindLvd(lvd: Lvd?, product: Product, parentLvd: Lvd?, onClick: () -> Unit) {
    bindLvdDetails(lvd, product)
    bindPromoLvd(lvd, product, parentLvd, onClick)
  }

  /**
   * Does nothing unless both ids are given.
   */
  fun setBadge(backgroundResourceId: Int?, colorResourceId: Int?) {
    if (backgroundResourceId == null || colorResourceId == null) return
    binding.arrowLayout.apply {
      show()
      background = context.contextDrawable(backgroundResourceId)
    }
    binding.arrowIcon.setColorFilter(context.contextColor(colorResourceId))
  }


  // Returns true only when the banner was set from the product's LVD.
  fun bindPromo(product: Product, parentLvd: Lvd?, onClickPromo: () -> Unit): Boolean {
    // The labels are computed once and shared by every branch.
    val promoLabel = product.animationLabel()
    val promoSubLabel = product.animationSubLabel()
    val discountLabel = product.discountLabel()

    val bgPromo = if (product.isOle) R.drawable.bg_promo_ole else R.drawable.bg_promo_red
    val textColor = if (product.isOle) R.color.dark_apricot else R.color.flash

    // DLC takes priority: it shows the start image and uses a fixed background and colour without
    // caps. hasBanner becomes true even if every label is null.
    if (product.isDlc) {
      showStartImage()
      showBanner(promoLabel, promoSubLabel, discountLabel, R.drawable.bg_dlc, R.color.flash, false)
      hasBanner = true
    } else {
      val lvd = product.lvd
      if (lvd != null) {
        if (!product.isDlc) {
          bindLvd(lvd, product, parentLvd, onClickPromo)
          // Returns true only when the LVD binding produced a banner.
          if (hasBanner) return true
        }
      }
      if (product.isOtherPromoBanner) {
        showBanner(promoLabel, promoSubLabel, discountLabel, bgPromo, textColor)
        // Returns before the on-demand case so that banner does not overwrite this one. If no
        // label was shown, it falls through.
        if (hasBanner) return false
      }
      if (product.isOnDemand) {
        // On-demand uses a fixed string and green text, not in caps.
        showBanner(context.getString(R.string.product_psc), null, null, R.drawable.bg_product_availability, R.color.green_primary, false)
        hasBanner = true
      } else {
        hasBanner = false
      }
    }
    // Reached by every path except the LVD one, so true means the banner came from the LVD.
    return false
  }

  /**
   * The title appears only for a non-null label. The subtitle joins the sub label and the
   * discount, for example "2 for 1" and "-50%" give "2 for 1\n-50%", or just "-50%" when the sub
   * label is null. This only ever sets hasBanner to true.
   */
  fun showBanner(promoLabel: String?, promoSubLabel: String?, discountLabel: String?, bgPromo: Int, textColor: Int, isAllCaps: Boolean = true) {
    if (promoLabel != null) {
      setBackground(bgPromo)
      setTitle(promoLabel, textColor, isAllCaps)
      hasBanner = true
    }

    val labelsFinal = buildString {
      promoSubLabel?.let { append(it) }
      discountLabel?.let {
        // isNotBlank checks the text built so far, so the newline appears only after a non-blank
        // sub label.
        if (isNotBlank()) append('\n')
        append(it)
      }
    }

    if (labelsFinal.isNotBlank()) {
      setBackground(bgPromo)
      setSubtitle(labelsFinal, textColor)
      hasBanner = true
    }
  }

  fun bindPromoLvd(lvdArg: Lvd?, product: Product, parentLvd: Lvd?, onClick: () -> Unit) {
    // lvdArg wins over product.lvd; nothing happens when both are null.
    val lvd = lvdArg ?: product.lvd ?: return
    // Skipped for DLC, LVD type NONE (handled by bindLvdDetails), a stocked-out product under a
    // parent LVD, or a parent LVD of type CATEGORY.
    if (product.isDlc || lvd.lvdType == LvdType.NONE || (parentLvd != null && product.isStockOut) || parentLvd?.lvdType == LvdType.CATEGORY) return

    val promoLabel = product.animationLabel()
    val promoSubLabel = product.animationSubLabel()
    val discountLabel = product.discountLabel()

    val isOle = lvd.promoType == PromoType.OLE

    val bgPromo = if (isOle) R.drawable.bg_promo_ole else R.drawable.bg_promo_red
    val textColor = if (isOle) R.color.dark_apricot else R.color.flash
    val bgBadge = if (isOle) R.drawable.btn_circle_apricot else R.drawable.btn_circle_stroke_flash

    // If showBanner later shows a label, its setBackground call replaces this background with
    // bgPromo.
    when (lvd.promoType) {
      PromoType.OLE -> {
        binding.bannerBackground.background = d80.getDrawable(context, R.drawable.bg_info_ole)
      }

      PromoType.NONE -> return
      else -> {
        if (lvd.lvdType != LvdType.NONE) {
          binding.bannerBackground.background = d80.getDrawable(context, R.drawable.bg_info_raspberry)
        }
      }
    }

    // A PROGRESSIVE LVD only gets the background set above, with no banner, click or badge.
    if (lvd.lvdType != LvdType.PROGRESSIVE) {
      binding.root.visibility = View.VISIBLE
      // The click and the badge are wired only when there is no parent LVD.
      if (parentLvd == null) {
        binding.root.setOnClickListener { onClick() }
      }

      if (lvd.promoType == PromoType.NONE) {
        binding.root.visibility = View.GONE
      } else {
        // Set before showBanner, so hasBanner is true even when every label is null.
        hasBanner = true
        showBanner(promoLabel, promoSubLabel, discountLabel, bgPromo, textColor)
        if (parentLvd == null) {
          setBadge(bgBadge, textColor)
        }
      }
    }
  }

  fun bindLvdDetails(lvdArg: Lvd?, product: Product) {
    val lvd = lvdArg ?: product.lvd ?: return
    // Acts only for LVD type NONE on a product that is neither DLC nor out of stock, and then
    // always sets hasBanner.
    if (lvd.lvdType != LvdType.NONE || product.isDlc || product.isStockOut) return

    val isOle = lvd.promoType == PromoType.OLE

    val promoLabel = product.animationLabel()
    val promoSubLabel = product.animationSubLabel()
    val discountLabel = product.discountLabel()

    val bgPromo = if (isOle) R.drawable.bg_promo_ole else R.drawable.bg_promo_red
    val textColor = if (isOle) R.color.dark_apricot else R.color.flash

    hasBanner = true
    showBanner(promoLabel, promoSubLabel, discountLabel, bgPromo, textColor)

    promoLabel?.let {
      setBackground(bgPromo)
      setTitle(it, textColor)
    }

    val labels = buildString {
      promoSubLabel?.let { append(it) }
      discountLabel?.let {
        if (isNotBlank()) append('\n')
        append(it)
      }
    }

    if (labels.isNotBlank()) {
      setBackground(bgPromo)
      setSubtitle(labels, textColor)
    }
  }

  fun showStartImage() {
    binding.startImage.show()
    binding.verticalSeparatorView.show()
  }

  /**
   * Blank labels return early, so an empty subtitle never makes the root visible.
   */
  fun setSubtitle(label: String, colorResourceId: Int) {
    if (label.isBlank()) return
    binding.root.show()
    val subtitle = binding.subtitle
    subtitle.show()
    subtitle.setTextColor(subtitle.context.contextColor(colorResourceId))
    subtitle.text = label
  }

  fun setTitle(label: String, colorResourceId: Int, isUppercase: Boolean = true) {
    binding.root.show()
    val title = binding.title
    title.show()
    val style = if (isUppercase) R.style.Label_Promo_Title else R.style.Label_Promo_Semibold
    // The text appearance is applied before the colour so that any colour in the style cannot
    // replace the given one.
    title.setTextAppearance(style)
    title.setTextColor(title.context.contextColor(colorResourceId))
    title.text = label
    title.isAllCaps = isUppercase
  }
}
