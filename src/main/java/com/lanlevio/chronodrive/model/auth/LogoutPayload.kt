package com.lanlevio.chronodrive.model.auth

import co.reachfive.identity.sdk.core.models.ReachFiveError

/**
 * Logout event payload.
 *
 * @property reason Reason for the logout.
 * @property feedbackError Optional feedback error.
 */
data class LogoutPayload(
    val reason: LogoutReason,
    val feedbackError: ReachFiveError?,
)
