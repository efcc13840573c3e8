/*
 * One basket line, made of a nullable sku and a nullable quantity.
 */
package com.lanlevio.chronodrive.model.tracking.prediggo

data class PrediggoBasket(
    val sku: String?,
    val quantity: Int?)
