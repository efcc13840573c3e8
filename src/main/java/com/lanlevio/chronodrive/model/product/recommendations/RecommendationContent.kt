/*
 * Pairs recommendation metadata with its products, already converted to UI models for display.
 */
package com.lanlevio.chronodrive.model.product.recommendations

import com.lanlevio.chronodrive.compose.ui.product_list.models.ProductUiModel

data class RecommendationContent(
    val metadata: RecommendationMetadata,
    val items: List<ProductUiModel>
)
