/*
 * Groups logged events by token–app pair, giving each pair one EventsState that is created lazily
 * from the application context's device identifiers. Every method synchronizes on the instance.
 * Both adding paths go through getOrCreateEventState, so events for a pair whose state cannot be
 * built are dropped without any error.
 */
package unnamed

import com.facebook.FacebookSdk

internal class AppEventStateMap {
    private val stateMap: HashMap<TokenAppPair, EventsState> = HashMap()

    @Synchronized
    fun addEvent(accessTokenAppIdPair: TokenAppPair, appEvent: LoggedEvent) {
        val eventState = getOrCreateEventState(accessTokenAppIdPair)
        eventState?.addEvent(appEvent)
    }

    @Synchronized
    fun addPersistedEvents(persistedEvents: StoredEvents?) {
        persistedEvents ?: return
        for ((accessTokenAppIdPair, events) in persistedEvents.entrySet()) {
            val eventState = getOrCreateEventState(accessTokenAppIdPair)
            eventState?.let { state ->
                events.forEach { state.addEvent(it) }
            }
        }
    }

    @Synchronized
    fun getEventState(accessTokenAppIdPair: TokenAppPair): EventsState? {
        return stateMap[accessTokenAppIdPair]
    }

    @Synchronized
    fun getEventCount(): Int {
        return stateMap.values.sumOf { it.eventCount() }
    }

    @Synchronized
    fun getOrCreateEventState(accessTokenAppId: TokenAppPair): EventsState? {
        var eventState = stateMap[accessTokenAppId]
        // A new state is built only when DeviceIdentifiers.fromContext returns non-null; otherwise
        // null is returned and nothing is stored for the pair.
        if (eventState == null) {
            val context = FacebookSdk.getApplicationContext()
            val identifiers = DeviceIdentifiers.fromContext(context)
            if (identifiers != null) {
                eventState = EventsState(identifiers, EventLogger.anonymousDeviceId(context))
            }
        }
        eventState ?: return null
        // Existing states are put back under the same key, which leaves the map unchanged.
        stateMap[accessTokenAppId] = eventState
        return eventState
    }

    @Synchronized
    fun getAccessTokens(): Set<TokenAppPair> {
        // Returns the map's own key set view rather than a copy, so it reflects later additions.
        return stateMap.keys
    }
}
