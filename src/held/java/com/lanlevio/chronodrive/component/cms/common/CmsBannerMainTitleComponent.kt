/*
 * Shows a banner main title label, coloured from a nuance key, with an optional monetisation text
 * size. It mirrors the header component and differs only in its binding and in the dimension read
 * for the monetisation case.
 */
package com.lanlevio.chronodrive.component.cms.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.api.cms.common.CmsNuance
import unnamed.CmsBannerMainTitleBinding
import unnamed.UnitConverter
import unnamed.getColorCompat

class CmsBannerMainTitleComponent : LinearLayout {
    val binding: CmsBannerMainTitleBinding
    private val isTablet: Boolean

    /**
     * Context only constructor
     */
    constructor(context: Context) : super(context) {
        binding = CmsBannerMainTitleBinding.inflate(LayoutInflater.from(context), this, true)
        isTablet = context.resources.getBoolean(R.bool.is_tablet)
    }

    /**
     * Layout constructor
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = CmsBannerMainTitleBinding.inflate(LayoutInflater.from(context), this, true)
        isTablet = context.resources.getBoolean(R.bool.is_tablet)
    }

    /**
     * Layout and style constructor
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = CmsBannerMainTitleBinding.inflate(LayoutInflater.from(context), this, true)
        isTablet = context.resources.getBoolean(R.bool.is_tablet)
    }

    /**
     * nuance may be null and is passed to CmsNuance.color unchanged.
     */
    fun setData(label: String, nuance: String?, isMonetisation: Boolean = false) {
        binding.textView.also {
            it.text = label
            it.setTextColor(it.context.getColorCompat(CmsNuance.color(nuance)))

            if (isMonetisation) {
                // getDimension returns pixels while the textSize setter takes sp. The pixel value
                // is therefore truncated to an int and converted back to sp through UnitConverter
                // before it is applied.
                it.textSize = UnitConverter.pxToSp(it.resources.getDimension(R.dimen.cms_monetisation_main_title_text_size).toInt())
            }
        }
    }
}
