/*
 * Holds a map camera's center point and zoom level, with visible bounds that default to null.
 */
package com.lanlevio.chronodrive.compose.ui.store.store_locator.models

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

data class MapCameraInfo(val latLng: LatLng, val zoom: Float, val bounds: LatLngBounds? = null)
