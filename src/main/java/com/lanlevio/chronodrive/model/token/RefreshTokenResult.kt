/*
 * Models three token-refresh outcomes: a new AuthToken, a failure whose ReachFiveError may be
 * null, or no token to refresh.
 */
package com.lanlevio.chronodrive.model.token

import co.reachfive.identity.sdk.core.models.AuthToken
import co.reachfive.identity.sdk.core.models.ReachFiveError

sealed class RefreshTokenResult {
    data class Success(val token: AuthToken) : RefreshTokenResult()
    data class Failure(val error: ReachFiveError?) : RefreshTokenResult()
    data object NoTokenToRefresh : RefreshTokenResult()
}
