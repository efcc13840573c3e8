/*
 * Pairs remote recommendation metadata with a mutable list of product records.
 */
package com.lanlevio.chronodrive.model.product.recommendations

import com.lanlevio.chronodrive.model.product.Product

data class RecommendationContentRemoteModel(
    val metadata: RecommendationMetadataRemoteModel,
    val items: ArrayList<Product>
)
