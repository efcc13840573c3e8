/*
 * Shows a card footer label. Each constructor inflates the binding into this LinearLayout, and
 * setData writes the label and a colour derived from the nuance onto the binding's TextView.
 */
package com.lanlevio.chronodrive.component.cms.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.api.cms.common.CmsNuance
import unnamed.CmsCardFooterBinding
import unnamed.getColorCompat

class CmsCardFooterComponent : LinearLayout {
    val binding: CmsCardFooterBinding
    private val isTablet: Boolean

    /**
     * Context only constructor
     */
    constructor(context: Context) : super(context) {
        binding = CmsCardFooterBinding.inflate(LayoutInflater.from(context), this, true)
        isTablet = context.resources.getBoolean(R.bool.is_tablet)
    }

    /**
     * Layout constructor
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = CmsCardFooterBinding.inflate(LayoutInflater.from(context), this, true)
        isTablet = context.resources.getBoolean(R.bool.is_tablet)
    }

    /**
     * Layout and style constructor
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = CmsCardFooterBinding.inflate(LayoutInflater.from(context), this, true)
        isTablet = context.resources.getBoolean(R.bool.is_tablet)
    }

    /**
     * The colour is resolved from the text view's own context through CmsNuance.color and
     * getColorCompat, and a null nuance is passed through as it is. Repeated calls overwrite the
     * previous text and colour.
     */
    fun setData(label: String, nuance: String?) {
        binding.textView.also {
            it.text = label
            it.setTextColor(it.context.getColorCompat(CmsNuance.color(nuance)))
        }
    }
}
