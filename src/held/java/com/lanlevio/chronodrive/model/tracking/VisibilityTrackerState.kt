package com.lanlevio.chronodrive.model.tracking

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import unnamed.gu8

/**
 * Both fields are Compose snapshot state, so writes recompose whatever reads them.
 */
class VisibilityTrackerState {
    val itemCoordinates: MutableMap<Int, gu8> = mutableStateMapOf()

    var viewportCoordinates: gu8? by mutableStateOf(null)
}
