package com.lanlevio.chronodrive.util

import android.content.Context
import com.bumptech.glide.b
import unnamed.fh

/**
 * App Glide module; applies no custom options.
 */
class ChronodriveGlideModule : fh() {
    override fun b(context: Context, builder: b) {
    }
}
