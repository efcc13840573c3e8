/*
 * Collects layout nodes with positive depth in a pending list and has processPending clear their
 * pending state, starting from the lowest nesting level. schedule and scheduleRoot add nodes and
 * set isPending, and remove drops a node. processPending sorts the list, copies it into a reused
 * scratch array and empties the list, then walks the array and recursively clears each node that
 * is still pending, along with its children.
 */
package unnamed

import kotlin.math.max

internal class LayoutNodeTracker {
    companion object {
        private val DepthComparator = Comparator<LayoutNode> { b, a ->
            // higher nesting levels sort first
            val n = compareValues(a.nestingLevel, b.nestingLevel)
            // hash codes break ties
            if (n != 0) n else compareValues(b.hashCode(), a.hashCode())
        }
    }

    private val pendingNodes = mutableVectorOf<LayoutNode>()

    private var nodeArray: Array<LayoutNode?>? = null

    /**
     * Processes all pending nodes, starting from the end of the sorted order, and
     * clears the pending state of every node that is still pending.
     */
    fun processPending() {
        pendingNodes.sortWith(DepthComparator)

        var depth = pendingNodes.size
        val array = nodeArray?.let { array ->
            if (array.size < depth) {
                Array<LayoutNode?>(max(16, pendingNodes.size)) { null }
            } else {
                array
            }
        } ?: run {
            Array<LayoutNode?>(max(16, pendingNodes.size)) { null }
        }
        // Detached while in use, so a nested call made during clearNode allocates its own array
        // instead of overwriting this one.
        nodeArray = null

        for (i in 0 until depth) {
            array[i] = pendingNodes[i]
        }

        pendingNodes.clear()

        // Walking from the end visits lower nesting levels first. A node already cleared through
        // an earlier recursion is skipped by the isPending check.
        for (i in depth - 1 downTo 0) {
            val node = array[i]!!
            if (node.isPending) {
                clearNode(node)
            }
            // Nulls each slot so the reused array holds no nodes between calls.
            array[i] = null
        }
        nodeArray = array
    }

    private fun clearNode(node: LayoutNode) {
        if (node.depth > 0) {
            node.invalidateChildren()
            node.isPending = false
            val children = node.children
            val nodes = children.content
            for (i in 0 until children.size) {
                clearNode(nodes[i] as LayoutNode)
            }
        }
    }

    fun hasPending(): Boolean = pendingNodes.isNotEmpty()

    fun schedule(node: LayoutNode) {
        if (node.depth > 0) {
            pendingNodes.add(node)
            node.isPending = true
        }
    }

    fun scheduleRoot(root: LayoutNode) {
        if (root.depth > 0) {
            pendingNodes.clear()
            pendingNodes.add(root)
            root.isPending = true
        }
    }

    fun remove(node: LayoutNode) {
        pendingNodes.remove(node)
    }
}
