/*
 * One setting made of a key, a scope and a value, each nullable and null by default.
 */
package com.lanlevio.chronodrive.datasources.settings.remote.models

data class SettingModel(
        val key: String? = null,
        val scope: String? = null,
        val value: SettingValue? = null,
) {
}
