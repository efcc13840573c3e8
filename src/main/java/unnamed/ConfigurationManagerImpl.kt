/*
 * Keeps the app's configuration. Each load fetches a configuration for a site from the server and
 * falls back to a JSON asset bundled with the app if the fetch fails. The result is cached, its
 * headers and endpoints are pushed into the API service manager, and the authentication repository
 * is then told to reload. The selected environment option is held in memory and saved as JSON in
 * SharedPreferences. It decides which settings entry supplies each webview URL that getEndpointUrl
 * later returns. checkSite reloads when needed and flips the ready flag, so the first check after
 * any load reports not ready.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.lanlevio.chronodrive.model.configuration.Configuration
import com.lanlevio.chronodrive.model.configuration.ConfigurationEndpoint
import com.lanlevio.chronodrive.model.configuration.ConfigurationEndpointType
import com.lanlevio.chronodrive.model.configuration.ConfigurationOption
import com.lanlevio.chronodrive.model.configuration.ConfigurationSettings
import dagger.Lazy
import kotlin.coroutines.cancellation.CancellationException

internal class ConfigurationManagerImpl(
    appContext: Context,
    private var chronodriveApiServiceManager: ApiServiceManager,
    private val lazyPreferences: Lazy<SharedPreferences>,
    private var authenticationRepository: AuthenticationRepository
) : ConfigurationManager {

    /**
     * Filled from preferences on the first readSelectedOption call, and replaced by
     * setEnvironment.
     */
    private var selectedOption: ConfigurationOption? = null
    /**
     * Set by applyConfiguration on every load, or lazily to the bundled configuration by
     * getCurrentConfiguration.
     */
    private var cachedConfiguration: Configuration? = null
    /**
     * The asset is parsed at most once. Later failed loads reuse this value without reading the
     * asset again.
     */
    private val defaultConfigurationLazy = lazy {
        readBundledConfiguration(appContext)
    }
    /**
     * Filled by registerEndpoint while endpoints are built. This class only adds or overwrites
     * entries here.
     */
    private val endpointUrls = HashMap<ConfigurationEndpointType, String>()
    /** The site the server's configuration in use was loaded for; unset while the bundled one is used. */
    private var loadedSiteId: String? = null
    /**
     * True only when the last load came from the server. While it is false, every checkSite call
     * reloads.
     */
    private var remoteLoaded = false
    /**
     * Whether checkSite ran since the last load (the launch's, or its own for another site), and
     * whether its last call found so.
     */
    private var siteChecked = false
    /**
     * Returned by isReady and assigned only in checkSite.
     */
    private var ready = false

    /**
     * Resolves the dagger Lazy on first access and memoizes it through Kotlin lazy.
     */
    private val preferencesLazy = lazy {
        lazyPreferences.get()
    }

    override fun getEnvironments(): List<ConfigurationOption> = getCurrentConfiguration().options


    override suspend fun loadConfiguration(siteId: String?) {
        val config = try {
            fetchRemoteConfiguration(siteId).also { remoteLoaded = true }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            Logger.error("Configuration load error $throwable")
            remoteLoaded = false
            getDefaultConfiguration()
        }
        // Recorded even on fallback. checkSite still reloads in that case, because remoteLoaded is
        // false.
        loadedSiteId = siteId
        // Reset so the next checkSite reports not ready.
        siteChecked = false
       applyConfiguration(config)
    }

    override suspend fun checkSite(siteId: String?) {
        // Example: after a successful load for "A", checkSite("A") skips the reload and sets ready
        // false, and a second checkSite("A") sets it true. checkSite("B") reloads and resets
        // siteChecked, so ready is false again. If server loads keep failing, every call reloads
        // and ready stays false.
        if (!remoteLoaded || siteId != loadedSiteId) {
            loadConfiguration(siteId)
        }
        // The first check after a load is not ready, so the caller refreshes its data once.
        ready = siteChecked
        siteChecked = true
    }

    override fun isReady(): Boolean = ready

    override fun setEnvironment(configurationOption: ConfigurationOption) {
        selectedOption = configurationOption
        saveSelectedOption()
    }

    override suspend fun isUpdateRequired(): Boolean {
        val configuration = getCurrentConfiguration()
        // Uses the bundled configuration's minimum version if nothing has been loaded yet.
        return !Utils.isVersionAtLeast(configuration.getMinimumVersion())
    }

    override fun getSelectedOption(): ConfigurationOption {
        return readSelectedOption()
    }

    override fun getEndpointUrl(type: ConfigurationEndpointType, query: String?): String {
        // Tries the URL registered for the type first. Otherwise it takes the GENERIC URL with the
        // type's path appended, and if neither exists it returns an empty string.
        val url = endpointUrls[type]
            ?: endpointUrls[ConfigurationEndpointType.GENERIC]?.plus(type.path)
            ?: ""

        return when (type) {
            ConfigurationEndpointType.PRODUCT_PAGE -> {
                url.replace("*", query.orEmpty(), true)
            }

            ConfigurationEndpointType.ORDER_DETAIL -> {
                url.replace("*", query.orEmpty(), true)
            }

            else -> url
        }
    }

    private suspend fun fetchRemoteConfiguration(siteId: String?): Configuration {
        // Exceptions are not caught here. They reach loadConfiguration, which falls back to the
        // bundled file.
        val configuration = chronodriveApiServiceManager.configurationService.getConfigFile(siteId)
        Logger.info("Configuration loaded")
        return configuration
    }

    private fun getCurrentConfiguration(): Configuration {
        // Before any load, this caches the bundled configuration.
        return cachedConfiguration ?: getDefaultConfiguration().also { cachedConfiguration = it }
    }

    // Exact match first, then QLFX (never for staging), then production.
    private fun findSettingsForEnvironment(
        settings: List<ConfigurationSettings>,
        environment: ConfigurationOption
    ): ConfigurationSettings? {
        // Example: environment code "DEV" with entries only for QLFX and PROD. A non-staging
        // environment gets QLFX and a staging one gets PROD. If nothing matches, the result is
        // null and the type is not registered.
        return settings.firstOrNull { it.option == environment.code }
            ?: settings.firstOrNull { it.option == QLFX_ENVIRONMENT_OPTION }
                ?.takeIf { !environment.isStaging }
            ?: settings.firstOrNull { it.option == PRODUCTION_ENVIRONMENT_OPTION }
    }

    private fun getSelectedHeaders(): HashMap<String, String>? {
        // Yields null when no option in the current configuration has the selected code, or when
        // that option has no headers.
        return getCurrentConfiguration().options.find {
            it.code == readSelectedOption().code
        }?.headers
    }

    private fun readSelectedOption(): ConfigurationOption {
        // Preferences are read only until the parsed option is memoized; after that, only
        // setEnvironment changes it.
        return selectedOption
            ?: ConfigurationOption.fromJson(
                getPreferences().getString(PREF_KEY_SELECTED_OPTION, null)
            ).also { selectedOption = it }
    }

    private fun saveSelectedOption() {
        // The androidx edit extension applies asynchronously by default, so the write is not
        // committed when this returns.
        getPreferences().edit {
            putString(PREF_KEY_SELECTED_OPTION, selectedOption?.toJson())
        }
    }

    private fun getDefaultConfiguration(): Configuration {
        return defaultConfigurationLazy.value
    }

    private fun setCachedConfiguration(value: Configuration?) {
        cachedConfiguration = value
    }

    private fun getPreferences(): SharedPreferences {
        return preferencesLazy.value
    }

    private fun readBundledConfiguration(context: Context): Configuration {
        // The reader is closed by use. A missing asset or bad JSON throws, and because this also
        // runs inside the fallback catch, that exception escapes loadConfiguration.
        val raw = context.assets.open(CONFIG_FILE_NAME)
            .bufferedReader()
            .use { it.readText() }
        return Gson().fromJson(raw, Configuration::class.java)
    }

    private fun registerEndpoint(
        type: ConfigurationEndpointType,
        settings: List<ConfigurationSettings>
    ) {
        // Matches the settings against the selected environment. When nothing matches, any URL
        // already stored for the type is kept.
        val selectedOption = findSettingsForEnvironment(
            settings = settings,
            environment = readSelectedOption()
        )
        if (selectedOption != null) {
            endpointUrls[type] = selectedOption.url(type)
        }
    }

    private suspend fun applyConfiguration(config: Configuration){
        // The cache must be set first, because getSelectedHeaders reads the new configuration.
        // Arguments are evaluated in order, so the headers are read before buildEndpoints fills
        // endpointUrls. Authentication reloads only after the service manager is configured.
        setCachedConfiguration(config)
        chronodriveApiServiceManager.configure(
            selectedHeaders = getSelectedHeaders(),
            endPoints = buildEndpoints(config)
        )
        authenticationRepository.reloadConfiguration()
    }

    /**
     * Builds one endpoint for each of the 18 listed types from the configuration paths. Some types
     * share a path: PRODUCTS_CATEGORY uses the categories path, and three customer types use the
     * customers path.
     */
    private fun buildEndpoints(configuration: Configuration): List<ConfigurationEndpoint> {
        val paths = configuration.paths
        return mutableListOf<ConfigurationEndpoint>().apply {
            addAll(
                listOf(
                    ConfigurationEndpoint.fromPath(
                        ConfigurationEndpointType.CITIES,
                        paths.cities,
                        readSelectedOption(),
                    ),
                    ConfigurationEndpoint.fromPath(
                        ConfigurationEndpointType.CATEGORIES,
                        paths.categories,
                        readSelectedOption(),
                    ),
                    ConfigurationEndpoint.fromPath(
                        ConfigurationEndpointType.SEARCH_SUGGESTION,
                        paths.searchSuggestion,
                        readSelectedOption(),
                    ),
                    ConfigurationEndpoint.fromPath(
                        ConfigurationEndpointType.SITES,
                        paths.sites,
                        readSelectedOption(),
                    ),
                    ConfigurationEndpoint.fromPath(
                        ConfigurationEndpointType.PRODUCTS_CATEGORY,
                        paths.categories,
                        readSelectedOption(),
                    ),
                    ConfigurationEndpoint.fromPath(
                        ConfigurationEndpointType.PRODUCTS,
                        paths.products,
                        readSelectedOption(),
                    ),
                    ConfigurationEndpoint.fromPath(
                        ConfigurationEndpointType.CUSTOMERS,
                        paths.customers,
                        readSelectedOption(),
                    ),
                    ConfigurationEndpoint.fromPath(
                        ConfigurationEndpointType.CUSTOMERS_CARTS,
                        paths.customers,
                        readSelectedOption(),
                    ),
                    ConfigurationEndpoint.fromPath(
                        ConfigurationEndpointType.CUSTOMERS_DELIVERY,
                        paths.customers,
                        readSelectedOption(),
                    ),
                    ConfigurationEndpoint.fromPath(
                        ConfigurationEndpointType.CMS,
                        paths.cms,
                        readSelectedOption(),
                    ),
                    ConfigurationEndpoint.fromPath(
                        ConfigurationEndpointType.CART,
                        paths.cart,
                        readSelectedOption(),
                    ),
                    ConfigurationEndpoint.fromPath(
                        ConfigurationEndpointType.SLOTS,
                        paths.slots,
                        readSelectedOption(),
                    ),
                    ConfigurationEndpoint.fromPath(
                        ConfigurationEndpointType.FAVORITE_PRODUCTS,
                        paths.favoriteProducts,
                        readSelectedOption(),
                    ),
                    ConfigurationEndpoint.fromPath(
                        ConfigurationEndpointType.DELIVERIES,
                        paths.deliveries,
                        readSelectedOption(),
                    ),
                    ConfigurationEndpoint.fromPath(
                        ConfigurationEndpointType.SHOPPING_LIST,
                        paths.shoppingList,
                        readSelectedOption(),
                    ),
                    ConfigurationEndpoint.fromPath(
                        ConfigurationEndpointType.MISSING_PRODUCT_SUGGESTIONS,
                        paths.missingProductSuggestion,
                        readSelectedOption(),
                    ),
                    ConfigurationEndpoint.fromPath(
                        ConfigurationEndpointType.ORDERS,
                        paths.orders,
                        readSelectedOption(),
                    ),
                    ConfigurationEndpoint.fromPath(
                        ConfigurationEndpointType.CONTACTS,
                        paths.contacts,
                        readSelectedOption(),
                    ),
                ),
            )

            // For each enum type, looks up webview settings by its path with a leading slash
            // first, then without one. For example, path "cart" tries "/cart", then "cart". A
            // match only registers a URL and adds nothing to the returned list.
            ConfigurationEndpointType.entries.forEach { endpoint ->
                val legacyConfigPath = endpoint.path
                val webviewPath = configuration.webviewsPaths?.get("/$legacyConfigPath")
                    ?: configuration.webviewsPaths?.get(legacyConfigPath)
                webviewPath?.let { registerEndpoint(endpoint, it) }
            }
        }
    }

    companion object {
        /**
         * Compared with the option field of each settings entry when choosing an environment.
         */
        private const val PRODUCTION_ENVIRONMENT_OPTION = "PROD"
        private const val QLFX_ENVIRONMENT_OPTION = "QLFX"
        private const val PREF_KEY_SELECTED_OPTION = "PREF_SELECTED_ENVIRONMENT_OPTION"
        private const val CONFIG_FILE_NAME = "configuration/config_ws.json"
    }
}
