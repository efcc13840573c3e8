package unnamed

import com.lanlevio.chronodrive.model.auth.LogoutPayload
import kotlinx.coroutines.flow.Flow

/** Announces the end of the customer's session to whoever shows it (the main screen). */
interface CustomerSessionManager {
    val logoutEvents: Flow<LogoutPayload>

    suspend fun sendLogoutEvent(payload: LogoutPayload)
}
