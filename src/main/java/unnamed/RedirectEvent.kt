package unnamed

/** Posted on the [EventBus] when a banner opened the link it leads to. */
class RedirectEvent
