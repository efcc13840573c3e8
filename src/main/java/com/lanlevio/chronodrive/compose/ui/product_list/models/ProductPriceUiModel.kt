/*
 * Builds the display-ready price block for a product list item from an optional promotion
 * animation and the product's raw price fields. The companion mapper picks which amount to show
 * through getPriceToUse and formats it with PriceFormatter, along with any crossed-out original
 * amount. It passes the promotion capsule to the capsule mapper and chooses a theme color through
 * getPriceColor. Everything is computed in one expression with no shared state, so calls need no
 * particular order.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models

import androidx.compose.ui.graphics.Color
import com.lanlevio.chronodrive.compose.ui.product_list.models.promotion_capsule.PromotionCapsuleInformationUiModel
import com.lanlevio.chronodrive.model.product.ProductAnimation
import unnamed.PriceFormatter
import unnamed.ThemeColors

/**
 * Holds already formatted strings, except unitSoldPrice, which keeps the raw amount passed in.
 */
data class ProductPriceUiModel(
    val price: String?,
    val crossedPrice: String?,
    val capsuleInformationToDisplay: PromotionCapsuleInformationUiModel?,
    val priceColor: Color,
    val unitLabel: String?,
    val unitPriceQuantity: String?,
    val unitPricePerUnit: String?,
    val unitSoldPrice: Double?
) {
    companion object ProductPriceUiModelMapper {
        /**
         * Most arguments pass straight through; only price, crossed price, capsule and color are
         * derived, and the price amount falls back to 0.0 when nothing usable is given.
         */
        fun createProductPriceToDisplay(
            productAnimation: ProductAnimation?,
            isDlc: Boolean = false,
            isPromo: Boolean = false,
            isCostPrice: Boolean = false,
            isDeposit: Boolean = false,
            defaultPrice: Double?,
            priceUnit: Double?,
            unit: String?,
            unitLabel: String?,
            unitSoldPrice: Double?
        ) = ProductPriceUiModel(
                price = PriceFormatter.format(
                    price = getPriceToUse(
                        isPromo = isPromo,
                        isCostPrice = isCostPrice,
                        isDeposit = isDeposit,
                        amountWithDiscount = productAnimation?.amountWithDiscount,
                        defaultPrice = defaultPrice,
                        unitSoldPrice = unitSoldPrice
                    )
                ),
                crossedPrice = productAnimation?.originalAmount?.takeIf {
                    // A crossed price appears only for a DISCOUNT animation with a positive
                    // original amount, so an originalAmount of 0.0 or a CHOC_PRICE animation
                    // yields null.
                    it > 0.0 && productAnimation?.type == "DISCOUNT"
                }?.let { PriceFormatter.format(it) },
                capsuleInformationToDisplay = PromotionCapsuleInformationUiModel.CapsuleInformationUiModelMapper.createCapsuleInformationToDisplay(
                    productAnimation?.type,
                    productAnimation?.subType,
                    productAnimation?.discountAmount,
                    productAnimation?.discountRate
                ),
                priceColor = getPriceColor(
                    productAnimation?.type,
                    productAnimation?.subType,
                    isDlc
                ),
                unitLabel = unitLabel,
                unitPriceQuantity = priceUnit?.let { PriceFormatter.format(it) },
                unitPricePerUnit = unit,
                unitSoldPrice = unitSoldPrice
            )

        // Discounts, shock prices, cost prices and DLC products are shown in the highlight color.
        private fun getPriceColor(animationType: String?, animationSubtype: String?, isDlc: Boolean): Color {
            return when {
                // Shock and cost prices need the subtype to repeat the type; a CHOC_PRICE type
                // with any other subtype gets the default color unless isDlc is true.
                animationType == "DISCOUNT"
                || (animationType == "CHOC_PRICE" && animationSubtype == "CHOC_PRICE")
                || (animationType == "COST_PRICE" && animationSubtype == "COST_PRICE")
                || isDlc -> ThemeColors.highlightPriceColor()

                else -> ThemeColors.defaultPriceColor()
            }
        }

        // Promo and cost prices use the discounted amount, deposits use the unit sold price.
        private fun getPriceToUse(
            isPromo: Boolean,
            isCostPrice: Boolean,
            isDeposit: Boolean,
            amountWithDiscount: Double?,
            defaultPrice: Double?,
            unitSoldPrice: Double?
        ): Double {
            return when {
                // isPromo and isCostPrice are checked before isDeposit, so a product flagged both
                // promo and deposit shows the discounted amount.
                isPromo || isCostPrice -> {
                    when {
                        // Example: a promo with amountWithDiscount null and defaultPrice 2.5 shows
                        // 2.5.
                        amountWithDiscount != null -> amountWithDiscount
                        defaultPrice != null -> defaultPrice
                        else -> 0.0
                    }
                }

                // Example: a deposit with unitSoldPrice 0.1 and defaultPrice 1.2 shows 0.1.
                isDeposit -> {
                    when {
                        unitSoldPrice != null -> unitSoldPrice
                        defaultPrice != null -> defaultPrice
                        else -> 0.0
                    }
                }

                else -> {
                    // With no flags set, the animation's discounted amount is ignored even when
                    // present.
                    when {
                        defaultPrice != null -> defaultPrice
                        else -> 0.0
                    }
                }
            }
        }
    }
}
