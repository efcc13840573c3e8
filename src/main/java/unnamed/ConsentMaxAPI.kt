/*
 * Posts JSON requests to a consent service and turns the replies into results or exceptions. Each
 * public call switches to the IO dispatcher, takes the base URL from the config's environment,
 * builds a path from the retailer id, and sends the config's user data plus a context object
 * holding the channel name and any entries from the config's context provider. All three go
 * through apiRequest, which adds the bearer token, runs onSuccess or onError on the open response
 * and closes it afterwards. A non-success status makes every caller throw ConsentMaxApiException,
 * and any exception raised inside the request is rewrapped into a new one.
 */
package unnamed

import com.prividex.consentmax.api.AnalyticsEvent
import com.prividex.consentmax.model.DialogDetails
import com.prividex.consentmax.model.Retailer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

class ConsentMaxApi {
    companion object {
        // Posts the JSON data to baseUrl + path with a bearer token and hands the response to a callback
        private suspend fun <T> apiRequest(
            jwtToken: String,
            baseUrl: String,
            path: String,
            data: JSONObject,
            debugPrint: Boolean,
            onError: (response: Response) -> T,
            onSuccess: (response: Response) -> T
        ): T = withContext(Dispatchers.IO) {
            // A new client is built for each request, so no connection state carries over between
            // calls.
            val client = OkHttpClient()
            val requestBody =
                data.toString().toRequestBody("application/json".toMediaType())
            if (debugPrint) {
                println("Updating user choices: $data")
            }
            val request = Request.Builder()
                .url(baseUrl + path)
                .post(requestBody)
                .addHeader("Authorization", "Bearer $jwtToken")
                .build()
            try {
                // use closes the response once the callback returns, so each callback must read
                // the body inside it, and the body string can only be read once.
                client.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    onSuccess(response)
                } else {
                    onError(response)
                }
                }
            } catch (e: Exception) {
                // This also catches the exceptions thrown by onError and onSuccess, so callers get
                // this wrapper with the first exception's text in its message rather than the
                // callback's own exception.
                throw ConsentMaxApiException("Failed to make request to Consent MAX API: $e")
            }
        }

        suspend fun getDialogDetails(
            retailer: Retailer,
            jwtToken: String,
            config: ConsentConfig,
            channel: ConsentChannel
        ): DialogDetails? = withContext(Dispatchers.IO) {
            val baseUrl = config.environment.apiUrl
            // No slash is added between the base URL and this path, so the environment's apiUrl
            // must end with one for the retailer id to start a new path segment.
            val path = "${retailer.id}/consent/dialog"

            val data = JSONObject()
            val context = JSONObject()
            context.put("channel", channel.name)
            // Provider entries are put after the channel, so a provider key named channel replaces
            // the channel name.
            config.contextProvider?.context?.forEach { (key, value) -> context.put(key, value) }
            data.put("context", context)
            data.put("display_all_retailer_choices", config.displayAllRetailerChoices)
            data.put("display_all_cross_choices", config.displayAllCrossChoices)

            val user = config.userData()
            data.put("user", user)

            return@withContext apiRequest(
                jwtToken = jwtToken,
                baseUrl = baseUrl,
                path = path,
                data = data,
                debugPrint = config.debugPrint,
                onError = { response: Response ->
                    val errorText = response.body?.string() ?: response.message
                    throw ConsentMaxApiException("Failed to get dialog details: ${response.code} $errorText")
                },
                onSuccess = { response: Response ->
                    val jsonBody = response.body?.string()
                    if (jsonBody == null) {
                        // A success with no body gives a null result instead of an error.
                        null
                    } else {
                        if (config.debugPrint) {
                            println("Dialog details: $jsonBody")
                        }
                        // Malformed JSON makes this constructor throw, and apiRequest rewraps that
                        // into ConsentMaxApiException.
                        val jsonObject = JSONObject(jsonBody)
                        DialogDetails.fromJson(jsonObject)
                    }
                }
            )
        }

        /**
         * Reports one analytics event for a shown dialog, sending dialogId as display_id and the
         * event's value as event_name next to the accepted choices.
         */
        suspend fun trackEvent(
            consentEvent: AnalyticsEvent,
            retailer: Retailer,
            jwtToken: String,
            config: ConsentConfig,
            purposeGroups: List<ConsentGroup>,
            dialogId: String,
            channel: ConsentChannel
        ): Unit = withContext(Dispatchers.IO) {
            val baseUrl = config.environment.apiUrl
            val path = "${retailer.id}/track/event"
            val data = JSONObject()
            // The ids of the accepted choices, in group order, then choice order within each group;
            // nothing accepted sends an empty array.
            val choiceIds = purposeGroups.flatMap { it.purposeChoices.filter { choice -> choice.checked.value }.map { choice -> choice.id } }
            data.put("choices", JSONArray(choiceIds))

            val user = config.userData()
            data.put("user", user)

            val context = JSONObject()
            context.put("channel", channel.name)
            config.contextProvider?.context?.forEach { (key, value) -> context.put(key, value) }
            data.put("context", context)

            data.put("display_id", dialogId)
            // Only the event's value is sent, so two events with the same value look the same to
            // the server.
            data.put("event_name", consentEvent.value)

            apiRequest(
                jwtToken = jwtToken,
                baseUrl = baseUrl,
                path = path,
                data = data,
                debugPrint = config.debugPrint,
                onError = { response: Response ->
                    throw ConsentMaxApiException("Failed to track event: ${response.code} ${response.message}")
                },
                onSuccess = { _: Response ->
                    if (config.debugPrint) {
                        println("Event tracked: ${consentEvent.value}")
                    }
                }
            )
        }

        /**
         * Sends the user's currently checked choices; unlike trackEvent it carries no dialog id or
         * event name.
         */
        suspend fun updateUserChoices(
            retailer: Retailer,
            jwtToken: String,
            config: ConsentConfig,
            purposeGroups: List<ConsentGroup>,
            channel: ConsentChannel
        ): Unit  = withContext(Dispatchers.IO) {
            val baseUrl = config.environment.apiUrl
            val path = "${retailer.id}/consent/user/choices"
            val data = JSONObject()
            // Same flattening as trackEvent; the server receives every accepted choice id across all
            // groups in one array, and the choices left out are refused.
            val choiceIds = purposeGroups.flatMap { it.purposeChoices.filter { choice -> choice.checked.value }.map { choice -> choice.id } }
            data.put("choices", JSONArray(choiceIds))

            val user = config.userData()
            data.put("user", user)

            val context = JSONObject()
            context.put("channel", channel.name)
            config.contextProvider?.context?.forEach { (key, value) -> context.put(key, value) }
            data.put("context", context)

            // Its Unit result becomes this function's result, and a failed status ends in an
            // exception instead.
            apiRequest(
                jwtToken = jwtToken,
                baseUrl = baseUrl,
                path = path,
                data = data,
                debugPrint = config.debugPrint,
                onError = { response: Response ->
                    throw ConsentMaxApiException("Failed to update user choices: ${response.code} ${response.message}")
                },
                onSuccess = { _: Response ->
                    if (config.debugPrint) {
                        println("User choices updated")
                    }
                }
            )
        }
    }
}
