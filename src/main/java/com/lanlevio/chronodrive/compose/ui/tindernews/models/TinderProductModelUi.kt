/*
 * Carries one product's display data: only cug is required and every other field defaults to null.
 * As a plain class rather than a data class, instances compare by reference.
 */
package com.lanlevio.chronodrive.compose.ui.tindernews.models

import unnamed.BrushColor

class TinderProductModelUi(
    val cug: String,
    val pictureUrl: String? = null,
    val title: String? = null,
    val brandName: String? = null,
    val quantityLabel: String? = null,
    val pricePerUnitLabel: String? = null,
    val price: Double? = null,
    val brushColor: List<BrushColor>? = null
)
