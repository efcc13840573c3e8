package unnamed

import com.lanlevio.chronodrive.model.configuration.ConfigurationOption
import com.prividex.consentmax.model.ConsentMAXBaseUrl

/**
 * The environment the app talks to: the selected configuration option, where the remote
 * configuration is fetched, and the sign-in and CMS settings of that environment.
 */
interface ChronodriveEnvironmentManager {

    /** The selected environment option (production unless one was chosen). */
    val configuration: ConfigurationOption

    /** Base URL of the configuration service (GET v1/platforms/android/configs/latest). */
    val configurationBaseUrl: String

    /** The sign-in service's domain. */
    val baseUrl: String

    val scheme: String

    val redirectUrl: String

    val apiKey: String

    /** Base URL of the static host that product image paths are relative to. */
    val imagesBaseUrl: String

    fun getClientId(): String

    /** The environment name the CMS is asked for. */
    fun getEnvironment(): String

    fun getAccessToken(): String

    fun setEnvironment(environment: ConfigurationOption)

    /** Where the consent service (ConsentMAX) of this environment is. */
    fun getPrividexBaseUrl(): ConsentMAXBaseUrl

    /** Whether the consent dialog is shown even when the service does not ask for it. */
    fun isForceDisplay(): Boolean

    /** The secret the consent token is signed with. */
    fun getConsentSecret(): String

    /** The environment's Prediggo id, the first path segment of its calls. */
    fun getEnvironmentId(): String

    /** The Kamino add-to-basket (ABP) beacon URL. */
    fun getKaminoAbpUrl(): String
}
