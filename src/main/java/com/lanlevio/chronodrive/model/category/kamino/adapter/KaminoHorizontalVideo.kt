/*
 * Wraps a Kamino element to expose its first video asset.
 */
package com.lanlevio.chronodrive.model.category.kamino.adapter

import com.lanlevio.chronodrive.model.category.kamino.KaminoElement
import com.lanlevio.chronodrive.model.category.kamino.KaminoMedia

data class KaminoHorizontalVideo(
    val parentComponent: KaminoElement,
) {
    /**
     * Null when assets or videos are null or the video list is empty.
     */
    fun video(): KaminoMedia? = parentComponent.assets?.videos?.firstOrNull()
}
