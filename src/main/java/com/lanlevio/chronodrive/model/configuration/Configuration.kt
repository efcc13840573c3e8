/*
 * Holds the parsed app configuration; getMinimumVersion substitutes 8.0.0 whenever
 * minimumAppVersion is null, so callers always get a version string.
 */
package com.lanlevio.chronodrive.model.configuration

data class Configuration(
        val version: String,
        var minimumAppVersion: String?,
        val options: List<ConfigurationOption>,
        val paths: ConfigurationPaths,
        val webviewsPaths: HashMap<String, List<ConfigurationSettings>>?
) {
    fun getMinimumVersion(): String {
        return minimumAppVersion ?: "8.0.0"
    }
}
