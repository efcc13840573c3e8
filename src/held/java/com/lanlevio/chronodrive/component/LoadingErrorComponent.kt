/*
 * ConstraintLayout that inflates the loading-error layout when it is constructed and can drive the
 * hosting window's brightness. Callers set brightnessAdjustEnabled to true, then call
 * updateScreenBrightness, which reads the content view's scroll state and writes the chosen
 * brightness into the window attributes.
 */
package com.lanlevio.chronodrive.component

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.LoadingErrorBinding

class LoadingErrorComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var brightnessAdjustEnabled: Boolean = false
    val binding = LoadingErrorBinding.inflate(LayoutInflater.from(context), this, true)

    fun updateScreenBrightness() {
        if (brightnessAdjustEnabled) {
            val content = binding.content
            (context as? Activity)?.window?.apply {
                val layoutParams = attributes

                // Brightness is full when the content cannot scroll further down; otherwise the
                // override is cleared.
                if (content.canScrollVertically(1).not()) {
                    layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
                } else {
                    layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                }

                // Reassigning attributes is what applies the changed brightness to the window.
                attributes = layoutParams
            }
        }
    }
}
