/*
 * Stores each local setting as a boolean SharedPreferences entry, reached through the Dagger Lazy
 * on every call so the preferences are only created on first use; a key never written reads as
 * false.
 */
package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import dagger.Lazy

/** Each local setting is a boolean preference under its key. */
class SettingsLocalDataSourceImpl(
    private val lazyPreferences: Lazy<SharedPreferences>
) : SettingsLocalDataSource {

    override fun enableSetting(key: String) {
        lazyPreferences.get().edit { putBoolean(key, true) }
    }

    override fun enableSettings(keys: List<String>) {
        // All keys go into a single edit, so they are applied together rather than one by one.
        lazyPreferences.get().edit { keys.forEach { putBoolean(it, true) } }
    }

    override fun disableSetting(key: String) {
        lazyPreferences.get().edit { putBoolean(key, false) }
    }

    override fun isSettingEnabled(key: String): Boolean = lazyPreferences.get().getBoolean(key, false)
}
