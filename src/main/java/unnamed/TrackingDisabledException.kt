package unnamed

/**
 * Exception thrown when tracking is disabled because the user opted out.
 */
class TrackingDisabledException(message: String = "Tracking disabled by user opt-out") : Exception(message)
