package unnamed

/**
 * A record used to store information about a particular state for a particular snapshot.
 */
abstract class StateRecord {
    /**
     * Records for one state form a singly linked chain through next.
     */
    var next: StateRecord? = null

    /**
     * The snapshot that was open when this record was created
     */
    var snapshotId: Long

    constructor(snapshotId: Long) {
        this.snapshotId = snapshotId
    }

    @Suppress("ConvertSecondaryConstructorToPrimary")
    constructor() {
        // Without an explicit id, the record belongs to the snapshot that is current when it is
        // constructed.
        this.snapshotId = currentSnapshot().id
    }

    /**
     * Creates an uninitialized record.
     */
    abstract fun create(): StateRecord

    /**
     * Creates a new record that belongs to [snapshotId].
     */
    open fun createForSnapshot(snapshotId: Long): StateRecord = create().also { it.snapshotId = snapshotId }

    /**
     * Copies [value] into this record.
     */
    abstract fun assign(value: StateRecord)
}
