/*
 * Carries optional display, tracking and sponsored-element data, of which FeaturedSell reads the
 * image URL, accessibility text and type.
 */
package com.lanlevio.chronodrive.model.category.featuredsell

import com.lanlevio.chronodrive.model.category.kamino.KaminoElement

data class FeaturedSellMetaData(
    val accessibility: String?,
    val imageUrl: String?,
    val type: String?,
    val kaminoElement: KaminoElement?,
    val campaignName: String?
)
