/*
 * Groups several recommendation entries into the single list this request carries.
 */
package com.lanlevio.chronodrive.model.product.recommendations

data class RecommendationsRequest(
    val recommendations : List<Recommendation>
)
