/*
 * Wraps target.setFlag as a (PreferenceScope, Boolean) function; the scope argument goes unused.
 */
package unnamed

class FlagSetter(private val target: SettingsHolder) : Function2<PreferenceScope, Boolean, Unit> {
    override operator fun invoke(_context: PreferenceScope, flag: Boolean) {
        target.setFlag(flag)
    }
}
