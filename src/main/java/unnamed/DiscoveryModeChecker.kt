package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Discovery mode: the app is used without a signed-in user. */
object DiscoveryModeChecker {
    fun isDiscoveryMode(userConnectionProvider: UserConnectionProvider): Boolean =
        !userConnectionProvider.isConnected()

    fun connectionFlow(userConnectionProvider: UserConnectionProvider): Flow<Boolean> =
        userConnectionProvider.isUserConnectedFlow().map { connected -> !connected }
}
