/*
 * Immutable description of how one banner is drawn, returned by BannerTypeConfig.configure.
 */
package com.lanlevio.chronodrive.model.ui.banners

import unnamed.BannerType
import unnamed.EligibilityResultSource
import unnamed.defaultBackgroundColor
import unnamed.ghb
import unnamed.mz4
import unnamed.tq2
import unnamed.xl

/**
 * Only the banner type, content image type, corner radius, padding and both nuance strings must be
 * given; size, ratio, background and the four alignments fall back to defaults.
 */
data class BannerUI(
    val bannerType: BannerType,
    val contentStackImageType: EligibilityResultSource,
    val cornerRadius: mz4,
    val requiredWidth: mz4? = null,
    val requiredHeight: mz4? = null,
    val paddingValues: ghb,
    val sizeRatio: Float? = null,
    val backgroundColor: tq2 = defaultBackgroundColor(),
    val buttonNuance: String,
    val nuance: String,
    val headerAlignment: xl = xl.h(),
    val mainTitleAlignment: xl = xl.h(),
    val footerAlignment: xl.b = xl.g(),
    val buttonAlignment: xl = xl.f(),
)
