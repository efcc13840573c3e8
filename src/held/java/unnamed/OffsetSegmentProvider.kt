/*
 * Declares a lookup for the segments at an offset, which may be null.
 */
package unnamed

interface OffsetSegmentProvider {
    fun segmentsAt(currentOffset: Int?): List<Segment>
}
