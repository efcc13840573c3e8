package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the current Prediggo session id in a state flow and exposes it both as a snapshot value
 * and as a read-only flow.
 */
class SessionIdStore : PrediggoSessionManager {
    private val sessionIdState = MutableStateFlow<String?>(null)
    private val sessionIdFlow = sessionIdState.asStateFlow()

    override fun getSessionId(): String? {
        return sessionIdState.value
    }

    override fun setSessionId(sessionId: String) {
        Logger.log("New Prediggo sessionId $sessionId")
        // Blank ids are logged but ignored, so they never replace or clear a stored id, and the
        // value stays null until a non-blank id is set.
        if (sessionId.isNotBlank()) {
            sessionIdState.value = sessionId
        }
    }

    override fun getSessionIdFlow(): StateFlow<String?> {
        return sessionIdFlow
    }
}
