/*
 * Holds one event's id, timestamp, type and optional view structure, compared by value.
 */
package unnamed

internal data class ContentCaptureEvent(
    val id: Int,
    val timestamp: Long,
    val type: ContentCaptureEventType,
    val structureCompat: ViewStructureWrapper?
)
