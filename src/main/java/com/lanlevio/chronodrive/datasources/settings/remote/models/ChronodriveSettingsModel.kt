/*
 * Wraps the settings list, which defaults to empty but may still be null.
 */
package com.lanlevio.chronodrive.datasources.settings.remote.models

data class ChronodriveSettingsModel(
        val settings: List<SettingModel>? = emptyList(),
)
