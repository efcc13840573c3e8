package unnamed

/** Posted on [EventBus] after each successful orders load; true only for the first load. */
data class FirstRunState(val isFirstLoad: Boolean)
