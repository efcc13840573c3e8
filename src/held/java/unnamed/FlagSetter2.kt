/*
 * A callback taking a PreferenceScope and a Boolean that passes only the Boolean to flag.g().d.
 */
package unnamed

internal class FlagSetter2(private val flag: BooleanFlag) :
    Function2<PreferenceScope, Boolean, Unit> {
    override fun invoke(scope: PreferenceScope, enabled: Boolean) {
        flag.g().d(enabled)
    }
}
