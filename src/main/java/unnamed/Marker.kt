package unnamed

/**
 * Marker annotation with no members.
 */
annotation class GeneratedAnnotation
