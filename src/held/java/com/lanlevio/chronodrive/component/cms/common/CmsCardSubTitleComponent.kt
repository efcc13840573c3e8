/*
 * Subtitle card view: construction inflates the layout into this LinearLayout, then setData puts a
 * label in place and colours it from a nuance string.
 */
package com.lanlevio.chronodrive.component.cms.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.api.cms.common.CmsNuance

import unnamed.CmsCardSubTitleBinding
import unnamed.getColorCompat

class CmsCardSubTitleComponent @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
	val binding: CmsCardSubTitleBinding
	private val isTablet = context.resources.getBoolean(R.bool.is_tablet)

	init {
		// The inflated views are attached to this component, and binding is set here once, before
		// any setData call can run.
		binding = CmsCardSubTitleBinding.inflate(LayoutInflater.from(context), this, true)
	}

	fun setData(label: String, nuance: String?) {
		binding.label.text = label
		binding.label.setTextColor(binding.label.context.getColorCompat(CmsNuance.color(nuance)))
	}
}
