/*
 * Declares edits on a tree of nodes of type N relative to current. apply hands current and a value
 * to a block, and notifyCurrentNode reaches current only when it implements NodeCallback. The
 * begin and end hooks do nothing by default.
 */
package unnamed

public interface NodeApplier<N> {
    public abstract val current: N

    public abstract fun insertTopDown(index: Int, instance: N)

    public abstract fun insertBottomUp(index: Int, instance: N)

    public abstract fun remove(index: Int, count: Int)

    public abstract fun move(from: Int, to: Int, count: Int)

    public abstract fun clear()

    public fun apply(block: (N, Any?) -> Unit, value: Any?) {
        block(current, value)
    }

    public fun onBeginChanges() {}

    public fun onEndChanges() {}

    /** Forwards to the current node when it is a [NodeCallback]. */
    public fun notifyCurrentNode() {
        val node = this.current as? NodeCallback
        node?.onNotify()
    }

    public abstract fun down(node: N)

    public abstract fun up()
}
