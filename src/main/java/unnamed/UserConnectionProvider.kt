package unnamed

import kotlinx.coroutines.flow.Flow

/** Tells whether a user is signed in. */
interface UserConnectionProvider {
    fun isConnected(): Boolean

    fun isUserConnectedFlow(): Flow<Boolean>
}
