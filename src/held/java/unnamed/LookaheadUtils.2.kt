package unnamed

/**
 * Returns `true` if this node has a lookahead root and either its parent has none or the node is
 * detached from its parent's lookahead pass.
 */
internal fun LayoutNode.isOutMostLookaheadRoot(): Boolean =
    lookaheadRoot != null && (
        parent?.lookaheadRoot == null || layoutDelegate.detachedFromParentLookaheadPass
    )
