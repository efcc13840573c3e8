package unnamed

/**
 * Finds the root LookaheadDelegate by walking up while the parent LayoutNode has a lookahead root.
 */
internal val LookaheadDelegate.rootLookaheadDelegate: LookaheadDelegate
    get() {
        var rootNode = layoutNode
        // Stops at the first node whose parent has no lookahead root.
        while (rootNode.parent?.lookaheadRoot != null) {
            val lookaheadRoot = rootNode.parent?.lookaheadRoot!!
            rootNode = if (lookaheadRoot.isLookaheadRoot) {
                // The parent's lookahead root is itself a lookahead root: step up to the parent
                rootNode.parent!!
            } else {
                // Otherwise jump directly to the parent's lookahead root
                rootNode.parent!!.lookaheadRoot!!
            }
        }
        // Throws if that node has no lookahead delegate.
        return rootNode.outerCoordinator.lookaheadDelegate!!
    }

/**
 * Returns `true` if this node has a lookahead root and either its parent has none or the node is
 * detached from its parent's lookahead pass.
 */
internal fun LayoutNode.isOutMostLookaheadRoot(): Boolean =
    lookaheadRoot != null && (
        parent?.lookaheadRoot == null || layoutDelegate.detachedFromParentLookaheadPass
    )
