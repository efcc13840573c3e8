/*
 * Stand-in for the ReachFive identity SDK (co.reachfive.identity:sdk-core, not served): where the
 * identity service is (domain: a host, or a base URL when it contains "://"), the app's client id
 * and its URL scheme.
 */
package co.reachfive.identity.sdk.core.models

data class SdkConfig(
    val domain: String,
    val clientId: String,
    val scheme: String,
)
