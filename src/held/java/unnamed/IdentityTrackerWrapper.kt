/*
 * Supplies a Tracker whose wrapTracker returns the given TrackerResult unchanged, adding no
 * wrapping.
 */
package unnamed

object IdentityTrackerWrapper : Tracker {
    override fun wrapTracker(tracker: TrackerResult): TrackerResult {
        return tracker
    }
}
