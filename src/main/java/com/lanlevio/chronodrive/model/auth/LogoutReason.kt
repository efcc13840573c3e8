package com.lanlevio.chronodrive.model.auth

import co.reachfive.identity.sdk.core.models.ReachFiveError

/**
 * Represents the reasons why user logout events can occur.
 */
sealed class LogoutReason {

    /**
     * User Request.
     *
     * Triggered when the user requests a logout.
     */
    object UserRequest : LogoutReason()

    /**
     * Account deletion.
     *
     * Triggered when a user account gets deleted.
     */
    object AccountDeletion : LogoutReason()

    /**
     *  Environment Change.
     *
     * Triggered when the application environment changes.
     *
     * @property shouldRedirect Whether the user should be redirected.
     */
    data class EnvironmentChange(val shouldRedirect: Boolean) : LogoutReason()

    /**
     * Logout caused by an error.
     *
     * @property error The [ReachFiveError] causing this event.
     */
    data class Error(val error: ReachFiveError) : LogoutReason()

    /**
     * WebView failed to refresh user session.
     */
    object WebviewRefreshSessionFailed : LogoutReason()

    /**
     * Loading failed.
     */
    object LoadingFailed : LogoutReason()
}
