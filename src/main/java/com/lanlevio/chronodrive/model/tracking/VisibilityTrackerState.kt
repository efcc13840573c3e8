/*
 * Holds Compose snapshot state for tracked items' layout coordinates, keyed by Int, and the
 * viewport's coordinates, so readers recompose when either changes.
 */
package com.lanlevio.chronodrive.model.tracking

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.LayoutCoordinates

class VisibilityTrackerState {
    val itemCoordinates: MutableMap<Int, LayoutCoordinates> = mutableStateMapOf()

    var viewportCoordinates: LayoutCoordinates? by mutableStateOf(null)
}
