/*
 * Sealed family of banner configurations, each fixed to one banner type and building a BannerUI on
 * demand.
 */
package com.lanlevio.chronodrive.model.ui.banners

import android.content.Context
import unnamed.BannerType

sealed class BannerTypeConfig(
    val type: BannerType,
) {
    abstract fun configure(
        context: Context,
        buttonNuance: String,
        nuance: String,
    ): BannerUI
}
