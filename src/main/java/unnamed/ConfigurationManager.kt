package unnamed

import com.lanlevio.chronodrive.model.configuration.ConfigurationEndpointType
import com.lanlevio.chronodrive.model.configuration.ConfigurationOption

/**
 * Loads the remote configuration, keeps the selected environment option and gives the URL of each
 * endpoint type.
 */
interface ConfigurationManager {

    fun getEnvironments(): List<ConfigurationOption>

    suspend fun loadConfiguration(siteId: String?)

    fun setEnvironment(configurationOption: ConfigurationOption)

    suspend fun isUpdateRequired(): Boolean

    fun getSelectedOption(): ConfigurationOption

    fun getEndpointUrl(type: ConfigurationEndpointType, query: String? = null): String

    /** Loads the configuration again when the one in use was not loaded from the server for [siteId]. */
    suspend fun checkSite(siteId: String?)

    /**
     * True when the last [checkSite] found the server's configuration for its site already checked
     * (not the first check since a launch or a site change).
     */
    fun isReady(): Boolean
}
