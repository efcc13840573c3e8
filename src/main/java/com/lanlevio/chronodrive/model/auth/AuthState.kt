package com.lanlevio.chronodrive.model.auth

import co.reachfive.identity.sdk.core.models.AuthToken

/**
 * Represents the current authentication state of the user.
 */
sealed class AuthState {

    /**
     * User is connected and an [AuthToken] is available.
     *
     * @property token The authentication token.
     */
    data class Connected(val token: AuthToken) : AuthState()

    /**
     * User is not connected.
     */
    object Disconnected : AuthState()

}
