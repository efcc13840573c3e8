/*
 * Resolves an anchor to a node or an index by first converting it with the writer's C.
 */
package unnamed

import androidx.compose.runtime.j

internal class WriterAnchorResolver(private val writer: j) : r53() {
    override fun nodeOfAnchor(anchor: fn): hz6? = writer.k1(writer.C(anchor))

    override fun indexOfAnchor(anchor: fn): Int = writer.j0(writer.C(anchor))
}
