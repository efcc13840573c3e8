package unnamed

import com.lanlevio.chronodrive.model.configuration.ConfigurationOption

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
}
