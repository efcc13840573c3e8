/*
 * Turns a product's origin text and feature list into the single label model the product list
 * shows, or into null when no label applies. getInformationType picks one kind by priority: an
 * origin accepted by StringUtils.notNullOrNotEmpty, then a feature coded for vintage, then one
 * coded for baby. createProductLabelTypeToDisplay derives text, string resources, colours and an
 * optional flag from that kind, looking up the matching feature again for each value it needs. The
 * baby lookups map a feature value to string resources through the OriginBaby codes.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models.origin

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.category.Feature
import unnamed.StringUtils
import unnamed.ThemeColors

/**
 * Text comes from labelToDisplay for origin and vintage labels, and from labelResourceToDisplay
 * for baby labels.
 */
data class ProductLabelTypeUiModel(
    val labelResourceToDisplay: Int? = null,
    val labelToDisplay: String? = null,
    val labelColor: Color,
    val borderColor: Color,
    val flagToDisplay: Int?,
    val contentDescription: String? = null,
    val contentDescriptionResource: Int? = null,
) {
    /**
     * Called as ProductLabelTypeUiModel.createProductLabelTypeToDisplay; the other members stay
     * private helpers.
     */
    companion object ProductLabelTypeUiModelMapper {

        @StringRes
        private fun getAgeBebeResourceToUse(age: String?): Int? {
            // Exact, case-sensitive match on the OriginBaby codes, so "4Mois" gives
            // product_details_origin_baby_4_month; any other text, including "null", gives null.
            return when (age) {
                OriginBaby.BABY_0_6_MONTH.value -> R.string.product_details_origin_baby_0_6_month
                OriginBaby.BABY_4_MONTH.value -> R.string.product_details_origin_baby_4_month
                OriginBaby.BABY_6_MONTH.value -> R.string.product_details_origin_baby_6_month
                OriginBaby.BABY_7_MONTH.value -> R.string.product_details_origin_baby_7_month
                OriginBaby.BABY_8_MONTH.value -> R.string.product_details_origin_baby_8_month
                OriginBaby.BABY_9_MONTH.value -> R.string.product_details_origin_baby_9_month
                OriginBaby.BABY_10_MONTH.value -> R.string.product_details_origin_baby_10_month
                OriginBaby.BABY_12_MONTH.value -> R.string.product_details_origin_baby_12_month
                OriginBaby.BABY_15_MONTH.value -> R.string.product_details_origin_baby_15_month
                OriginBaby.BABY_18_MONTH.value -> R.string.product_details_origin_baby_18_month
                OriginBaby.BABY_24_MONTH.value -> R.string.product_details_origin_baby_24_month
                else -> null
            }
        }

        @StringRes
        private fun getAgeBebeContentDescriptionResourceToUse(age: String?): Int? {
            // Uses the same keys as getAgeBebeResourceToUse, so a new OriginBaby entry needs a
            // branch in both lookups.
            return when (age) {
                OriginBaby.BABY_0_6_MONTH.value -> R.string.product_label_baby_content_desc_0_6months
                OriginBaby.BABY_4_MONTH.value -> R.string.product_label_baby_content_desc_4months
                OriginBaby.BABY_6_MONTH.value -> R.string.product_label_baby_content_desc_6months
                OriginBaby.BABY_7_MONTH.value -> R.string.product_label_baby_content_desc_7months
                OriginBaby.BABY_8_MONTH.value -> R.string.product_label_baby_content_desc_8months
                OriginBaby.BABY_9_MONTH.value -> R.string.product_label_baby_content_desc_9months
                OriginBaby.BABY_10_MONTH.value -> R.string.product_label_baby_content_desc_10months
                OriginBaby.BABY_12_MONTH.value -> R.string.product_label_baby_content_desc_12months
                OriginBaby.BABY_15_MONTH.value -> R.string.product_label_baby_content_desc_15months
                OriginBaby.BABY_18_MONTH.value -> R.string.product_label_baby_content_desc_18months
                OriginBaby.BABY_24_MONTH.value -> R.string.product_label_baby_content_desc_24months
                else -> null
            }
        }

        /**
         * With an accepted origin and a vintage feature, the result is ORIGIN and the feature is
         * ignored.
         */
        private fun getInformationType(
            origin: String?,
            features: List<Feature>?): ProductLabelTypeEnum {

            if (StringUtils.notNullOrNotEmpty(origin)) {
                return ProductLabelTypeEnum.ORIGIN
            }

            // Only the first feature with the vintage code counts; later duplicates are never
            // read.
            val containsVintageCode =
                features?.firstOrNull { it.code == ProductLabelTypeEnum.VINTAGE.value }
            if (containsVintageCode != null) {
                return ProductLabelTypeEnum.VINTAGE
            }

            // Checked after vintage, so a product carrying both codes gets VINTAGE.
            val containsBabyCode =
                features?.firstOrNull { it.code == ProductLabelTypeEnum.BABY.value }
            if (containsBabyCode != null) {
                return ProductLabelTypeEnum.BABY
            }

            return ProductLabelTypeEnum.NONE
        }

        fun createProductLabelTypeToDisplay(
            origin: String?,
            features: List<Feature>?,
            isChronodriveDomainFrance: Boolean,
        ): ProductLabelTypeUiModel? {

            val informationType = getInformationType(origin, features)
            // NONE ends here with null, so callers get no model at all rather than an empty one.
            if (informationType == ProductLabelTypeEnum.NONE) {
                return null
            }

            // Baby labels are shown through a string resource, not as text
            val labelToDisplay: String? = when (informationType) {
                ProductLabelTypeEnum.ORIGIN -> {
                    origin
                }
                ProductLabelTypeEnum.VINTAGE -> {
                    val containsVintageCode =
                        features?.firstOrNull { it.code == ProductLabelTypeEnum.VINTAGE.value }
                    // A vintage feature whose value is null leaves the label text null.
                    containsVintageCode?.value?.toString()
                }
                else -> null
            }

            val labelResourceToDisplay = when (informationType) {
                ProductLabelTypeEnum.BABY -> {
                    val containsBabyCode =
                        features?.firstOrNull { it.code == ProductLabelTypeEnum.BABY.value }
                    // Unlike the vintage branch, a null feature value becomes the text "null"
                    // here, which matches no age, so the resource is null.
                    getAgeBebeResourceToUse(containsBabyCode?.value.toString())
                }
                else -> {
                    null
                }
            }

            // Depends only on the domain flag, so baby and vintage labels also get the flag when
            // it is true.
            val flagToDisplay: Int? = if (isChronodriveDomainFrance) {
                R.drawable.ic_flag_fr
            } else {
                null
            }


            val labelContentDescriptionToDisplay = when (informationType) {
                ProductLabelTypeEnum.BABY -> {

                    val containsBabyCode =
                        features?.firstOrNull { it.code == ProductLabelTypeEnum.BABY.value }
                    // Repeats the baby feature lookup so that the accessibility text follows the
                    // same age code as the visible label.
                    getAgeBebeContentDescriptionResourceToUse(containsBabyCode?.value.toString())
                }
                else -> {
                    null
                }
            }
            // Baby labels use babyColor for both text and border; every other kind takes the
            // default colours.
            val labelColor = when (informationType) {
                ProductLabelTypeEnum.BABY -> ThemeColors.babyColor
                else -> ThemeColors.defaultLabelColor
            }

            val borderColor = when (informationType) {
                ProductLabelTypeEnum.BABY -> ThemeColors.babyColor
                else -> ThemeColors.defaultBorderColor
            }

            // contentDescription reuses labelToDisplay, so for baby labels it is null and only
            // contentDescriptionResource describes the label.
            return ProductLabelTypeUiModel(
                labelResourceToDisplay = labelResourceToDisplay,
                labelToDisplay = labelToDisplay,
                labelColor = labelColor,
                borderColor = borderColor,
                flagToDisplay = flagToDisplay,
                contentDescription = labelToDisplay,
                contentDescriptionResource = labelContentDescriptionToDisplay
            )
        }
    }
}
