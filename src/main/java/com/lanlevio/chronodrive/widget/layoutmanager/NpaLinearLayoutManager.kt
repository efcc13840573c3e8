/*
 * Linear layout manager that only turns off predictive item animations.
 */
package com.lanlevio.chronodrive.widget.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NpaLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun supportsPredictiveItemAnimations() = false
}
