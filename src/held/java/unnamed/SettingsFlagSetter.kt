/*
 * A function object that ignores the scope and stores the boolean in host's settingsFlag.
 */
package unnamed

public class SettingsFlagSetter(public val host: SettingsHolder) : (PreferenceScope, Boolean) -> Unit {
    public fun applyFlag(scope: PreferenceScope, value: Boolean) {
        host.settingsFlag().setValue(value)
    }

    public override operator fun invoke(p1: PreferenceScope, p2: Boolean) {
        applyFlag(p1, p2)
    }
}
