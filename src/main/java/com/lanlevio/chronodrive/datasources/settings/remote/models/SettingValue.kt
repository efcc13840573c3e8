/*
 * Holds the possible payload fields of a setting, each nullable and null by default, so any subset
 * may be present.
 */
package com.lanlevio.chronodrive.datasources.settings.remote.models

data class SettingValue(
        val date: String? = null,
        val currentLevel: Int? = null,
        val periodId: String? = null,
        val categoryIds: List<String>? = null,
) {
}
