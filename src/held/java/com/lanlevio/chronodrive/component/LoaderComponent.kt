/*
 * FrameLayout that inflates the loader layout into itself when it is constructed.
 */
package com.lanlevio.chronodrive.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import unnamed.LoaderBinding

class LoaderComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // In the layout editor preview, inflation is skipped and the component stays empty;
        // attachToRoot true adds the inflated views directly as children.
        if (!isInEditMode) {
            val inflater = LayoutInflater.from(context)
            LoaderBinding.inflate(inflater, this, true)
        }
    }
}
