/*
 * Groups a volume level, a last position in milliseconds and two optional bitmaps.
 */
package com.lanlevio.chronodrive.model.category.kamino

import android.graphics.Bitmap

import unnamed.VolumeLevel

data class KaminoVideoState(
    val volumeLevel: VolumeLevel,
    val lastPositionMs: Long = 0L,
    val backgroundPicture: Bitmap?,
    val lastFrame: Bitmap?
)
