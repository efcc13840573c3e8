/*
 * Holds a Long value under snapshot isolation, keeping a chain of records that starts at the state
 * field. Reads resolve the record visible to the caller, while writes go to a record made writable
 * for the current snapshot under the lock. Conflicting applies merge only when both sides wrote
 * the same number.
 */
package unnamed

internal open class MutableLongStateImpl(value: Long) :
    StateObjectImpl(),
    MutableLongState,
    SnapshotMutableState<Long> {

    /**
     * When created inside a non-global snapshot, a second record from 1.toSnapshotId() holding the
     * same value is chained behind. Snapshots that cannot see the first record still find this
     * one.
     */
    private var state: LongStateStateRecord = currentSnapshot().let { snapshot ->
        LongStateStateRecord(snapshot.snapshotId, value).also {
            // Only initialize the next pointer if required to limit creating new objects
            if (snapshot !is GlobalSnapshot) {
                it.next = LongStateStateRecord(1.toSnapshotId(), value)
            }
        }
    }

    override var longValue: Long
        get() = state.readable(this).value
        set(value) {
            val current = current(state)
            // An equal write, such as setting 5 over 5, skips the record work and the write
            // notification.
            if (current.value != value) {
                val record = state
                val snapshot: Snapshot
                synchronized(lock) {
                    snapshot = Snapshot.current
                    record.overwritableRecord(this, snapshot, current).value = value
                }
                notifyWrite(snapshot, this)
            }
        }

    override val policy: SnapshotMutationPolicy<Long>
        get() = neverEqualPolicy()

    override fun prependStateRecord(value: StateRecord) {
        this.state = value as LongStateStateRecord
    }

    override fun firstStateRecord(): StateRecord = state

    override fun mergeRecords(
        previous: StateRecord,
        current: StateRecord,
        applied: StateRecord
    ): StateRecord? =
        if ((current as LongStateStateRecord).value == (applied as LongStateStateRecord).value) {
            current
        } else {
            null
        }

    override fun toString(): String =
        "MutableLongState(value=${current(state).value})@${hashCode()}"

    private class LongStateStateRecord(snapshotId: Long, value: Long) : StateRecord(snapshotId) {
        var value: Long = value

        override fun assign(value: StateRecord) {
            this.value = (value as LongStateStateRecord).value
        }

        override fun create(): StateRecord = create(currentSnapshot().snapshotId)

        override fun create(snapshotId: Long): StateRecord = LongStateStateRecord(snapshotId, value)
    }
}
