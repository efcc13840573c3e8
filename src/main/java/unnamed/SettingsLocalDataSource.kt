package unnamed

/** The settings kept on the device, each a flag under its key. */
interface SettingsLocalDataSource {
    fun enableSetting(key: String)

    fun enableSettings(keys: List<String>)

    fun disableSetting(key: String)

    fun isSettingEnabled(key: String): Boolean
}
