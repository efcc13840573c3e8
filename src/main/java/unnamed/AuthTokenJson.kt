/*
 * Converts AuthToken to and from JSON with Gson; parsing yields null instead of throwing when the
 * string cannot be read.
 */
package unnamed

import co.reachfive.identity.sdk.core.ReachFive
import co.reachfive.identity.sdk.core.models.AuthToken
import com.google.gson.Gson

fun ReachFive.Companion.parseAuthToken(value: String) = try { Gson().fromJson(value, AuthToken::class.java) } catch(e: Exception) { null }

fun AuthToken.toJson(): String = Gson().toJson(this)
