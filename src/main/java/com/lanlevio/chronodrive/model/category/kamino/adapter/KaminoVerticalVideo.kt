/*
 * Wraps a KaminoElement; video() returns its first video, or null when assets or videos are
 * missing or the list is empty.
 */
package com.lanlevio.chronodrive.model.category.kamino.adapter

import com.lanlevio.chronodrive.model.category.kamino.KaminoElement
import com.lanlevio.chronodrive.model.category.kamino.KaminoMedia

data class KaminoVerticalVideo(
    val parentComponent: KaminoElement
) {
    fun video(): KaminoMedia? = parentComponent.assets?.videos?.firstOrNull()
}
