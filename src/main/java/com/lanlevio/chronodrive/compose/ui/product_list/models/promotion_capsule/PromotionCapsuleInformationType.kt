/*
 * Lists the kinds of promotion capsule, and ties each kind to the string resource that formats its
 * displayed text.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models.promotion_capsule

import androidx.annotation.StringRes
import com.lanlevio.chronodrive.R

enum class PromotionCapsuleInformationType(@StringRes val resource: Int) {
    DISCOUNT_AMOUNT(R.string.capsule_content_font_discount_amount),
    DISCOUNT_RATE(R.string.capsule_content_font_discount_rate),
    CHOC_PRICE(R.string.capsule_content_font_shock_price),
    COST_PRICE(R.string.capsule_content_font_cost_price),
    DLC(R.string.capsule_content_font_dlc),
}
