/*
 * Holds two optional resource ids for an information badge, both null by default.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models

data class InformationBadgeUiModel(
    val resourceIdToUse: Int? = null,
    val contentDescriptionResource: Int? = null
)
