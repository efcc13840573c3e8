package com.lanlevio.chronodrive.compose.ui.product_list.models.banner

import com.lanlevio.chronodrive.R
import com.lanlevio.chronodrive.model.category.ProductsData
import com.lanlevio.chronodrive.model.product.ProductAnimationLabels

/**
 * Represents a promotional information banner displayed on a product card.
 *
 * This data structure holds all necessary presentation data (labels, colors, icons)
 * and functional information (related products).
 */
data class InformationBannerUiModel(
    val label: String? = null,
    val subLabel: String? = null,
    val discountLabel: String? = null,
    val bannerColor: BannerColor = BannerColor.RED,
    val leadingIcon: Int? = null,
    val replacementProductIds: List<String>? = null,
    val shouldBeShown: Boolean,
) {
    companion object InformationBannerUiModelMapper {
        private fun getBannerType(
            isDlc: Boolean,
            animationType: String?,
            animationSubType: String?,
            animationCategory: String?
        ): BannerType {
            // Order matters: isDlc wins over any animation, and the DISCOUNT/RATE and
            // VIRTUAL_DYNAMIC_PACK rules are checked before the loyalty sub-type rules. Matches
            // are exact and case-sensitive, and a null argument never matches.
            return when {
                isDlc -> BannerType.DLC

                animationType == "DISCOUNT" && animationSubType == "RATE" -> BannerType.DISCOUNT_RATE

                // A VIRTUAL_DYNAMIC_PACK whose category is neither CASH nor LOYALTY falls through
                // to the sub-type checks below.
                animationType == "VIRTUAL_DYNAMIC_PACK" && animationCategory == "CASH" -> BannerType.DISCOUNT_LVD
                animationType == "VIRTUAL_DYNAMIC_PACK" && animationCategory == "LOYALTY" -> BannerType.LOYALTY_LVD
                animationSubType == "LOYALTY_AMOUNT" -> BannerType.LOYALTY_AMOUNT
                animationSubType == "LOYALTY_RATE" -> BannerType.LOYALTY_RATE

                else -> BannerType.NONE
            }
        }

        /**
         * Never null. Returns an empty list when productData or its content is null, and keeps
         * content order and duplicates.
         */
        private fun getReplacementProductIds(productData: ProductsData?): List<String> {
            return mutableListOf<String>().apply {
                productData?.content?.forEach { data ->
                    add(data.id)
                }
            }
        }

        /**
         * Creates an [InformationBannerUiModel] instance from raw product promotion data.
         *
         * This factory method encapsulates the logic for evaluating
         * multiple data points (e.g., [isDlc], promotion labels, product selection)
         * to determine the final state and appearance of the product banner.
         *
         * @param isDlc Indicates if the product is a dlc
         * @param productSelection Products used to get potential replacement product ids.
         * @param animationType The type of animation or promotion applied to the product.
         * @param animationLabels The labels (text, subLabels) associated with the promotion.
         * @return A fully populated and configured [InformationBannerUiModel].
         */
        fun createInformationBannerToDisplay(
            isDlc: Boolean,
            productSelection: ProductsData?,
            animationType: String?,
            animationSubType: String?,
            animationCategory: String?,
            animationLabels: ProductAnimationLabels?
        ): InformationBannerUiModel {

            // 1. Déterminer le TYPE identifié pour distinguer tous les cas
            val bannerType = getBannerType(
                isDlc = isDlc,
                animationType = animationType,
                animationSubType = animationSubType,
                animationCategory = animationCategory
            )

            // heading is uppercased except for DLC banners
            val heading = animationLabels?.heading?.let {
                // Kotlin's uppercase() is locale-independent, so the heading does not change with
                // the device language.
                if (bannerType != BannerType.DLC) it.uppercase() else it
            }

            val subLabel = animationLabels?.subLabel

            val price =  animationLabels?.discountLabel

            // mapping heading/subLabel . if type NONE or all null/empty => hide banner
            val shouldBeShown = (bannerType != BannerType.NONE) &&
                    ((heading?.isNotEmpty() == true) ||
                            (subLabel?.isNotEmpty() == true) ||
                            (price?.isNotEmpty() == true))

            // A whitespace-only label still counts as content, because only isNotEmpty is checked.
            // A hidden banner keeps only the defaults: null labels, RED, no icon, and null rather
            // than empty replacement ids.
            if(!shouldBeShown) return InformationBannerUiModel(shouldBeShown = false)

            // configurer les détails d'affichage
            val finalIcon = if (bannerType == BannerType.DLC) R.drawable.ic_lightning else null

            // Bannière rouge pour DLC, DISCOUNT_RATE et DISCOUNT_LVD, orange sinon.
            val finalColor = if (bannerType == BannerType.DLC ||
                bannerType == BannerType.DISCOUNT_RATE ||
                bannerType == BannerType.DISCOUNT_LVD
            ) BannerColor.RED else BannerColor.ORANGE


            // Gestion des produits de remplacement
            val replacements: List<String> = getReplacementProductIds(productSelection)

            // shouldBeShown is always true here. replacementProductIds is non-null even when no
            // products are given.
            return InformationBannerUiModel(
                label = heading,
                subLabel = subLabel,
                discountLabel = price,
                bannerColor = finalColor,
                leadingIcon = finalIcon,
                replacementProductIds = replacements,
                shouldBeShown = shouldBeShown
            )
        }
    }
}
