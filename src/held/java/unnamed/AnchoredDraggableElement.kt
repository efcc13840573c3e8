/*
 * Packages an anchored-drag state, an anchor-computing lambda and an orientation as a Compose
 * modifier element for AnchoredDraggableNode. Compose calls create once to build the node. On
 * later passes it compares elements with equals and, when they differ, calls update to push the
 * new values into the existing node.
 */
package unnamed

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.node.ModifierNodeElement

private class AnchoredDraggableElement<T : Any>(
    private val state: AnchoredDraggableState<T>,
    private val anchors: (Size, Offset) -> Pair<DraggableAnchors<T>, T>,
    private val orientation: Orientation,
) : ModifierNodeElement<AnchoredDraggableNode<T>>() {
    override fun create() = AnchoredDraggableNode(state, anchors, orientation)

    override fun update(node: AnchoredDraggableNode<T>) {
        node.state = state
        node.anchors = anchors
        node.orientation = orientation
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnchoredDraggableElement<*>) return false
        if (state != other.state) return false
        // Lambdas are compared by reference, so passing a fresh lambda on each recomposition makes
        // the elements unequal and update runs every time.
        if (anchors !== other.anchors) return false
        return orientation == other.orientation
    }

    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + anchors.hashCode()
        result = 31 * result + orientation.hashCode()
        return result
    }
}
