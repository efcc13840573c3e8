/*
 * Turns a two-argument function call into enabling or disabling the store's declaration, ignoring
 * the scope argument.
 */
package unnamed

class PreferenceSetter(val store: SettingsHolder) :
    Function2<PreferenceScope, Boolean, Unit> {
    override fun invoke(preferenceScope: PreferenceScope, value: Boolean) {
        implMethod(preferenceScope, value)
    }

    fun implMethod(preferenceScope: PreferenceScope, value: Boolean) {
        store.getDeclaration().setEnabled(value)
    }
}
