/*
 * Adapter that ignores its PreferenceScope argument and passes the bounds to the held
 * SettingsHolder.
 */
package unnamed

import com.google.android.gms.maps.model.LatLngBounds

internal class BoundsSetterFunction(
    private val target: SettingsHolder
) : Function2<PreferenceScope, LatLngBounds, Unit> {
    override fun invoke(scope: PreferenceScope, bounds: LatLngBounds) {
        target.setLatLngBounds(bounds)
    }
}
