package unnamed

import com.lanlevio.chronodrive.model.auth.LogoutPayload
import com.lanlevio.chronodrive.model.auth.LogoutReason

/**
 * Ends the session: signs out of the sign-in service, forgets the stored customer, then tells the
 * app why (with the sign-in error, if that was the reason).
 */
class LogoutUseCase(
    private val authenticationRepository: AuthenticationRepository,
    private val customerRepository: CustomerRepository,
    private val customerSessionManager: CustomerSessionManager,
) {
    suspend fun logout(reason: LogoutReason) {
        authenticationRepository.logout()
        customerRepository.clearLocalCache()
        customerSessionManager.sendLogoutEvent(
            LogoutPayload(reason, (reason as? LogoutReason.Error)?.error)
        )
    }
}
