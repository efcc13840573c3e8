/*
 * Hosts the favorites banner layout inside a FrameLayout and exposes its view binding so callers
 * can fill it in.
 */
package com.lanlevio.chronodrive.component.cms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lanlevio.chronodrive.R
import unnamed.FavoritesBannerBinding

class FavoritesBannerComponent : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The layout is inflated with attach set to true, so it becomes this frame's child whichever
     * constructor is used.
     */
    val binding = FavoritesBannerBinding.inflate(LayoutInflater.from(context), this, true)
    private val isTablet = context.resources.getBoolean(R.bool.is_tablet)
}
