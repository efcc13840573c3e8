/*
 * Stand-in for the ReachFive identity SDK (co.reachfive.identity:sdk-core, not served): the client
 * that signs a user in with an e-mail or identifier and a password, refreshes and revokes tokens and
 * requests password resets, over HTTP (OkHttp) against the identity service at SdkConfig.domain
 * (taken as the base URL when it contains "://", else https://<domain>/):
 *   POST identity/v1/password/login  {email, custom_identifier, password, scope}
 *   POST identity/v1/token/refresh   {refresh_token}
 *   POST identity/v1/forgot-password {email, redirect_url}
 *   POST identity/v1/logout          Authorization: Bearer <access token>
 * Callbacks run on the main thread; a refused call fails with a ReachFiveError.
 */
package co.reachfive.identity.sdk.core

import android.os.Handler
import android.os.Looper
import co.reachfive.identity.sdk.core.models.AuthToken
import co.reachfive.identity.sdk.core.models.ReachFiveError
import co.reachfive.identity.sdk.core.models.SdkConfig
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

class ReachFive(val sdkConfig: SdkConfig) {

    private val http = OkHttpClient()
    private val mainThread = Handler(Looper.getMainLooper())
    private val baseUrl: String =
        (if (sdkConfig.domain.contains("://")) sdkConfig.domain else "https://${sdkConfig.domain}/")
            .let { if (it.endsWith("/")) it else "$it/" }

    fun initialize(): ReachFive = this

    fun loginWithPassword(
        email: String? = null,
        customIdentifier: String? = null,
        password: String,
        scope: Collection<String>,
        success: (AuthToken) -> Unit,
        failure: (ReachFiveError) -> Unit,
    ) {
        val body = JSONObject()
            .put("email", email)
            .put("custom_identifier", customIdentifier)
            .put("password", password)
            .put("scope", scope.joinToString(" "))
        post("identity/v1/password/login", body, null, { json -> success(session(json)) }, failure)
    }

    fun refreshAccessToken(
        authToken: AuthToken,
        success: (AuthToken) -> Unit,
        failure: (ReachFiveError) -> Unit,
    ) {
        val body = JSONObject().put("refresh_token", authToken.refreshToken)
        post("identity/v1/token/refresh", body, null, { json -> success(session(json)) }, failure)
    }

    fun requestPasswordReset(
        email: String,
        redirectUrl: String?,
        success: () -> Unit,
        failure: (ReachFiveError) -> Unit,
    ) {
        val body = JSONObject().put("email", email).put("redirect_url", redirectUrl)
        post("identity/v1/forgot-password", body, null, { success() }, failure)
    }

    /**
     * Ends the session opened by the last sign-in or refresh of this app.
     */
    fun logout(success: () -> Unit, failure: (ReachFiveError) -> Unit) {
        val token = currentSession
        post("identity/v1/logout", JSONObject(), token?.accessToken, {
            if (currentSession == token) currentSession = null
            success()
        }, failure)
    }

    private fun session(json: JSONObject): AuthToken {
        val token = AuthToken(
            idToken = json.optString("id_token"),
            accessToken = json.optString("access_token"),
            refreshToken = json.optString("refresh_token").ifEmpty { null },
            tokenType = json.optString("token_type").ifEmpty { null },
            expiresIn = if (json.has("expires_in")) json.getInt("expires_in") else null,
        )
        currentSession = token
        return token
    }

    private fun post(
        path: String,
        body: JSONObject,
        bearer: String?,
        success: (JSONObject) -> Unit,
        failure: (ReachFiveError) -> Unit,
    ) {
        val request = Request.Builder()
            .url(baseUrl + path)
            .post(body.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
            .apply { if (bearer != null) header("Authorization", "Bearer $bearer") }
            .build()
        http.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainThread.post { failure(ReachFiveError(e.message ?: "network_error", null, e)) }
            }

            override fun onResponse(call: Call, response: Response) {
                val text = response.use { it.body?.string().orEmpty() }
                val json = if (text.isBlank()) JSONObject() else JSONObject(text)
                mainThread.post {
                    if (response.isSuccessful) {
                        success(json)
                    } else {
                        val error = json.optString("error").ifEmpty { "http_${response.code}" }
                        failure(ReachFiveError(json.optString("error_description").ifEmpty { error }, response.code))
                    }
                }
            }
        })
    }

    companion object {
        /** The tokens of the session in progress, shared by every client of the app. */
        @Volatile
        private var currentSession: AuthToken? = null
    }
}
