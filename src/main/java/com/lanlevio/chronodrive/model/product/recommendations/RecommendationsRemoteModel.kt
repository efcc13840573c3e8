/*
 * Wraps a mutable list of remote recommendation content blocks, each with metadata and products.
 */
package com.lanlevio.chronodrive.model.product.recommendations

data class RecommendationsRemoteModel(
    val content: ArrayList<RecommendationContentRemoteModel>
)
