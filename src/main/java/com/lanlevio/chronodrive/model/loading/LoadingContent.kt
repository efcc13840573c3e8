/*
 * Display data for one loading asset: title and raw-file resource ids, gradient colors, optional
 * season.
 */
package com.lanlevio.chronodrive.model.loading

import androidx.compose.runtime.Stable
import unnamed.BrushColor

@Stable
data class LoadingContent(
  val rawFileId: Int,
  val backgroundGradientColors: List<BrushColor>,
  val title: Int,
  val seasonalAssetType: SeasonalAssetType? = null
)
