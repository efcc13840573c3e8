package unnamed

import androidx.compose.ui.node.OwnerScope

/**
 * This class observes reads of LayoutTreeNode properties and registers to invalidate the appropriate
 * part of the LayoutTreeNode when those properties changed.
 */
internal class SnapshotInvalidationObserver(onChangedExecutor: (() -> Unit) -> Unit) {
    private val snapshotObserver = SnapshotReadObserver(onChangedExecutor)

    /**
     * Each callback skips nodes whose owner scope is no longer valid, so a change reported after
     * detachment does nothing.
     */
    private val measureInvalidator: (LayoutTreeNode) -> Unit =
        { if (it.isValidOwnerScope) it.invalidateMeasurements() }

    private val layoutInvalidator: (LayoutTreeNode) -> Unit =
        { if (it.isValidOwnerScope) it.invalidateLayout() }

    private val drawInvalidator: (LayoutTreeNode) -> Unit =
        { if (it.isValidOwnerScope) it.invalidateDraw() }

    private val layoutRequester: (LayoutTreeNode) -> Unit =
        { if (it.isValidOwnerScope) it.requestLayout() }

    private val measureRequester: (LayoutTreeNode) -> Unit =
        { if (it.isValidOwnerScope) it.requestLayout() }

    private val repositionRequester: (LayoutTreeNode) -> Unit =
        { if (it.isValidOwnerScope) it.requestRelayout() }

    private val relayoutRequester: (LayoutTreeNode) -> Unit =
        { if (it.isValidOwnerScope) it.requestRelayout() }

    /**
     * Hands the [target] to the underlying observer.
     */
    fun observeTarget(target: Any) {
        snapshotObserver.observeReads(target)
    }

    fun removeDetachedTargets() {
        // Every observed target is cast to OwnerScope; a target of any other type makes this
        // throw.
        snapshotObserver.clearIf { !(it as OwnerScope).isValidOwnerScope }
    }

    /**
     * Clear out the observations.
     */
    fun clearObservations() {
        snapshotObserver.clear()
    }

    fun flushInvalidations() {
        // Pending changes are notified before the queue is drained, and the two calls keep that
        // order.
        snapshotObserver.notifyChanges()
        snapshotObserver.drainChanges()
    }
}
