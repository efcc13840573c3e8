/*
 * Holds a mutable ArrayList of RecommendationContent entries as its content.
 */
package com.lanlevio.chronodrive.model.product.recommendations

data class RecommendationsResponse(
    val content: ArrayList<RecommendationContent>
)
