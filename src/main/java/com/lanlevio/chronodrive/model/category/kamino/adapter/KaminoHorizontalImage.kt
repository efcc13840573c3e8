/*
 * Wraps a Kamino element to expose the URL of its first image.
 */
package com.lanlevio.chronodrive.model.category.kamino.adapter

import com.lanlevio.chronodrive.model.category.kamino.KaminoElement

data class KaminoHorizontalImage(
    val parentComponent: KaminoElement,
) {
    /**
     * Gives an empty string when any step is null or there are no images.
     */
    fun url(): String = parentComponent.assets?.images?.firstOrNull()?.url ?: ""

}
