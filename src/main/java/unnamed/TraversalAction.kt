package unnamed

/**
 * Tells a traversal whether to go on, skip a subtree, or stop.
 */
public enum class TraversalAction {
    /**
     * Continue traversal
     *
     */
    ContinueTraversal,

    /**
     * Skip subtree and continue traversal
     *
     */
    SkipSubtreeAndContinueTraversal,

    /**
     * Cancel traversal
     *
     */
    CancelTraversal,
}
