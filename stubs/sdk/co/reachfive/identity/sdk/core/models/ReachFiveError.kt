/*
 * Stand-in for the ReachFive identity SDK (co.reachfive.identity:sdk-core, not served): why a call
 * to the identity service failed. code is the HTTP status (null when no answer came), message the
 * service's error description, exception the transport error if any.
 */
package co.reachfive.identity.sdk.core.models

class ReachFiveError(
    override val message: String,
    val code: Int? = null,
    val exception: Throwable? = null,
) : Exception(message, exception)
