/*
 * Holds an optional packing image and its description, both null by default.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models.packing

data class PackingResources(
    val packingImageResource: Int? = null,
    val contentDescriptionResource: Int? = null,
)
