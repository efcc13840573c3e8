/*
 * Supplies the current date and time, optionally overridden by a date stored in SharedPreferences.
 * The override applies only when isDebugMode is true and the stored enabled flag is set. The
 * stored date is read once into an in-memory cache guarded by cacheLoaded, which the setters
 * either update or invalidate.
 */
package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import dagger.Lazy
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

class DebugDateConfig(private val lazyPreferences: Lazy<SharedPreferences>) : DateManager {
    private val isDebugMode = !Utils.isSupported()
    /**
     * Preferences come from the Dagger Lazy on first use, not at construction.
     */
    private val preferences: SharedPreferences by lazy { lazyPreferences.get() }

    private var cachedDateTime: LocalDateTime? = null
    /**
     * True once cachedDateTime reflects storage, including a null result; false makes
     * loadSelectedDateTime read the preferences again.
     */
    private var cacheLoaded = false


    override fun setSelectedDateTime(dateTime: LocalDateTime) {
        if (!isDebugMode) {
            Logger.warn("setSelectedLocalDateTime called in release mode - ignoring")
            return
        }
        cachedDateTime = dateTime
        cacheLoaded = true

        // The date is stored as epoch milliseconds in the system zone, so anything finer than a
        // millisecond is dropped when it is read back.
        val timestamp = dateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        preferences.edit {
            putLong("debug_date_config_selected_date", timestamp)
        }
    }

    override fun clearDebugDate() {
        // This is not gated by debug mode; cacheLoaded stays true, so later reads return null
        // without touching the preferences.
        cachedDateTime = null
        cacheLoaded = true
        preferences.edit {
            remove("debug_date_config_selected_date")
            remove("debug_date_config_feature_enabled")
        }

    }

    override fun getSelectedDateTime(): LocalDateTime? = loadSelectedDateTime()

    override fun getCurrentDate(): LocalDate = getCurrentDateTime().toLocalDate()


    override fun setFeatureEnabled(isEnabled: Boolean) {
        preferences.edit { putBoolean("debug_date_config_feature_enabled", isEnabled) }
        // The cached date depends on the enabled flag, so the next read reloads both keys.
        cacheLoaded = false
    }

    override fun isFeatureEnabled(): Boolean? = preferences.getBoolean("debug_date_config_feature_enabled", false)

    override fun getCurrentDateTime(): LocalDateTime {
        if (isDebugMode && isFeatureEnabled() == true) {
            // Falls back to the real clock when no date is stored.
            return loadSelectedDateTime() ?: LocalDateTime.now()
        }
        return LocalDateTime.now()
    }

    private fun loadSelectedDateTime(): LocalDateTime? {
        if (cacheLoaded) return cachedDateTime

        val enabled = preferences.getBoolean("debug_date_config_feature_enabled", false)
        val timestamp = preferences.getLong("debug_date_config_selected_date", -1L)

        // -1 is the default for a missing key, and the stored date is ignored while the enabled
        // flag is off.
        cachedDateTime =
            if (timestamp != -1L && enabled) {
                LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneId.systemDefault())
            } else null

        cacheLoaded = true
        return cachedDateTime
    }


}
