/*
 * Turns a product's flag map and feature list into at most two display tags. Each tag is a string
 * resource plus background and label colors taken from TagColorCode. createTagToDisplay runs
 * through its checks in a fixed order and appends one tag per match, then keeps only the first
 * two, so that order sets which tags win. Each private builder returns a new TagUiModel.
 * getMedalTag is the one builder that can return null, and it picks a medal style by string
 * prefix.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models.tag

import androidx.compose.ui.graphics.Color
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.category.Feature
import com.lanlevio.chronodrive.model.category.Feature.Companion.isAlcoholFree
import com.lanlevio.chronodrive.model.category.Feature.Companion.isBio
import com.lanlevio.chronodrive.model.category.Feature.Companion.isEcological
import com.lanlevio.chronodrive.model.category.Feature.Companion.isGlutenFree
import com.lanlevio.chronodrive.model.category.Feature.Companion.isHalal
import com.lanlevio.chronodrive.model.category.Feature.Companion.isHeart
import com.lanlevio.chronodrive.model.category.Feature.Companion.isLocal
import com.lanlevio.chronodrive.model.category.Feature.Companion.isRedLabel
import com.lanlevio.chronodrive.model.category.Feature.Companion.isRegional
import com.lanlevio.chronodrive.model.category.Feature.Companion.isVegan
import com.lanlevio.chronodrive.model.category.Feature.Companion.isVegetarian
import com.lanlevio.chronodrive.model.category.Feature.Companion.getMedalValue
import unnamed.MedalType
import unnamed.isFresh
import unnamed.isFrozen
import unnamed.isNew
import unnamed.isSeasonal

/**
 * Holds everything a tag chip needs: a string resource id for the text and the two colors to draw
 * it with. Because it is a data class, equality compares all three values.
 */
data class TagUiModel(
    val tagLabelResource: Int,
    val tagBackgroundColor: Color,
    val tagLabelColor: Color
) {
    /**
     * The named companion lets callers write TagUiModel.createTagToDisplay without creating an
     * instance.
     */
    companion object TagUiModelMapper {
        /**
         * Both arguments may be null and are passed as they are to the flag and feature checks
         * below. The result is a list of zero, one or two tags.
         */
        fun createTagToDisplay(
            flags: HashMap<String, Boolean>?,
            features: List<Feature>?
        ): List<TagUiModel> = mutableListOf<TagUiModel>().run {
            // Frozen is checked first, so whenever isFrozen holds, the frozen tag takes the first
            // slot and is never cut by take(2).
            if (flags.isFrozen) this.add(getFrozenTag())
            if (features.isGlutenFree()) this.add(getGlutenFreeTag())
            if (features.isVegetarian()) this.add(getVegetarianTag())
            if (features.isVegan()) this.add(getVeganTag())
            if (features.isHalal()) this.add(getHalalTag())
            if (features.isBio()) this.add(isBioTag())
            if (flags.isNew) this.add(getNewTag())
            if (features.isLocal()) this.add(getLocalTag())
            if (features.isRegional()) this.add(getRegionalTag())
            if (features.isRedLabel()) this.add(getRedLabelTag())
            if (features.isAlcoholFree()) this.add(getAlcoholFreeTag())
            // Flag-based and feature-based checks are interleaved on purpose. Moving a line
            // changes which tags survive the cut to two.
            if (flags.isSeasonal) this.add(getSeasonalTag())
            if (features.isEcological()) this.add(getEcologicalTag())
            if (features.isHeart()) this.add(getHeartTag())
            if (flags.isFresh) this.add(getFreshTag())
            // The medal is checked last, so it is shown only when fewer than two earlier checks
            // matched. For example, a gluten-free and vegan product with a gold medal fills both
            // slots with gluten-free and vegan, and the medal tag is dropped. A null from
            // getMedalTag adds nothing.
            getMedalTag(features.getMedalValue())?.let { this.add(it) }

            // take(2) returns the first two collected tags in check order. If fewer matched, it
            // returns all of them, and if none matched, an empty list.
            take(2)
        }

        /**
         * Its colors come from ALCOHOL_FREE, which carries the bordeaux values.
         */
        private fun getAlcoholFreeTag() =
            TagUiModel(
                tagLabelResource = R.string.product_label_alcohol_free,
                tagBackgroundColor = TagColorCode.ALCOHOL_FREE.backgroundColor,
                tagLabelColor = TagColorCode.ALCOHOL_FREE.labelColor
            )

        private fun getAlreadyFreshTag() =
            TagUiModel(
                tagLabelResource = R.string.product_label_already_fresh,
                tagBackgroundColor = TagColorCode.BLUE.backgroundColor,
                tagLabelColor = TagColorCode.BLUE.labelColor
            )

        private fun getEcologicalTag() =
            TagUiModel(
                tagLabelResource = R.string.product_label_eco,
                tagBackgroundColor = TagColorCode.LEMON_GREEN.backgroundColor,
                tagLabelColor = TagColorCode.LEMON_GREEN.labelColor
            )

        /**
         * Uses the blue pair, the same one getAlreadyFreshTag uses.
         */
        private fun getFreshTag() =
            TagUiModel(
                tagLabelResource = R.string.product_label_fresh,
                tagBackgroundColor = TagColorCode.BLUE.backgroundColor,
                tagLabelColor = TagColorCode.BLUE.labelColor
            )

        /**
         * Frozen is the only tag that uses the FROZEN pair.
         */
        private fun getFrozenTag() =
            TagUiModel(
                tagLabelResource = R.string.product_label_frozen,
                tagBackgroundColor = TagColorCode.FROZEN.backgroundColor,
                tagLabelColor = TagColorCode.FROZEN.labelColor
            )

        private fun getGlutenFreeTag() =
            TagUiModel(
                tagLabelResource = R.string.product_label_gluten_free,
                tagBackgroundColor = TagColorCode.BROWN.backgroundColor,
                tagLabelColor = TagColorCode.BROWN.labelColor
            )

        private fun getHalalTag() =
            TagUiModel(
                tagLabelResource = R.string.product_label_halal,
                tagBackgroundColor = TagColorCode.BROWN.backgroundColor,
                tagLabelColor = TagColorCode.BROWN.labelColor
            )

        /**
         * Shares the red pair with the red label tag, so the two look alike apart from their text.
         */
        private fun getHeartTag() =
            TagUiModel(
                tagLabelResource = R.string.product_label_heart,
                tagBackgroundColor = TagColorCode.RED.backgroundColor,
                tagLabelColor = TagColorCode.RED.labelColor
            )

        private fun getLocalTag() =
            TagUiModel(
                tagLabelResource = R.string.product_label_local,
                tagBackgroundColor = TagColorCode.LEMON_GREEN.backgroundColor,
                tagLabelColor = TagColorCode.LEMON_GREEN.labelColor
            )

        /**
         * Returns null for a null value or a value that starts with none of the medal labels, and
         * callers treat that as "no medal tag".
         */
        private fun getMedalTag(currentMedalValue: String?): TagUiModel? {
            if (currentMedalValue == null) return null

            // The prefixes are tried in the order gold, silver, bronze, and the first match wins.
            // So a value starting with MedalType.GOLD.label always yields the gold tag, even if it
            // also contains another label later on.
            return when {
                currentMedalValue.startsWith(MedalType.GOLD.label) -> TagUiModel(
                    tagLabelResource = R.string.product_label_medal_gold,
                    tagBackgroundColor = TagColorCode.GOLD.backgroundColor,
                    tagLabelColor = TagColorCode.GOLD.labelColor
                )
                currentMedalValue.startsWith(MedalType.SILVER.label) -> TagUiModel(
                    tagLabelResource = R.string.product_label_medal_silver,
                    tagBackgroundColor = TagColorCode.SILVER.backgroundColor,
                    tagLabelColor = TagColorCode.SILVER.labelColor
                )
                // Bronze has no color pair of its own and borrows BROWN, so it looks like the
                // gluten-free, halal, vegan and vegetarian tags.
                currentMedalValue.startsWith(MedalType.BRONZE.label) -> TagUiModel(
                    tagLabelResource = R.string.product_label_medal_bronze,
                    tagBackgroundColor = TagColorCode.BROWN.backgroundColor,
                    tagLabelColor = TagColorCode.BROWN.labelColor
                )
                else -> null
            }
        }

        private fun getNewTag() =
            TagUiModel(
                tagLabelResource = R.string.new_tag,
                tagBackgroundColor = TagColorCode.EMERALD_GREEN.backgroundColor,
                tagLabelColor = TagColorCode.EMERALD_GREEN.labelColor
            )

        private fun getRedLabelTag() =
            TagUiModel(
                tagLabelResource = R.string.product_label_red_label,
                tagBackgroundColor = TagColorCode.RED.backgroundColor,
                tagLabelColor = TagColorCode.RED.labelColor
            )

        private fun getRegionalTag() =
            TagUiModel(
                tagLabelResource = R.string.product_label_regional,
                tagBackgroundColor = TagColorCode.LEMON_GREEN.backgroundColor,
                tagLabelColor = TagColorCode.LEMON_GREEN.labelColor
            )

        private fun getSeasonalTag() =
            TagUiModel(
                tagLabelResource = R.string.product_label_seasonal,
                tagBackgroundColor = TagColorCode.LEMON_GREEN.backgroundColor,
                tagLabelColor = TagColorCode.LEMON_GREEN.labelColor
            )

        private fun getVeganTag() =
            TagUiModel(
                tagLabelResource = R.string.product_label_vegan,
                tagBackgroundColor = TagColorCode.BROWN.backgroundColor,
                tagLabelColor = TagColorCode.BROWN.labelColor
            )

        private fun getVegetarianTag() =
            TagUiModel(
                tagLabelResource = R.string.product_label_vegetarian,
                tagBackgroundColor = TagColorCode.BROWN.backgroundColor,
                tagLabelColor = TagColorCode.BROWN.labelColor
            )

        /**
         * Builds the bio tag with the lemon green pair, which it shares with the eco, local,
         * regional and seasonal tags.
         */
        private fun isBioTag() =
            TagUiModel(
                tagLabelResource = R.string.product_label_bio,
                tagBackgroundColor = TagColorCode.LEMON_GREEN.backgroundColor,
                tagLabelColor = TagColorCode.LEMON_GREEN.labelColor
            )
    }
}
