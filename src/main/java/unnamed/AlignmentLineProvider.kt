/*
 * Lets an element report alignment line positions; parentData defaults to null.
 */
package unnamed

import androidx.compose.ui.layout.AlignmentLine

internal interface AlignmentLineProvider {
    fun getAlignmentLinePosition(alignmentLine: AlignmentLine): Int
    val parentData: Any? get() = null
}
