/*
 * A header view that inflates its layout into itself and shows the title text passed to setData.
 */
package com.lanlevio.chronodrive.component.product

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import unnamed.ProductListHeaderBinding

class ProductListHeaderComponent : LinearLayout {
  val binding = ProductListHeaderBinding.inflate(LayoutInflater.from(this.context), this, true)

  constructor(context: Context) : super(context)
  constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
  constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle)

  fun setData(titleLabel: String) {
    binding.title.text = titleLabel
  }
}
