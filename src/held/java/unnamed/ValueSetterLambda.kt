/*
 * Wraps a SettingsHolder as a function that stores the value and ignores the scope.
 */
package unnamed

class ValueSetterLambda(
	@JvmField val setValue: SettingsHolder,
) : Function2<PreferenceScope, PreferenceValue, Unit> {

	override fun invoke(scope: PreferenceScope, value: PreferenceValue) {
		setValue.setValue(value)
	}

}
