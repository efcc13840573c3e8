package com.lanlevio.chronodrive.compose.ui.product_list.models.banner

/**
 * The colors noted here are applied in createInformationBannerToDisplay and are not stored on the
 * enum.
 */
enum class BannerType {
    DLC,           // Rouge, avec icône
    DISCOUNT_RATE, // Rouge
    DISCOUNT_LVD,  // Rouge
    LOYALTY_LVD,   // Orange
    LOYALTY_RATE,  // Orange
    LOYALTY_AMOUNT,// Orange
    NONE           // Pas de bannière
}
