/*
 * Walks the unmerged semantics tree to find nodes that can scroll vertically, reporting each with
 * its rounded window bounds and nesting depth. A node counts only if it has a scroll-by-offset
 * action and a vertical axis range whose maximum is above zero. collectScrollCandidates skips
 * filtered, invisible and zero-area nodes. It recurses into each candidate's subtree instead of
 * pushing that candidate's children.
 */
package unnamed

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

fun canScrollVertically(node: SemanticsNode): Boolean {
    val scrollByAction = node.scrollCaptureScrollByAction
    val verticalAxisRange = node.config
        .getOrNull<ScrollAxisRange>(SemanticsProperties.VerticalScrollAxisRange)
    return scrollByAction != null && verticalAxisRange != null && verticalAxisRange.maxValue() > 0f
}

fun getChildrenUnmerged(node: SemanticsNode): List<SemanticsNode> =
    node.getChildren(false, false, false)

val SemanticsNode.scrollCaptureScrollByAction: (suspend (PackedOffset) -> PackedOffset)?
    get() = config
        .getOrNull<(suspend (PackedOffset) -> PackedOffset)>(SemanticsActions.ScrollByOffset)

fun collectScrollCandidates(
    fromNode: SemanticsNode,
    depth: Int = 0,
    onCandidate: (ScrollCandidate) -> Unit
) {
    val queue = MutableVector<SemanticsNode>().apply {
        addAll(getChildrenUnmerged(fromNode))
    }
    while (queue.isNotEmpty()) {
        // Removing from the end makes the vector a stack, so the walk is depth-first.
        val node = queue.removeAt(queue.size - 1)
        if (node.isFiltered || node.config.contains(SemanticsProperties.InvisibleToUser)) {
            continue
        }

        // A visible, unfiltered node without a coordinator stops the whole walk with an error
        // rather than being skipped.
        val coordinator = node.layoutCoordinator
            ?: throwError("Expected semantics node to have a coordinator.")
        val bounds = coordinator.coordinates
            .boundsInWindow()
            .roundToIntRect()

        if (bounds.isEmpty()) {
            continue
        }

        // Nested candidates are reached only through the recursive call, so depth counts enclosing
        // candidates. For example, a first call with depth 0 reports a candidate at depth 1 and
        // its scrollable descendants at depth 2. Non-scrollable nodes in between add nothing.
        if (canScrollVertically(node)) {
            onCandidate(
                ScrollCandidate(
                    semanticsNode = node,
                    depth = depth + 1,
                    bounds = bounds,
                    coordinates = coordinator.coordinates
                )
            )
            collectScrollCandidates(node, depth + 1, onCandidate)
        } else {
            queue.addAll(getChildrenUnmerged(node))
        }
    }
}
