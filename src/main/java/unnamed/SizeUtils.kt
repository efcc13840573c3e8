package unnamed

import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp

// Packs the raw bits of both floats into one long, width in the high 32 bits
fun packSize(width: Float, height: Float): Long {
    val widthBits = width.toRawBits().toLong()
    val heightBits = height.toRawBits().toLong()
    // The mask stops a sign-extended height from overwriting the width bits.
    return (widthBits shl 32) or (heightBits and 0xFFFFFFFFL)
}

fun lerpFloat(start: Float, stop: Float, fraction: Float): Float {
    return lerp(start, stop, fraction).dp.value
}
