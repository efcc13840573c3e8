/*
 * Holds one recommendation entry as a uid, a block identifier and a context string.
 */
package com.lanlevio.chronodrive.model.product.recommendations

data class Recommendation(
    val uid : String,
    val blockIdentifier : String,
    val context: String
)
