package unnamed

import com.prividex.consentmax.model.ConsentMAXBaseUrl
import org.json.JSONObject

/**
 * How the app asks for the consent dialog: which consent service (environment), the context of the
 * request (page), what the dialog must list, whether a choice is required before it closes, and
 * the user data sent along (none unless given).
 */
class ConsentConfig(
    val contextProvider: ContextProvider?,
    val requireUserChoice: Boolean?,
    val debugPrint: Boolean,
    val shouldForceDisplay: Boolean,
    val displayAllRetailerChoices: Boolean,
    val displayAllCrossChoices: Boolean,
    val environment: ConsentMAXBaseUrl,
    val disableTealiumTag: Boolean,
    val user: Map<String, String> = emptyMap(),
) {
    fun userData(): JSONObject = JSONObject(user)
}

/**
 * The page of the app the dialog is asked from, sent as the request context.
 */
class ContextProvider(val page: String, val pageType: String) {
    val context: Map<String, String>
        get() = mapOf("page" to page, "page_type" to pageType)
}

/** The channel the consent is collected on. */
enum class ConsentChannel {
    APP
}

class ConsentMaxApiException(message: String) : Exception(message)
