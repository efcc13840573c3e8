/*
 * Adapts a GoogleMap into a two-argument function so a nullable map style can be used as a
 * preference setter. The scope argument is ignored.
 */
package unnamed

import com.google.android.gms.maps.model.MapStyleOptions

class MapStyleSetter(
    val googleMap: GoogleMap
) : Function2<PreferenceScope, MapStyleOptions?, Unit> {
    fun setMapStyle(scope: PreferenceScope, mapStyle: MapStyleOptions?) {
        googleMap.applyMapStyle(mapStyle)
    }

    override fun invoke(
        scope: PreferenceScope,
        value: MapStyleOptions?
    ) = setMapStyle(scope, value)
}
