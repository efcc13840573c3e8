/*
 * Holds only a nullable product identifier.
 */
package com.lanlevio.chronodrive.model.product

data class AnnexProduct(
    val id: String?
)
