/*
 * Shows a banner header label whose colour comes from a nuance key and whose size can be switched
 * to a monetisation dimension. Every constructor inflates the binding into the view, and setData
 * then writes the text, the colour and optionally the size onto the same TextView.
 */
package com.lanlevio.chronodrive.component.cms.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.api.cms.common.CmsNuance
import unnamed.CmsBannerHeaderBinding
import unnamed.UnitConverter
import unnamed.getColorCompat

class CmsBannerHeaderComponent : LinearLayout {
    val binding: CmsBannerHeaderBinding
    private val isTablet: Boolean

    /**
     * Context only constructor
     */
    constructor(context: Context) : super(context) {
        binding = CmsBannerHeaderBinding.inflate(LayoutInflater.from(context), this, true)
        isTablet = context.resources.getBoolean(R.bool.is_tablet)
    }

    /**
     * Layout constructor
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = CmsBannerHeaderBinding.inflate(LayoutInflater.from(context), this, true)
        isTablet = context.resources.getBoolean(R.bool.is_tablet)
    }

    /**
     * Layout and style constructor
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = CmsBannerHeaderBinding.inflate(LayoutInflater.from(context), this, true)
        isTablet = context.resources.getBoolean(R.bool.is_tablet)
    }

    /**
     * isMonetisation defaults to false, and then the text size from the inflated layout is left
     * unchanged. A later call with false does not undo a size set by an earlier call with true.
     */
    fun setData(label: String, nuance: String?, isMonetisation: Boolean = false) {
        binding.textView.also {
            it.text = label
            it.setTextColor(it.context.getColorCompat(CmsNuance.color(nuance)))

            if (isMonetisation) {
                it.textSize = UnitConverter.pxToSp(it.resources.getDimension(R.dimen.cms_monetisation_header_text_size).toInt())
            }
        }
    }
}
