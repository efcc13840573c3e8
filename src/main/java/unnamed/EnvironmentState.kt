package unnamed

import com.lanlevio.chronodrive.model.configuration.ConfigurationOption

/** The environment picker: the configuration's environments and the one chosen. */
data class EnvironmentState(
    val environments: List<ConfigurationOption> = emptyList(),
    val selectedEnvironment: ConfigurationOption? = null,
)
