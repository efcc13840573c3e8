/*
 * Defines a fixed catalogue of loading-screen assets, each a singleton pairing a string id with a
 * LoadingContent holding title, raw file, gradient and season. Callers keep only the id and turn
 * it back into an asset through findById, which searches allSeasonalAssets and falls back to
 * Default for any id it does not hold. matchesType lets callers filter that list by season.
 */
package com.lanlevio.chronodrive.model.loading

import androidx.compose.runtime.Stable
import com.lanlevio.chronodrive.R
import unnamed.BrushColor
import unnamed.ThemeColors

/**
 * Sealed so the set of assets is closed; id is the key assetIdMap indexes on, and asset carries
 * everything the loading screen shows.
 */
sealed class LoadingAsset(
  val id: String,
  val asset: LoadingContent,
) {
  @Stable
  data object Default: LoadingAsset(
    id = "1",
    asset = LoadingContent(
      title = R.string.loading_default,
      rawFileId = R.raw.loading_asset_default,
      backgroundGradientColors = Gradients.green,
      seasonalAssetType = SeasonalAssetType.GENERIC,
    )
  )

  @Stable
  data object Egg: LoadingAsset(
      id = "2",
      asset = LoadingContent(
        title = R.string.loading_egg,
        rawFileId = R.raw.loading_asset_egg,
        backgroundGradientColors = Gradients.yellow,
        seasonalAssetType = SeasonalAssetType.GENERIC,
      )
  )

  @Stable
  data object Love: LoadingAsset(
    id = "3",
    asset = LoadingContent(
      title = R.string.loading_love,
      rawFileId = R.raw.loading_asset_love,
      backgroundGradientColors = Gradients.pink,
      seasonalAssetType = SeasonalAssetType.GENERIC,
    )
  )

  @Stable
  data object Rainbow: LoadingAsset(
    id = "4",
    asset = LoadingContent(
      title = R.string.loading_rainbow,
      rawFileId = R.raw.loading_asset_rainbow,
      backgroundGradientColors = Gradients.green,
      seasonalAssetType = SeasonalAssetType.GENERIC,
    )
  )

  @Stable
  data object Sunshine: LoadingAsset(
    id = "5",
      asset = LoadingContent(
        title = R.string.loading_sunshine,
        rawFileId = R.raw.loading_asset_default,
        backgroundGradientColors = Gradients.blue,
        seasonalAssetType = SeasonalAssetType.GENERIC,
      )
  )

  /**
   * Birthday leaves seasonalAssetType null, so matchesType is false for every type; it is also
   * absent from allSeasonalAssets, so findById("6") returns Default rather than Birthday.
   */
  @Stable
  data object Birthday : LoadingAsset(
    id = "6",
    asset = LoadingContent(
      title = R.string.loading_birthday,
      rawFileId = R.raw.loading_asset_birthday,
      backgroundGradientColors = Gradients.lightBlue,
    )
  )

  @Stable
  data object SpringGroundhog: LoadingAsset(
    id = "7",
    asset = LoadingContent(
      title = R.string.seasonal_asset_spring_title,
      rawFileId = R.raw.loading_asset_spring_groundhog,
      backgroundGradientColors = Gradients.orange,
      seasonalAssetType = SeasonalAssetType.SPRING,
    )
  )

  @Stable
  data object SpringWateringCan: LoadingAsset(
    id = "8",
    asset = LoadingContent(
      title = R.string.seasonal_asset_spring_2_title,
      rawFileId = R.raw.loading_asset_spring_watering_can,
      backgroundGradientColors = Gradients.blue,
      seasonalAssetType = SeasonalAssetType.SPRING,
    )
  )

  @Stable
  data object EasterEggs: LoadingAsset(
    id = "9",
    asset = LoadingContent(
      title = R.string.seasonal_asset_egg_title,
      rawFileId = R.raw.loading_asset_easter_3,
      backgroundGradientColors = Gradients.green,
      seasonalAssetType = SeasonalAssetType.EASTER,
    )
  )

  @Stable
  data object EasterRabbit: LoadingAsset(
    id = "10",
    asset = LoadingContent(
      title = R.string.seasonal_asset_egg_2_title,
      rawFileId = R.raw.loading_asset_easter_1,
      backgroundGradientColors = Gradients.pink,
      seasonalAssetType = SeasonalAssetType.EASTER,
    )
  )

  /**
   * Each list is a two-entry start/end color pair shared by the assets above, built once when
   * Gradients is first accessed.
   */
  object Gradients {
    val pink: List<BrushColor> = listOf(
        BrushColor(ThemeColors.pinkStart()),
        BrushColor(ThemeColors.pinkEnd())
      )

    val yellow: List<BrushColor> = listOf(
        BrushColor(ThemeColors.yellowStart()),
        BrushColor(ThemeColors.yellowEnd())
      )

    val blue: List<BrushColor> = listOf(
        BrushColor(ThemeColors.blueStart()),
        BrushColor(ThemeColors.blueEnd())
      )

    val green: List<BrushColor> = listOf(
        BrushColor(ThemeColors.greenStart()),
        BrushColor(ThemeColors.greenEnd())
      )

    /**
     * Mixes the light blue start color with the plain blue end color.
     */
    val lightBlue: List<BrushColor> = listOf(
        BrushColor(ThemeColors.lightBlueStart()),
        BrushColor(ThemeColors.blueEnd())
      )

    val orange: List<BrushColor> = listOf(
        BrushColor(ThemeColors.yellowStart()),
        BrushColor(ThemeColors.yellowEnd())
      )
  }

  /**
   * Plain enum equality, so an asset whose type is null never matches any type.
   */
  fun matchesType(type: SeasonalAssetType): Boolean {
    return asset.seasonalAssetType == type
  }

  companion object {
    /**
     * Only the assets listed here can be found by id; Default and Birthday are left out, and list
     * order decides which asset wins if two ever share an id.
     */
    val allSeasonalAssets = listOf(
      Egg, Love, Rainbow, Sunshine, SpringGroundhog, SpringWateringCan, EasterEggs, EasterRabbit
    )

    /**
     * associateBy keeps the last asset for a repeated id, so every id added here must stay unique
     * or it silently replaces an earlier asset.
     */
    private val assetIdMap: Map<String, LoadingAsset> = allSeasonalAssets.associateBy { it.id }

    /**
     * Never fails: an unknown id such as "42" resolves to Default, and "1" also yields Default,
     * but only through the fallback.
     */
    fun findById(id: String): LoadingAsset = assetIdMap[id] ?: Default
  }
}
