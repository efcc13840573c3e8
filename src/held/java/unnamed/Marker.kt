package unnamed

/**
 * Marker interface with no members; it carries only ApiMarker.
 */
@ApiMarker
interface GeneratedAnnotation
