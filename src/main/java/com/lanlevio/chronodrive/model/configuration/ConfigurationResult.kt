/*
 * Result that either carries a Configuration or marks the version as blocked, with no data.
 */
package com.lanlevio.chronodrive.model.configuration

sealed class ConfigurationResult {
    data class Success(val configuration: Configuration) : ConfigurationResult()
    data object BlockedVersion: ConfigurationResult()
}
