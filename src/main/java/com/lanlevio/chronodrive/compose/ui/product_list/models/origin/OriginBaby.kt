/*
 * Lists the baby age codes that a baby feature value is matched against to pick the age string
 * resources.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models.origin

enum class OriginBaby(val value: String) {
    BABY_0_6_MONTH("0-6Mois"),
    BABY_4_MONTH("4Mois"),
    BABY_6_MONTH("6Mois"),
    BABY_7_MONTH("7Mois"),
    BABY_8_MONTH("8Mois"),
    BABY_9_MONTH("9Mois"),
    BABY_10_MONTH("10Mois"),
    BABY_12_MONTH("12Mois"),
    BABY_15_MONTH("15Mois"),
    BABY_18_MONTH("18Mois"),
    BABY_24_MONTH("24Mois"),
}
