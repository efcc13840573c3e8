/*
 * Holds one loading screen's animation and title resource ids, gradient colors and season.
 */
package com.lanlevio.chronodrive.model.loading

import androidx.compose.ui.graphics.Color

data class SeasonalLoadingContent(
    val rawFileId: Int,
    val backgroundGradientColors: List<Color>,
    val title: Int,
    val seasonalAssetType: SeasonalAssetType
)
