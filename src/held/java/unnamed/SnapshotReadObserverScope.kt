/*
 * A read-only snapshot that shares the parent's id and invalid set and only observes reads.
 * Construction registers it as nested in the parent, and dispose removes that registration.
 * Recording modifications and registering nested snapshots both throw. takeNestedSnapshot builds
 * another scope on the same parent with the read observers merged.
 */
package unnamed

internal class SnapshotReadObserverScope(
    id: Long,
    invalid: SnapshotIdSet,
    val readObserver: ((Any) -> Unit)?,
    val parent: Snapshot
) : Snapshot(id, invalid) {

    init {
        parent.setNested(this)
    }

    override val readOnly: Boolean
        get() = true

    override val applyObserver: ((Any) -> Unit)?
        get() = null

    override val writeObserver: ((Any) -> Unit)?
        get() = readObserver

    override fun notifyObjectsInitialized() = Unit

    override fun dispose() {
        if (!isDisposed) {
            // closeSnapshot runs only when this scope has an id of its own. When it shares the
            // parent's id, that id is left for the parent to manage.
            if (id != parent.id) {
                closeSnapshot()
            }

            parent.removeNested(this)
            super.dispose()
            // The order is: close the id, detach from the parent, mark disposed via super, then
            // close the local scope. The isDisposed check makes a second dispose a no-op.
            closeLocalScope(this)
        }
    }

    fun disallowNestedActivated(other: Snapshot): Nothing = unsupportedOperation()

    override fun setNested(other: Snapshot) = disallowNestedActivated(other)

    fun disallowNestedDeactivated(other: Snapshot): Nothing = unsupportedOperation()

    override fun removeNested(other: Snapshot) = disallowNestedDeactivated(other)
    fun disallowStateModified(state: StateObject): Nothing = readOnlySnapshotModified()

    override fun recordModified(state: StateObject) = disallowStateModified(state)

    override fun takeNestedSnapshot(readObserver: ((Any) -> Unit)?): SnapshotReadObserverScope {
        val scope = openLocalScope()
        val (newReadObserver, parentReadObservers) = if (scope != null) {
            val (observers, parentObservers) = createNestedReadObserver(scope, this, true, readObserver, null)
            val (nestedReadObserver, _) = observers
            nestedReadObserver to parentObservers
        } else {
            readObserver to null
        }

        // The new scope takes this scope's parent as its parent, not this scope, because nested
        // registration on this scope would throw. Its observer merges the new one with this
        // scope's observer.
        return SnapshotReadObserverScope(
            id = id,
            invalid = invalid,
            readObserver = mergedReadObserver(newReadObserver, this.readObserver),
            parent = parent
        ).also { newSnapshot ->
            if (scope != null) closeNestedScope(scope, this, newSnapshot, parentReadObservers)
        }
    }
}
