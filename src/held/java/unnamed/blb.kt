/*
 * Modifier element interface declaring one yn4 extension that takes parentData.
 */
package unnamed

import androidx.compose.ui.Modifier

interface blb : Modifier.Element {
    fun yn4.l(parentData: Any?): Any?
}
