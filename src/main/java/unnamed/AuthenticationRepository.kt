/*
 * Declares the contract used for accounts and sessions, on top of the members it inherits from
 * UserConnectionProvider. Most calls suspend and return a Result or a state object that callers
 * must inspect. getCurrentToken is the one plain synchronous read.
 */
package unnamed

import co.reachfive.identity.sdk.core.models.AuthToken
import com.lanlevio.chronodrive.model.auth.AuthState
import com.lanlevio.chronodrive.model.token.RefreshTokenResult
import com.lanlevio.chronodrive.model.user.Customer
import com.lanlevio.chronodrive.model.user.CustomerDeliveryInformation

/**
 * Signing in and out through the sign-in SDK, the session token, and account creation.
 */
interface AuthenticationRepository : UserConnectionProvider {

    /**
     * deliveryInformation may be null. On success the Result carries the Customer built for the
     * given delivery mode and site.
     */
    suspend fun createAccount(
        firstName: String,
        email: String,
        password: String,
        mobilePhone: String,
        deliveryModeType: DeliveryMode,
        siteId: String,
        deliveryInformation: CustomerDeliveryInformation?
    ): Result<Customer>

    /**
     * The failing token may be null. The outcome comes back as a RefreshTokenResult rather than a
     * Result.
     */
    suspend fun getRefreshedTokenIfNeeded(tokenThatFailed: String?): RefreshTokenResult

    suspend fun checkUserConnection(): AuthState

    suspend fun breakRefreshTokenForTesting()

    suspend fun resetPassword(email: String): Result<Unit>

    /**
     * Does not suspend, so it reads the token held at the moment of the call. It returns null when
     * there is none.
     */
    fun getCurrentToken(): AuthToken?

    suspend fun login(email: String?, login: String?, password: String, customIdentifier: String?): Result<AuthToken>

    /** Builds the sign-in client again from the environment's current values. */
    suspend fun reloadConfiguration()

    suspend fun breakIdTokenForTesting()

    suspend fun logout(): Result<Unit>
}
