/*
 * Holds only the uid of one recommendation content block.
 */
package com.lanlevio.chronodrive.model.product.recommendations

data class RecommendationMetadata(
    val uid : String

)
