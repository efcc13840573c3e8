/*
 * Defines the fixed set of loading-screen assets, each pairing a string id with an animation
 * resource, a gradient, a title resource and a season type. Callers turn a stored id into an asset
 * through findById, which reads a map built once from the all list and falls back to Default on
 * any miss. matchesType compares an asset's season with a requested one, for filtering all by
 * season. Default is not in all, so findById reaches it only as the fallback.
 */
package com.lanlevio.chronodrive.model.loading

import androidx.compose.ui.graphics.Color
import com.lanlevio.chronodrive.R

sealed class SeasonalAsset(
    val id: String,
    val asset: SeasonalLoadingContent
) {
    /**
     * Two-color lists shared between assets; all four HALLOWEEN assets use purple.
     */
    object Gradients {
        val pink = listOf(Color(0xFFFF5E67), Color(0xFFFB9A85))
        val yellow = listOf(Color(0xFFFF9900), Color(0xFFF7C641))
        val blue = listOf(Color(0xFF4DBFD1), Color(0xFF6AD0C3))
        val green = listOf(Color(0xFF5BD168), Color(0xFF00B85B))
        val purple = listOf(Color(0xFF7F2EA6), Color(0xFFA957D1))
    }

    companion object {
        /**
         * Lists every asset except Default, and assetIdMap is derived from this list.
         */
        val all: List<SeasonalAsset> = listOf(Egg, Love, Rainbow, Sunshine, Cauldron, Dracula, Ghost, Pumpkin)

        /**
         * associateBy keeps the last entry for a repeated id, so ids must stay distinct or earlier
         * assets become unreachable.
         */
        private val assetIdMap: Map<String, SeasonalAsset> = all.associateBy { it.id }

        /**
         * For example, "7" yields Dracula, while "1" and any unknown id miss the map and yield
         * Default.
         */
        fun findById(id: String): SeasonalAsset {
            return assetIdMap[id] ?: Default
        }
    }

    /**
     * Ghost.matchesType(HALLOWEEN) is true, while Egg.matchesType(HALLOWEEN) is false.
     */
    fun matchesType(type: SeasonalAssetType): Boolean {
        return asset.seasonalAssetType == type
    }

    data object Egg: SeasonalAsset("2", SeasonalLoadingContent(
        R.raw.loading_generic_egg,
        Gradients.yellow,
        R.string.launch_logged_in_generic_title_egg,
        SeasonalAssetType.GENERIC
    ))

    data object Love: SeasonalAsset("3", SeasonalLoadingContent(
        R.raw.loading_generic_love,
        Gradients.pink,
        R.string.launch_logged_in_generic_title_love,
        SeasonalAssetType.GENERIC))

    data object Rainbow: SeasonalAsset("4", SeasonalLoadingContent(
        R.raw.loading_generic_rainbow,
        Gradients.green,
        R.string.launch_logged_in_generic_title_rainbow,
        SeasonalAssetType.GENERIC))

    data object Sunshine: SeasonalAsset("5", SeasonalLoadingContent(
        R.raw.loading_generic_sunshine,
        Gradients.blue,
        R.string.launch_logged_in_generic_title_sunshine,
        SeasonalAssetType.GENERIC
    ))

    /**
     * Reuses the sunshine animation with the green gradient and a logged-out title.
     */
    data object Default: SeasonalAsset("1", SeasonalLoadingContent(
        R.raw.loading_generic_sunshine,
        Gradients.green,
        R.string.launch_logged_out_title_default,
        SeasonalAssetType.GENERIC
    ))

    data object Cauldron: SeasonalAsset("6", SeasonalLoadingContent(
        R.raw.loading_halloween_cauldron,
        Gradients.purple,
        R.string.launch_logged_in_halloween_title_cauldron,
        SeasonalAssetType.HALLOWEEN
    ))

    data object Dracula: SeasonalAsset("7", SeasonalLoadingContent(
        R.raw.loading_halloween_dracula,
        Gradients.purple,
        R.string.launch_logged_in_halloween_title_dracula,
        SeasonalAssetType.HALLOWEEN
    ))

    data object Ghost: SeasonalAsset("8", SeasonalLoadingContent(
        R.raw.loading_halloween_ghost,
        Gradients.purple,
        R.string.launch_logged_in_halloween_title_ghost,
        SeasonalAssetType.HALLOWEEN
    ))

    data object Pumpkin: SeasonalAsset("9", SeasonalLoadingContent(
        R.raw.loading_halloween_pumpkin,
        Gradients.purple,
        R.string.launch_logged_in_halloween_title_pumpkin,
        SeasonalAssetType.HALLOWEEN
    ))
}
