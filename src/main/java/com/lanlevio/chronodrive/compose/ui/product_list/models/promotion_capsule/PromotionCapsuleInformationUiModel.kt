/*
 * Turns a product's promotion fields into what a promotion capsule shows. The type and subtype
 * strings first pick the capsule kind. That kind then decides whether the discount is kept as a
 * formatted amount, as a whole-number rate, or dropped. A pair that matches no rule gives a model
 * whose three fields are all null.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models.promotion_capsule

import unnamed.formatAmount

data class PromotionCapsuleInformationUiModel(
    val capsuleType: PromotionCapsuleInformationType?,
    val amount: String?,
    val rate: Int?
) {
    companion object CapsuleInformationUiModelMapper {
        fun createCapsuleInformationToDisplay(
            animationType: String?,
            animationSubtype: String?,
            discountAmount: Double?,
            discountRate: Double?
        ): PromotionCapsuleInformationUiModel {

            // Branches are tried in order. For example, DISCOUNT with FIXED_PRICE gives
            // DISCOUNT_AMOUNT, and DISCOUNT with CHOC_PRICE misses the first two branches and
            // gives CHOC_PRICE. A null type or subtype matches no branch.
            val capsuleType = when {
                animationType == "DISCOUNT" && (animationSubtype == "AMOUNT" || animationSubtype == "FIXED_PRICE") -> {
                    PromotionCapsuleInformationType.DISCOUNT_AMOUNT
                }

                animationType == "DISCOUNT" && (animationSubtype == "RATE" || animationSubtype == "BEST_BEFORE_DATE") -> {
                    PromotionCapsuleInformationType.DISCOUNT_RATE
                }

                (animationType == "CHOC_PRICE" || animationType == "DISCOUNT") && animationSubtype == "CHOC_PRICE" -> {
                    PromotionCapsuleInformationType.CHOC_PRICE
                }

                animationType == "COST_PRICE" && animationSubtype == "COST_PRICE" -> {
                    PromotionCapsuleInformationType.COST_PRICE
                }
                // TODO Dlc
                else -> null
            }

            // Only an amount capsule keeps an amount, and a null discountAmount still gives null.
            val amount = when (capsuleType) {
                PromotionCapsuleInformationType.DISCOUNT_AMOUNT -> {
                    discountAmount?.formatAmount()
                }

                else -> null
            }

            // toInt drops the fraction, so a rate of 25.9 becomes 25. Other kinds leave rate null
            // even when discountRate is set.
            val rate = when (capsuleType) {
                PromotionCapsuleInformationType.DISCOUNT_RATE, PromotionCapsuleInformationType.DLC -> {
                    discountRate?.toInt()
                }

                else -> null
            }

            return PromotionCapsuleInformationUiModel(
                capsuleType,
                amount,
                rate
            )
        }
    }
}
