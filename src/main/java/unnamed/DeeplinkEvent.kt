package unnamed

/** Posted when a deeplink was stored in the [DeeplinkManager] and waits for a screen to open it. */
class DeeplinkEvent
