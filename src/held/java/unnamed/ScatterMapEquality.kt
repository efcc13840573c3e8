package unnamed

import androidx.collection.ObjectIntMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.node.DelegatableNode

/**
 * A null map never matches, not even an empty other.
 */
internal fun ObjectIntMap<AlignmentLine>?.contentEquals(other: Map<AlignmentLine, Int>) =
    this != null && this.containsEntries(other)
@Suppress("NOTHING_TO_INLINE")
internal inline fun DelegatableNode.findModifierNodeOfType(kind: Int, branchKinds: Int) =
    findNodeWithStop(kind, branchKinds)

@Suppress("NOTHING_TO_INLINE")
internal inline fun ObjectIntMap<AlignmentLine>.containsEntries(
    other: Map<AlignmentLine, Int>
): Boolean {
    // With equal sizes, checking every entry of this map in other is enough. A key missing from
    // other gives null, which never equals an Int.
    if (size != other.size) return false

    forEach { key, value -> if (other[key] != value) return false }
    return true
}

private fun DelegatableNode.findNodeWithStop(
    kind: Int,
    branchKinds: Int
): Modifier.Node? {
    // The search starts at the first child; this node itself is not checked
    var node = this.node.child
    if (node == null) return null
    // No node of the requested kind at or below the first child
    if (node.aggregateChildKindSet and kind == 0) return null
    // Follows only the child chain, never siblings.
    while (node != null) {
        // A node of one of the branch kinds ends the search
        if (node.kindSet and branchKinds != 0) return null
        if (node.kindSet and kind != 0) return node
        node = node.child
    }
    return null
}
