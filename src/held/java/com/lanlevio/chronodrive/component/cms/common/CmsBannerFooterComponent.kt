/*
 * Shows a single text label as a footer. The LinearLayout inflates its binding into itself when it
 * is constructed. Callers then pass the label and a nuance key to setData, which sets the text and
 * resolves its colour through CmsNuance.
 */
package com.lanlevio.chronodrive.component.cms.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.api.cms.common.CmsNuance
import unnamed.CmsBannerFooterBinding
import unnamed.getColorCompat

class CmsBannerFooterComponent : LinearLayout {
    val binding: CmsBannerFooterBinding
    private val isTablet: Boolean

    /**
     * Context only constructor
     */
    constructor(context: Context) : super(context) {
        // Inflating with attachToParent set to true makes the binding's views direct children of
        // this layout. All three constructors repeat this, so the view works whether it is created
        // in code or from XML.
        binding = CmsBannerFooterBinding.inflate(LayoutInflater.from(context), this, true)
        isTablet = context.resources.getBoolean(R.bool.is_tablet)
    }

    /**
     * Layout constructor
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = CmsBannerFooterBinding.inflate(LayoutInflater.from(context), this, true)
        isTablet = context.resources.getBoolean(R.bool.is_tablet)
    }

    /**
     * Layout and style constructor
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = CmsBannerFooterBinding.inflate(LayoutInflater.from(context), this, true)
        isTablet = context.resources.getBoolean(R.bool.is_tablet)
    }

    fun setData(label: String, nuance: String?) {
        binding.textView.also {
            it.text = label
            it.setTextColor(it.context.getColorCompat(CmsNuance.color(nuance)))
        }
    }
}
