/*
 * Bundles a product's optional usage, benefits, ecology and conservation texts.
 */
package com.lanlevio.chronodrive.model.product

data class Descriptions(
    val usage: String?,
    val benefits: String?,
    val ecology: String?,
    val conservation: String?
)
