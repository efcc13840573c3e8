/*
 * Grid layout manager identical to the base one except that predictive item animations are turned
 * off.
 */
package com.lanlevio.chronodrive.widget.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class NpaGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun supportsPredictiveItemAnimations() = false
}
