/*
 * Card header view that inflates its layout into this LinearLayout and shows a label in one of two
 * text views, label or labelManifest, coloured from a nuance string through CmsNuance.color and
 * getColorCompat.
 */
package com.lanlevio.chronodrive.component.cms.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.api.cms.common.CmsNuance

import unnamed.CmsCardHeaderBinding
import unnamed.getColorCompat
import unnamed.gone
import unnamed.visible

class CmsCardHeaderComponent @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
	val binding: CmsCardHeaderBinding
	private val isTablet = context.resources.getBoolean(R.bool.is_tablet)

	init {
		binding = CmsCardHeaderBinding.inflate(LayoutInflater.from(context), this, true)
	}

	fun setData(label: String, nuance: String?, isManifest: Boolean = false) {
		// Both views are reset to their non-manifest state on every call, so a header reused after
		// a manifest call does not keep the manifest settings.
		binding.label.visible()
		binding.labelManifest.gone()
		if (isManifest) {
			binding.label.gone()
			binding.labelManifest.visible()
			binding.labelManifest.text = label
			binding.labelManifest.setTextColor(binding.labelManifest.context.getColorCompat(CmsNuance.color(nuance)))
		} else {
			binding.label.text = label
			binding.label.setTextColor(binding.label.context.getColorCompat(CmsNuance.color(nuance)))
		}
	}
}
