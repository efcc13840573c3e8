/*
 * Stand-in for the ReachFive identity SDK (co.reachfive.identity:sdk-core, not served): the tokens
 * a sign-in hands out. The app stores it as JSON (Gson), so the field names are its format.
 */
package co.reachfive.identity.sdk.core.models

data class AuthToken(
    val idToken: String?,
    val accessToken: String?,
    val refreshToken: String? = null,
    val tokenType: String? = null,
    val expiresIn: Int? = null,
)
