package unnamed

import com.lanlevio.chronodrive.model.auth.LogoutPayload
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Logout events go to the collectors present when they are sent; one waits if none keeps up. */
class CustomerSessionManagerImpl : CustomerSessionManager {

    private val events = MutableSharedFlow<LogoutPayload>(extraBufferCapacity = 1)

    override val logoutEvents: Flow<LogoutPayload> = events.asSharedFlow()

    override suspend fun sendLogoutEvent(payload: LogoutPayload) {
        events.emit(payload)
    }
}
