/*
 * Lists the setting scopes, each carrying a key string equal to its constant name.
 */
package com.lanlevio.chronodrive.datasources.settings.remote.models

enum class SettingScopeEnum(val key: String) {
    ALL("ALL"),
    ANDROID("ANDROID"),
}
