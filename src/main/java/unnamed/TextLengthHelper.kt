/*
 * Passes a maximum text length through to the given ViewStructure.
 */
package unnamed

import android.view.ViewStructure

internal object TextLengthHelper {
    fun setMaxLength(structure: ViewStructure, length: Int) {
        structure.setMaxTextLength(length)
    }
}
