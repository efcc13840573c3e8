package unnamed

/**
 * Event type extending TrackingEvent2 with the fixed message "Mutation interrupted".
 */
class MutationInterruptedException : TrackingEvent2("Mutation interrupted")
