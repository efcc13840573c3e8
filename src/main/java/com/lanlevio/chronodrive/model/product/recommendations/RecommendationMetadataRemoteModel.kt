/*
 * Remote counterpart of RecommendationMetadata, which likewise holds only a uid string.
 */
package com.lanlevio.chronodrive.model.product.recommendations

data class RecommendationMetadataRemoteModel(
    val uid : String

)
