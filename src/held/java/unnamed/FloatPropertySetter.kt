/*
 * Ignores the scope and hands the float to target.setValue.
 */
package unnamed

class FloatPropertySetter(private val target: SettingsHolder) :
    Function2<PreferenceScope, Float, Unit> {
    override fun invoke(receiver: PreferenceScope, value: Float) {
        target.setValue(value)
    }
}
