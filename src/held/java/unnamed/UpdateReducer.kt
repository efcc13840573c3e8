/*
 * Callable object; each invocation passes the scope, held store and value to DriveSettingsScreen.
 */
package unnamed

class UpdateReducer(private val store: SettingsHolder) : (PreferenceScope, ghb) -> Unit {

    fun reduce(updateScope: PreferenceScope, value: ghb) {
        DriveSettingsScreen(updateScope, store, value)
    }

    override fun invoke(p1: PreferenceScope, p2: ghb) {
        reduce(p1, p2)
    }
}
