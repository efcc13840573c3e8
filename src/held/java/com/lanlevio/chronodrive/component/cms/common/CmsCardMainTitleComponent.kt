/*
 * Main-title card view: the constructor inflates its layout into this LinearLayout once, and
 * setData writes a label and sets its text colour from a nuance string through CmsNuance.color and
 * getColorCompat.
 */
package com.lanlevio.chronodrive.component.cms.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.api.cms.common.CmsNuance

import unnamed.CmsCardMainTitleBinding
import unnamed.getColorCompat

class CmsCardMainTitleComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    val binding: CmsCardMainTitleBinding
    private val isTablet = context.resources.getBoolean(R.bool.is_tablet)

    init {
        binding = CmsCardMainTitleBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setData(label: String, nuance: String?) {
        binding.label.text = label
        // A null nuance is passed to CmsNuance.color as is, and the colour is resolved again on
        // every call.
        binding.label.setTextColor(binding.label.context.getColorCompat(CmsNuance.color(nuance)))
    }
}
