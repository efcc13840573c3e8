/*
 * Wraps a play-services MapView in Compose. A single MapView is created once and kept, and a
 * DisposableEffect drives its lifecycle. Each update fetches the GoogleMap again, redraws every
 * marker and registers the listeners afresh. The listeners call the caller's latest callbacks
 * through rememberUpdatedState holders. A one-slot remembered array makes sure each distinct
 * camera request is applied only once.
 */
package unnamed

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.lanlevio.chronodrive.compose.ui.store.store_locator.models.MapCameraInfo
import com.lanlevio.chronodrive.model.sites.SiteContent

/**
 * The stores on the served Google map (play-services-maps MapView): one marker per site, the
 * selected one highlighted; a marker tap selects its site (when drive is available), a tap on the map
 * clears the selection, the camera follows [cameraInfo] and reports its bounds when it stops.
 * Without Google Play services (tests) the map draws nothing and never loads.
 */
@Composable
fun StoreLocatorMap(
    modifier: Modifier = Modifier,
    cameraInfo: MapCameraInfo?,
    sites: Map<String, SiteContent>,
    isDriveAvailable: Boolean,
    selectedStore: SiteContent?,
    onSiteSelected: (SiteContent?) -> Unit,
    onMapLoaded: () -> Unit,
    onCameraPositionChange: (LatLngBounds) -> Unit,
    onMapInteraction: () -> Unit,
) {
    val context = LocalContext.current
    // The view is kept across recompositions and given an empty Bundle, so no saved map state is
    // restored. onCreate has to run before the onStart and onResume calls below.
    val mapView = remember { MapView(context).apply { onCreate(Bundle()) } }
    // Mutable one-slot holder, not Compose state, so writing to it never causes a recomposition.
    // It starts as null, so the first non-null cameraInfo always moves the camera.
    val appliedCameraInfo = remember { arrayOfNulls<MapCameraInfo>(1) }
    // Listeners registered inside getMapAsync read these holders, so a tap always reaches the
    // callback from the latest composition.
    val currentOnSiteSelected = rememberUpdatedState(onSiteSelected)
    val currentOnMapLoaded = rememberUpdatedState(onMapLoaded)
    val currentOnCameraPositionChange = rememberUpdatedState(onCameraPositionChange)
    val currentOnMapInteraction = rememberUpdatedState(onMapInteraction)
    // The key is the remembered mapView, so this runs once: start and resume on entry, then pause,
    // stop and destroy in reverse order on leaving.
    DisposableEffect(mapView) {
        mapView.onStart()
        mapView.onResume()
        onDispose {
            mapView.onPause()
            mapView.onStop()
            mapView.onDestroy()
        }
    }
    // factory hands back the view that already exists. update runs again whenever a parameter it
    // reads changes, so markers and listeners always reflect the current arguments.
    AndroidView(
        modifier = modifier.fillMaxSize(),
        factory = { mapView },
        update = { view ->
            view.getMapAsync { map: GoogleMap ->
                map.clear()
                // map.clear() has already removed the earlier markers, so the markers drawn here
                // match sites exactly. The site whose id equals the selected store's gets azure
                // and every other site gets red.
                sites.values.forEach { site ->
                    val marker = map.addMarker(
                        MarkerOptions()
                            .position(site.latLng())
                            .title(site.name)
                            .icon(
                                BitmapDescriptorFactory.defaultMarker(
                                    if (site.id == selectedStore?.id) BitmapDescriptorFactory.HUE_AZURE else BitmapDescriptorFactory.HUE_RED
                                )
                            )
                    )
                    // The marker carries its site so the click listener can recover it; the safe
                    // call skips a null marker.
                    marker?.tag = site
                }
                // When isDriveAvailable is false, marker taps select nothing. Returning true
                // consumes the tap, which stops the map's default info window and camera centring.
                map.setOnMarkerClickListener { marker ->
                    if (isDriveAvailable) currentOnSiteSelected.value(marker.tag as? SiteContent)
                    true
                }
                map.setOnMapClickListener { currentOnSiteSelected.value(null) }
                // Only gesture-driven moves count as interaction, so the moveCamera call below
                // does not trigger onMapInteraction.
                map.setOnCameraMoveStartedListener { reason ->
                    if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) currentOnMapInteraction.value()
                }
                map.setOnCameraIdleListener {
                    // Fires each time the camera stops, after gestures and after moveCamera alike.
                    currentOnCameraPositionChange.value(map.projection.visibleRegion.latLngBounds)
                }
                map.setOnMapLoadedCallback { currentOnMapLoaded.value() }
                // The camera moves only when cameraInfo differs from the last applied value
                // (compared with !=). For example, a recomposition that passes the same info again
                // leaves the user's panning alone.
                cameraInfo?.takeIf { it != appliedCameraInfo[0] }?.let { info ->
                    appliedCameraInfo[0] = info
                    val bounds = info.bounds
                    // Bounds take precedence over centre and zoom. Padding 0 fits the bounds to
                    // the view's edges.
                    map.moveCamera(
                        if (bounds != null) CameraUpdateFactory.newLatLngBounds(bounds, 0)
                        else CameraUpdateFactory.newLatLngZoom(info.latLng, info.zoom)
                    )
                }
            }
        },
    )
}
