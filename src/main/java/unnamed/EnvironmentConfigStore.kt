/*
 * Reads and writes the app's environment settings in shared preferences that are only obtained on
 * first use. Each property reads its key again on every access, so a value written to preferences
 * shows at the next read without any cache to refresh. Blank stored strings count as absent and
 * fall back to each value's default. The consent service address and the beacon address are
 * derived from the stored configuration URL when there is one.
 */
package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import com.lanlevio.chronodrive.model.configuration.ConfigurationOption
import com.lanlevio.chronodrive.model.configuration.ConfigurationSettings
import com.prividex.consentmax.model.ConsentMAXBaseUrl
import com.prividex.consentmax.model.PrividexBaseURL
import dagger.Lazy

/**
 * Keeps the environment in the app's preferences. The selected option is stored under the key
 * [ConfigurationManagerImpl] reads too; every other value has its own key and, when absent, its
 * default: the configuration service at the default API base, empty sign-in and CMS values.
 */
class EnvironmentConfigStore(
    private val lazyPreferences: Lazy<SharedPreferences>
) : ChronodriveEnvironmentManager {

    /**
     * The Lazy defers getting the preferences until the first read or write; every access goes
     * through get().
     */
    private val preferences: SharedPreferences
        get() = lazyPreferences.get()

    /**
     * Parsed from the stored JSON on each access, so a setEnvironment call shows at the next read.
     */
    override val configuration: ConfigurationOption
        get() = ConfigurationOption.fromJson(preferences.getString(PREF_SELECTED_ENVIRONMENT_OPTION, null))

    override val configurationBaseUrl: String
        get() = read(PREF_CONFIGURATION_URL, ConfigurationSettings().baseUrl)

    override val baseUrl: String
        get() = read(PREF_IDENTITY_DOMAIN)

    override val scheme: String
        get() = read(PREF_IDENTITY_SCHEME)

    override val redirectUrl: String
        get() = read(PREF_IDENTITY_REDIRECT_URL)

    override val apiKey: String
        get() = read(PREF_CMS_API_KEY)

    override val imagesBaseUrl: String
        get() = read(PREF_IMAGES_URL, "https://static1.shop.example/")

    override fun getClientId(): String = read(PREF_IDENTITY_CLIENT_ID)

    /**
     * Falls back to the selected option's code in lower case, e.g. code PROD gives prod.
     */
    override fun getEnvironment(): String = read(PREF_CMS_ENVIRONMENT, configuration.code.lowercase())

    override fun getAccessToken(): String = read(PREF_CMS_ACCESS_TOKEN)

    override fun setEnvironment(environment: ConfigurationOption) {
        preferences.edit { putString(PREF_SELECTED_ENVIRONMENT_OPTION, environment.toJson()) }
    }

    /**
     * With a configuration URL set (a run on this machine), the consent service is the one under
     * that server's consent/ path; otherwise the consent service of the selected option.
     */
    override fun getPrividexBaseUrl(): ConsentMAXBaseUrl {
        val base = read(PREF_CONFIGURATION_URL).trimEnd('/')
        if (base.isEmpty()) {
            // Any option code other than PROD selects the pre-production consent service.
            return if (configuration.code == "PROD") PrividexBaseURL.PROD else PrividexBaseURL.PREPROD
        }
        return object : ConsentMAXBaseUrl {
            /**
             * The domain drops the scheme by keeping what follows the first "://"; a base without
             * one is kept whole by substringAfter.
             */
            override val domain: String = base.substringAfter("://")
            override val apiUrl: String = "$base/consent/api/v1/"
        }
    }

    override fun isForceDisplay(): Boolean = preferences.getBoolean(PREF_CONSENT_FORCE_DISPLAY, false)

    override fun getConsentSecret(): String = read(PREF_CONSENT_SECRET)

    override fun getEnvironmentId(): String = read(PREF_PREDIGGO_ENVIRONMENT_ID, configuration.code.lowercase())

    /**
     * Defaults to the beacon path under the configuration URL, which itself defaults to the
     * configuration service's default base URL.
     */
    override fun getKaminoAbpUrl(): String = read(PREF_KAMINO_ABP_URL, "${configurationBaseUrl.trimEnd('/')}/kamino/beacon/abp")

    /**
     * takeIf turns a stored blank string into null, so a blank value and a missing key both give
     * the default.
     */
    private fun read(key: String, default: String = ""): String =
        preferences.getString(key, null)?.takeIf { it.isNotBlank() } ?: default

    companion object {
        /**
         * These key strings are what the preferences file holds; renaming one makes the next read
         * miss its stored value and return the default.
         */
        const val PREF_SELECTED_ENVIRONMENT_OPTION = "PREF_SELECTED_ENVIRONMENT_OPTION"
        const val PREF_CONFIGURATION_URL = "PREF_ENVIRONMENT_CONFIGURATION_URL"
        const val PREF_IDENTITY_DOMAIN = "PREF_ENVIRONMENT_IDENTITY_DOMAIN"
        const val PREF_IDENTITY_CLIENT_ID = "PREF_ENVIRONMENT_IDENTITY_CLIENT_ID"
        const val PREF_IDENTITY_SCHEME = "PREF_ENVIRONMENT_IDENTITY_SCHEME"
        const val PREF_IDENTITY_REDIRECT_URL = "PREF_ENVIRONMENT_IDENTITY_REDIRECT_URL"
        const val PREF_CMS_API_KEY = "PREF_ENVIRONMENT_CMS_API_KEY"
        const val PREF_CMS_ACCESS_TOKEN = "PREF_ENVIRONMENT_CMS_ACCESS_TOKEN"
        const val PREF_CMS_ENVIRONMENT = "PREF_ENVIRONMENT_CMS_ENVIRONMENT"
        const val PREF_IMAGES_URL = "PREF_ENVIRONMENT_IMAGES_URL"
        const val PREF_CONSENT_FORCE_DISPLAY = "PREF_ENVIRONMENT_CONSENT_FORCE_DISPLAY"
        const val PREF_CONSENT_SECRET = "PREF_ENVIRONMENT_CONSENT_SECRET"
        const val PREF_PREDIGGO_ENVIRONMENT_ID = "PREF_ENVIRONMENT_PREDIGGO_ID"
        const val PREF_KAMINO_ABP_URL = "PREF_ENVIRONMENT_KAMINO_ABP_URL"
    }
}
