/*
 * Keeps the app's sign-in session: a ReachFive SDK client handles password login, logout, password
 * reset and token refresh, a customers API service handles account creation, and the current
 * AuthToken is stored as JSON in SharedPreferences. Every session change goes through
 * updateAuthState, which writes the preferences and sets the MutableStateFlow that isConnected,
 * getCurrentToken and isUserConnectedFlow read. That flow starts Disconnected, so
 * checkUserConnection has to run once before those readers reflect the stored token; it loads the
 * token on the IO dispatcher with retries. SDK operations get their client through getClient under
 * clientMutex, and tokenMutex serializes refreshes so a caller whose failed token was already
 * replaced receives the new one instead of refreshing again.
 */
package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import co.reachfive.identity.sdk.core.ReachFive
import co.reachfive.identity.sdk.core.models.AuthToken
import co.reachfive.identity.sdk.core.models.SdkConfig
import com.lanlevio.chronodrive.model.auth.AuthState
import com.lanlevio.chronodrive.model.token.RefreshTokenResult
import com.lanlevio.chronodrive.model.user.Customer
import com.lanlevio.chronodrive.model.user.CustomerDeliveryInformation
import com.lanlevio.chronodrive.model.user.createaccount.CreateAccountBody
import dagger.Lazy
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.milliseconds

/**
 * State here is shared across coroutines and guarded by three mutexes, one each for client
 * construction, token refresh and the first disk load.
 */
class AuthenticationRepositoryImpl(
    private val chronodriveEnvironmentManager: ChronodriveEnvironmentManager,
    private val chronodriveApiServiceManager: ApiServiceManager,
    private val lazyPrefs: Lazy<SharedPreferences>,
    private val reachFiveFactory: ReachFiveFactory
) : AuthenticationRepository {

    companion object {
        /**
         * Key of the token JSON; updateAuthState writes and removes it, and
         * determineInitialStateWithRetry reads it.
         */
        private const val PREF_USER_TOKEN = "PREF_USER_TOKEN"
    }

    /**
     * Last client built by initClient. It is written only while clientMutex is held, through
     * getClient or reloadConfiguration.
     */
    private var client: ReachFive? = null

    /**
     * SdkConfig of the last client built; initClient sets it together with client, after
     * initialize() has succeeded.
     */
    @Volatile
    private var config: SdkConfig? = null

    /**
     * Serializes initClient so two coroutines never build clients at the same time and overwrite
     * client and config out of order.
     */
    private val clientMutex = Mutex()

    /**
     * Held for the whole refresh, including the wait for the SDK callback, so a second caller only
     * reads the token once the first refresh has stored its result.
     */
    private val tokenMutex = Mutex()

    /**
     * Single mutex guarding the one-shot disk load of the auth state.
     * Held while [checkUserConnection] populates [_authState] for the first time.
     */
    private val stateMutex = Mutex()

    /** Set to true once [checkUserConnection] has populated [_authState]. */
    @Volatile
    private var isInit: Boolean = false

    /**
     * Sent as the scope list with every password login in login().
     */
    private val scopes = listOf(
        "email",
        "openid",
        "profile",
        "offline_access",
        "full_write",
        "phone"
    )

    /**
     * Internal backing field for the authentication state.
     * Starts as [AuthState.Disconnected] until [checkUserConnection] loads the persisted state.
     */
    private val _authState = MutableStateFlow<AuthState>(AuthState.Disconnected)

    /** Read-only [StateFlow] view of [_authState]. */
    private val authState: StateFlow<AuthState> = _authState.asStateFlow()

    override fun isConnected(): Boolean {
        // Reads only the in-memory state, so until checkUserConnection has finished it returns
        // false even when a token is stored on disk.
        return _authState.value is AuthState.Connected
    }

    override suspend fun createAccount(
        firstName: String,
        email: String,
        password: String,
        mobilePhone: String,
        deliveryModeType: DeliveryMode,
        siteId: String,
        deliveryInformation: CustomerDeliveryInformation?
    ): Result<Customer> {
        Timber.d(
            "Creating account for %s (Site: %s, Mode: %s)",
            email,
            siteId,
            deliveryModeType
        )

        // Exceptions from the request or from unwrap come back as Result.failure rather
        // than propagating.
        return try {
            val body = CreateAccountBody(
                email = email,
                password = password,
                firstName = firstName,
                mobilePhone = mobilePhone,
                deliveryInformation = deliveryInformation
            )

            // deliveryModeType is sent as its type string. Whatever unwrap returns may be null,
            // and the check below handles that case.
            val result = chronodriveApiServiceManager.customersService.postCreateAccountAsync(
                body = body,
                deliveryModeType = deliveryModeType.type,
                siteId = siteId
            ).unwrap()

            // A null customer becomes a failure, so a success always carries a Customer. Creating
            // an account never calls updateAuthState; only a later login stores a token.
            if (result != null) {
                Timber.i("Account created successfully. User ID: %s", result.id)
                Result.success(result)
            } else {
                Timber.w("Create account API returned null response")
                Result.failure(IllegalStateException("Account creation returned null customer"))
            }
        } catch (exception: Exception) {
            Timber.e(exception, "Create account failed")
            Result.failure(exception)
        }
    }

    override suspend fun getRefreshedTokenIfNeeded(tokenThatFailed: String?): RefreshTokenResult {
        tokenMutex.withLock {
            // The current token is read inside the lock, so it already includes any refresh
            // finished by an earlier caller.
            val tokenAtHand = getCurrentToken()
            val currentToken = tokenAtHand?.idToken

            // Refresh goes ahead only when the failed ID token is still the current one, or when
            // no failed token is given and a token exists. Example: two requests fail with ID
            // token A; the first refreshes to B; the second then finds B, which differs from A,
            // and gets Success(B) without a second refresh.
            val isAlreadyFixed = (tokenThatFailed != null && currentToken == tokenThatFailed)
            val isFirstCall = (tokenThatFailed == null && tokenAtHand != null)

            // With no token stored, this returns NoTokenToRefresh. With a token whose ID differs
            // from tokenThatFailed, it returns that token as Success.
            if (!isAlreadyFixed && !isFirstCall) {
                Timber.d("Token refresh not required. Returning current token.")
                return tokenAtHand?.let { RefreshTokenResult.Success(it) }
                    ?: RefreshTokenResult.NoTokenToRefresh
            }

            if (tokenAtHand == null) {
                return RefreshTokenResult.NoTokenToRefresh
            }

            // A client that cannot be built gives Failure(null) and leaves the stored token in
            // place, unlike an SDK refresh error, which disconnects.
            val client = getClient() ?: return RefreshTokenResult.Failure(null)

            // Bridges the SDK callbacks into the suspend call; the lock stays held until one of
            // them resumes.
            return suspendCancellableCoroutine { continuation ->
                client.refreshAccessToken(
                    tokenAtHand,
                    { authToken ->
                        updateAuthState(authToken)
                        // updateAuthState runs before this check, so the new token is stored even
                        // if the waiting caller was cancelled; resuming only while active avoids
                        // resuming a cancelled continuation.
                        if (continuation.isActive) {
                            continuation.resume(RefreshTokenResult.Success(authToken))
                        }
                    },
                    { error ->
                        updateAuthState(null)
                        if (continuation.isActive) {
                            continuation.resume(RefreshTokenResult.Failure(error))
                        }
                    }
                )
            }
        }
    }

    /**
     * Loads the persisted token on first call and returns the resulting [AuthState].
     * On subsequent calls, returns the already-cached result immediately.
     *
     * Locks on [stateMutex] to serialize concurrent first calls. After the lock
     * is acquired, [isInit] is re-checked before any initialization work: if another
     * coroutine beat us to the init block and flipped [isInit] to `true`, we return
     * [_authState] inside the lock without re-running it. The lock is held for the full
     * init block (including the disk read).
     */
    override suspend fun checkUserConnection(): AuthState {
        // Fast path with no lock: isInit is volatile and is set only after the state is emitted,
        // so a true value here means _authState already holds the loaded state.
        if (isInit) return _authState.value

        return stateMutex.withLock {
            if (!isInit) {
                Timber.d("Initializing AuthState from disk (Lazy Load)...")
                val initialState = determineInitialStateWithRetry()
                // emit on a MutableStateFlow sets the value without suspending, so the state is in
                // place before isInit becomes true.
                _authState.emit(initialState)
                isInit = true
                initialState
            } else {
                _authState.value
            }
        }
    }

    /**
     * Replaces the stored tokens with fixed ones whose refresh token is invalid.
     */
    override suspend fun breakRefreshTokenForTesting() {
        // Only tokenType and expiresIn are taken from the current token. With no current token
        // both are null, and the result is still stored as Connected.
        val original = getCurrentToken()
        Timber.w("DEBUG: Breaking Refresh Token manually.")

        // We replace the Refresh Token with a junk string.
        val brokenToken = AuthToken(
            idToken = "eyJ0eXAiOiJKV1QiLCJhbGciOiJSUzI1NiIsImtpZCI6ImZhMGRmZDZhLTU4ZjktNDc3Yy05NDI4LTU0Njk0ZDNjMmRlNiJ9.eyJzdWIiOiJBWVE4LWVtXzBxN1VqOHhZR0hlQiIsImF1dGhfdHlwZSI6InBhc3N3b3JkIiwiZW1haWxfdmVyaWZpZWQiOmZhbHNlLCJjdXN0b21fZmllbGRzIjp7Imxhc3RfYWNjb3VudF9zdGF0dXNfbW9kaWZpY2F0aW9uX2RhdGUiOiIyMDIyLTExLTAzIiwiYWNjb3VudF9zdGF0dXMiOiJBQ1RJVkUifSwiYW1yIjpbInB3ZCJdLCJpc3MiOiJodHRwczovL2Nvbm5lY3QtcmVjZXR0ZS5jaHJvbm9kcml2ZS5jb20iLCJleHRlcm5hbF9pZCI6InFsZjItMzA5MDcwMSIsImdpdmVuX25hbWUiOiJrZXYiLCJhdWQiOlsiUU1USE9DUEdXV3BEaTFXTzUwU2giXSwibmV3X3VzZXIiOmZhbHNlLCJjdXN0b21faWRlbnRpZmllciI6InFsZjItMzA5MDcwMSIsInVwZGF0ZWRfYXQiOiIyMDIzLTAyLTEwVDEzOjM3OjExLjY0MFoiLCJhdXRoX3RpbWUiOjE2NzYzMDE2NzQsIm5hbWUiOiJrZXYgaWtvIiwiZXhwIjoxNjc2Mzg4MDc0LCJmYW1pbHlfbmFtZSI6ImlrbyIsImlhdCI6MTY3NjMwMTY3NCwiZW1haWwiOiJrbGVncm9zQGlrb21vYmkuY29tIn0.BCMU7GE7Z5DvO4rb4EJspScmCxLwF5Bhh8LWwzvI73Ck2YLVslo3xItTXr75UsTyG5VHG947gZ0TEfqsBU7sGORCdp2TuFRTvUQHVOFrucA-bmhCNuKQwoFGdlwe_2VIJB6A3ZDhnMHYMnGj9r9VzlSJZayqvC-yaq61pmOvuW8Gd_UuyrpfuPHyRSvP2r_waqPeSEvzeZPmtMucbaf8EfZYJ-PKpKGmx7h3gU0oG3wWrzOsZSX-TQoynf5aDwuUzpVtNzQgtNVG90iBwdt21kSyYw7vvIJ98541SzcT2BBByXQ57gQZlOahwdRtq2HAMrt2R5CQSuWVwNwNnqIddd",
            accessToken = "eyJ0eXAiOiJKV1QiLCJhbGciOiJSUzI1NiIsImtpZCI6ImZhMGRmZDZhLTU4ZjktNDc3Yy05NDI4LTU0Njk0ZDNjMmRlNiJ9.eyJpc3MiOiJodHRwczovL2Nvbm5lY3QtcmVjZXR0ZS5jaHJvbm9kcml2ZS5jb20iLCJzdWIiOiJBWVE4LWVtXzBxN1VqOHhZR0hlQiIsImV4cCI6MTY3NjM4ODA3NCwiaWF0IjoxNjc2MzAxNjc0LCJqdGkiOiJHb3BLd05tTTdUOjEiLCJhdWQiOlsiaHR0cHM6Ly9jb25uZWN0LXJlY2V0dGUuY2hyb25vZHJpdmUuY29tL2lkZW50aXR5Il0sInNjb3BlIjoiZW1haWwgZnVsbF93cml0ZSBvZmZsaW5lX2FjY2VzcyBvcGVuaWQgcHJvZmlsZSIsImVuZm9yY2VzX3Njb3BlIjp0cnVlLCJjbGllbnRfaWQiOiJRTVRIT0NQR1dXcERpMVdPNTBTaCIsImV4dGVybmFsX2lkIjoicWxmMi0zMDkwNzAxIiwiYXV0aF90aW1lIjoxNjc2MzAxNjc0LCJhenAiOiJRTVRIT0NQR1dXcERpMVdPNTBTaCIsImlhdF9tcyI6NTc5LCJhbXIiOlsicHdkIl19.LTQJPge630Jgzo8tUKEhL4gqHiIs7jCTTA3dNY9GKpE9bdCjWY3dPrLAzVpYLbkcHylNnEmvMBBIMIc0FSdxcYDrD8jZfC6t8ZkPupW128mKvrgwnOteowT6DOYuf0btimsbUlGkpSBQw7qAs4M3sNoz7Qe94SzYPTDaGKooo1aL193SAQhiPQejAXz7Ab5AHE7yyjuJ6hgC9B-0Pszbvop7sX21hK2RnsP2Z18jnUsuNIz_6GVzDzy-oUY_zuLovfI_tPcFdLyn0WFi5sGJFbcLNn-2r7TXsdd2fxcXBdxNPFIGCXuVZHaOQ1F2uMDlK382Ko08RSZqd7vxPOHddd",
            refreshToken = "LWQb6IEtPRFd2zcIgqDekdCDIpQy8n9JbCwHgOhMO0AwX06P5wLgeYOko6VbFbVUJhLNdINmrevxGcD-QMKrZaPPyrvH_XB3nzuHgkVNGBOCOg-XEdtLvf4EJUnENlbq2nGuWO67wO9w6pM8X4x2NeO7heN6qi5PST9o72_6vmEHnnYVerYQxDk01_Sy6YmlQ4ha04InAVvwrU0rpFeVNl2KKzTWeXblHAeDp7c-BgZDiFrTgicBW_CtTSukV5U2uJbFg8w_5XoGEqKffs3x2wPzoylcCEQilNeCMkd7yEsE6ySNz-0PMEAsHVqYaxsgdKSwke_nzQSH68N7nC2GXQZxdHsZHEqnp_8cTcA-pxZVJh6kWpOPYizLcCDI2Ib-rCog12e4Q-Kgo8_hRK1kB41Cbn-U4Fmvds2BWjY9I831cfduBZN_Dy3iopPLzNa4dI6DOux1vcBe9achHi844QAXq8fpcBflVN5G4lPU5YPqj4nCdg-BVDvLj39-tHBXb4b1dqowSuS9VJX2_P6ddd",
            tokenType = original?.tokenType,
            expiresIn = original?.expiresIn
        )

        // Persists the token and sets Connected whatever the previous state was.
        updateAuthState(brokenToken)
    }

    override suspend fun resetPassword(email: String): Result<Unit> {
        // If the client cannot be built, the failure is returned before any request is made.
        val currentClient = getClient() ?: return Result.failure(IllegalStateException("Client init failed"))

        // The redirect URL comes from the environment manager. SDK errors are wrapped in
        // AuthenticationException, and auth state is never touched here.
        return suspendCancellableCoroutine { continuation ->
            currentClient.requestPasswordReset(
                email,
                chronodriveEnvironmentManager.redirectUrl,
                success = {
                    continuation.resume(Result.success(Unit))
                },
                failure = { error ->
                    Timber.e(error.localizedMessage.orEmpty())
                    continuation.resume(Result.failure(AuthenticationException(error)))
                }
            )
        }
    }

    override fun getCurrentToken(): AuthToken? {
        // Only Connected carries a token, so Disconnected yields null.
        return (_authState.value as? AuthState.Connected)?.token
    }

    override fun isUserConnectedFlow(): Flow<Boolean> {
        // distinctUntilChanged drops repeats: a refresh that moves Connected(A) to Connected(B)
        // emits nothing, while a logout emits false once.
        return _authState.map { state -> state is AuthState.Connected }.distinctUntilChanged()
    }

    override suspend fun login(
        email: String?,
        login: String?,
        password: String,
        customIdentifier: String?
    ): Result<AuthToken> {
        // The identifier is built from customIdentifier or login; email is passed to the SDK
        // separately and unchanged.
        val identifier = buildIdentifier(customIdentifier, login)
        val currentClient =
            getClient() ?: return Result.failure(IllegalStateException("Client init failed"))

        Timber.i("Starting login process for user (Email: %s, Login: %s)", email, login)

        // On success the token is stored before the caller resumes, so getCurrentToken returns it
        // as soon as login returns. A failure leaves the previous state as it was.
        return suspendCancellableCoroutine { continuation ->
            currentClient.loginWithPassword(
                email = email,
                customIdentifier = identifier,
                password = password,
                scope = scopes,
                success = { authToken ->
                    updateAuthState(authToken)
                    continuation.resume(Result.success(authToken))
                },
                failure = { error ->
                    continuation.resume(Result.failure(AuthenticationException(error)))
                }
            )
        }
    }

    override suspend fun reloadConfiguration() {
        // Builds a new client from the current environment values and replaces the cached one.
        // Unlike getClient, exceptions from initClient reach the caller.
        clientMutex.withLock {
            Timber.d("Configuration reload requested")
            initClient()
        }
    }

    /**
     * Replaces the stored ID token and Access Token with a syntactically valid but garbage one,
     * preserving the Refresh Token.
     */
    override suspend fun breakIdTokenForTesting() {
        // refreshToken, tokenType and expiresIn are copied from the current token; with no current
        // token the stored result has a null refresh token.
        val current = getCurrentToken()
        Timber.w("DEBUG: Breaking ID/Access Token manually (preserving Refresh Token).")

        val brokenToken = AuthToken(
            idToken = "eyJ0eXAiOiJKV1QiLCJhbGciOiJSUzI1NiIsImtpZCI6ImZhMGRmZDZhLTU4ZjktNDc3Yy05NDI4LTU0Njk0ZDNjMmRlNiJ9.eyJzdWIiOiJBWVE4LWVtXzBxN1VqOHhZR0hlQiIsImF1dGhfdHlwZSI6InBhc3N3b3JkIiwiZW1haWxfdmVyaWZpZWQiOmZhbHNlLCJjdXN0b21fZmllbGRzIjp7Imxhc3RfYWNjb3VudF9zdGF0dXNfbW9kaWZpY2F0aW9uX2RhdGUiOiIyMDIyLTExLTAzIiwiYWNjb3VudF9zdGF0dXMiOiJBQ1RJVkUifSwiYW1yIjpbInB3ZCJdLCJpc3MiOiJodHRwczovL2Nvbm5lY3QtcmVjZXR0ZS5jaHJvbm9kcml2ZS5jb20iLCJleHRlcm5hbF9pZCI6InFsZjItMzA5MDcwMSIsImdpdmVuX25hbWUiOiJrZXYiLCJhdWQiOlsiUU1USE9DUEdXV3BEaTFXTzUwU2giXSwibmV3X3VzZXIiOmZhbHNlLCJjdXN0b21faWRlbnRpZmllciI6InFsZjItMzA5MDcwMSIsInVwZGF0ZWRfYXQiOiIyMDIzLTAyLTEwVDEzOjM3OjExLjY0MFoiLCJhdXRoX3RpbWUiOjE2NzYzMDE2NzQsIm5hbWUiOiJrZXYgaWtvIiwiZXhwIjoxNjc2Mzg4MDc0LCJmYW1pbHlfbmFtZSI6ImlrbyIsImlhdCI6MTY3NjMwMTY3NCwiZW1haWwiOiJrbGVncm9zQGlrb21vYmkuY29tIn0.BCMU7GE7Z5DvO4rb4EJspScmCxLwF5Bhh8LWwzvI73Ck2YLVslo3xItTXr75UsTyG5VHG947gZ0TEfqsBU7sGORCdp2TuFRTvUQHVOFrucA-bmhCNuKQwoFGdlwe_2VIJB6A3ZDhnMHYMnGj9r9VzlSJZayqvC-yaq61pmOvuW8Gd_UuyrpfuPHyRSvP2r_waqPeSEvzeZPmtMucbaf8EfZYJ-PKpKGmx7h3gU0oG3wWrzOsZSX-TQoynf5aDwuUzpVtNzQgtNVG90iBwdt21kSyYw7vvIJ98541SzcT2BBByXQ57gQZlOahwdRtq2HAMrt2R5CQSuWVwNwNnqIddd",
            accessToken = "eyJ0eXAiOiJKV1QiLCJhbGciOiJSUzI1NiIsImtpZCI6ImZhMGRmZDZhLTU4ZjktNDc3Yy05NDI4LTU0Njk0ZDNjMmRlNiJ9.eyJpc3MiOiJodHRwczovL2Nvbm5lY3QtcmVjZXR0ZS5jaHJvbm9kcml2ZS5jb20iLCJzdWIiOiJBWVE4LWVtXzBxN1VqOHhZR0hlQiIsImV4cCI6MTY3NjM4ODA3NCwiaWF0IjoxNjc2MzAxNjc0LCJqdGkiOiJHb3BLd05tTTdUOjEiLCJhdWQiOlsiaHR0cHM6Ly9jb25uZWN0LXJlY2V0dGUuY2hyb25vZHJpdmUuY29tL2lkZW50aXR5Il0sInNjb3BlIjoiZW1haWwgZnVsbF93cml0ZSBvZmZsaW5lX2FjY2VzcyBvcGVuaWQgcHJvZmlsZSIsImVuZm9yY2VzX3Njb3BlIjp0cnVlLCJjbGllbnRfaWQiOiJRTVRIT0NQR1dXcERpMVdPNTBTaCIsImV4dGVybmFsX2lkIjoicWxmMi0zMDkwNzAxIiwiYXV0aF90aW1lIjoxNjc2MzAxNjc0LCJhenAiOiJRTVRIT0NQR1dXcERpMVdPNTBTaCIsImlhdF9tcyI6NTc5LCJhbXIiOlsicHdkIl19.LTQJPge630Jgzo8tUKEhL4gqHiIs7jCTTA3dNY9GKpE9bdCjWY3dPrLAzVpYLbkcHylNnEmvMBBIMIc0FSdxcYDrD8jZfC6t8ZkPupW128mKvrgwnOteowT6DOYuf0btimsbUlGkpSBQw7qAs4M3sNoz7Qe94SzYPTDaGKooo1aL193SAQhiPQejAXz7Ab5AHE7yyjuJ6hgC9B-0Pszbvop7sX21hK2RnsP2Z18jnUsuNIz_6GVzDzy-oUY_zuLovfI_tPcFdLyn0WFi5sGJFbcLNn-2r7TXsdd2fxcXBdxNPFIGCXuVZHaOQ1F2uMDlK382Ko08RSZqd7vxPOHddd",
            // We KEEP the refresh token
            refreshToken = current?.refreshToken,
            tokenType = current?.tokenType,
            expiresIn = current?.expiresIn
        )

        updateAuthState(brokenToken)
    }

    override suspend fun logout(): Result<Unit> {
        val currentClient = getClient()

        // Local state is cleared even when no client can be built, so the app ends Disconnected
        // either way.
        if (currentClient == null) {
            updateAuthState(null)
            return Result.failure(IllegalStateException("Client init failed"))
        }

        // Both callbacks clear the stored token, so a remote logout error still leaves the app
        // Disconnected; only the returned Result shows the difference.
        return suspendCancellableCoroutine { continuation ->
            currentClient.logout(
                {
                    updateAuthState(null)
                    continuation.resume(Result.success(Unit))
                },
                { error ->
                    updateAuthState(null)
                    continuation.resume(Result.failure(AuthenticationException(error)))
                }
            )
        }
    }

    private fun buildIdentifier(
        explicitIdentifier: String?,
        userLogin: String?
    ): String? = when {
        // Precedence: customIdentifier is returned as is, even when login is set. If only login is
        // set, it may get a prefix. If both are null, the result is null.
        explicitIdentifier != null -> explicitIdentifier
        userLogin != null -> {
            val stringBuilder = StringBuilder()
            val currentConfig = chronodriveEnvironmentManager.configuration

            // Only in the isQualif configuration, the prefix and a hyphen go in front, e.g. prefix
            // "abc" and login "123" give "abc-123"; otherwise the login is returned unchanged.
            if (currentConfig.isQualif) {
                val prefix = currentConfig.qualifReach5Prefix()
                stringBuilder.append(prefix)
                stringBuilder.append("-")
                Timber.v("Applied environment prefix: %s", prefix)
            }
            stringBuilder.append(userLogin).toString()
        }

        else -> null
    }

    /**
     * Reads the persisted auth token on disk and returns the resulting [AuthState].
     * Makes up to 3 attempts, 200ms apart, before falling back to [AuthState.Disconnected].
     */
    private suspend fun determineInitialStateWithRetry(): AuthState = withContext(Dispatchers.IO) {
        var attempt = 0
        val maxAttempts = 3
        val delayTime = 200.milliseconds

        // Each pass reads and parses afresh, and a successful pass returns at once from
        // withContext.
        while (attempt < maxAttempts) {
            try {
                val prefs = getPreferences()
                val savedTokenJson = prefs.getString(PREF_USER_TOKEN, null)

                // A missing or empty stored string counts as no token and is never parsed; a parse
                // that returns null also ends in Disconnected.
                val parsedToken = if (savedTokenJson.isNullOrEmpty()) {
                    null
                } else {
                    ReachFive.parseAuthToken(savedTokenJson)
                }

                val finalState = if (parsedToken != null) {
                    AuthState.Connected(parsedToken)
                } else {
                    AuthState.Disconnected
                }

                Timber.i("Initial state loaded successfully: ${finalState.javaClass.simpleName}")
                return@withContext finalState

            } catch (e: Exception) {
                // Exceptions from opening the preferences, reading them or parsing all count as a
                // failed attempt.
                attempt++
                Timber.w(e, "Failed to read initial token (Attempt $attempt/$maxAttempts). Retrying in ${delayTime.inWholeMilliseconds}ms...")

                // The delay comes only between attempts: with 3 attempts there are at most two 200
                // ms waits, so about 400 ms of waiting before giving up.
                if (attempt < maxAttempts) {
                    delay(delayTime)
                } else {
                    Timber.e(
                        e,
                        "CRITICAL: All attempts to read EncryptedSharedPreferences failed."
                    )
                }
            }
        }

        // Reached only after all three attempts threw.
        return@withContext AuthState.Disconnected
    }

    /**
     * Returns the cached [client], initializing it via [initClient] if not yet set.
     */
    private fun getOrInitClient(): ReachFive? = client ?: initClient()

    /** Acquires [clientMutex] and initializes the SDK client. Returns the client, or null on failure. */
    private suspend fun getClient(): ReachFive? {
        // initClient builds and caches a fresh client, and getOrInitClient then returns that
        // cached instance. Any exception from building or initialize() becomes null, which callers
        // turn into a failure.
        return clientMutex.withLock {
            try {
                initClient()
                getOrInitClient()
            } catch (exception: Exception) {
                Timber.e(exception, "Failed to initialize ReachFive client")
                null
            }
        }
    }

    private fun getPreferences(): SharedPreferences {
        // Dagger's Lazy creates the SharedPreferences on the first get() and returns that same
        // instance on later calls.
        return lazyPrefs.get()
    }

    private fun initClient(): ReachFive {
        // baseUrl, client id and scheme are read from the environment manager on each call, so a
        // new client reflects the current environment.
        val newConfig = SdkConfig(
            chronodriveEnvironmentManager.baseUrl,
            chronodriveEnvironmentManager.getClientId(),
            chronodriveEnvironmentManager.scheme
        )
        val newClient = reachFiveFactory.create(newConfig)

        // initialize() runs before the client is published: if it throws, client and config keep
        // their previous values.
        newClient.initialize()
        client = newClient
        config = newConfig
        return newClient
    }

    /**
     * Persists the given [authToken] to SharedPreferences and pushes an [AuthState]
     * emission on [_authState], reflecting the token's presence (Connected) or absence
     * (Disconnected).
     */
    private fun updateAuthState(authToken: AuthToken?) {
        if (authToken != null) {
            Timber.v("Updating local state: Authenticated")
            // edit without commit=true uses apply, so the disk write is queued while the in-memory
            // state below changes at once.
            getPreferences().edit {
                putString(PREF_USER_TOKEN, authToken.toJson())
            }
            _authState.value = AuthState.Connected(authToken)
        } else {
            Timber.v("Updating local state: Unauthenticated")
            // Removing the key means the next cold start's load finds no token and starts
            // Disconnected.
            getPreferences().edit {
                remove(PREF_USER_TOKEN)
            }
            _authState.value = AuthState.Disconnected
        }
    }
}
