/*
 * Offers a magnifier modifier that adds a MagnifierElement only on API 28 or later, plus an SDK
 * check and a float equality that treats NaN as equal. The zoom, size, corner radius and elevation
 * arguments go into the element unchanged, including their NaN and Unspecified defaults. The
 * platform factory is the only value filled in, with qsb.a() when the caller passes none.
 */
package unnamed

import android.os.Build

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize

val MagnifierPositionInRoot =
    qhe<() -> Offset>(
        "MagnifierPositionInRoot",
    )

/** Equality check that treats NaN values as equal. */
fun Float.isEqualTo(other: Float): Boolean =
    if (this.isNaN() && other.isNaN()) true else this == other

/**
 * The default checks the running device, for example 27 gives false and 28 gives true.
 */
fun isSdkAtLeast(sdkVersion: Int = Build.VERSION.SDK_INT): Boolean =
    sdkVersion >= Build.VERSION_CODES.P

fun Modifier.magnifier(
    sourceCenter: (Density) -> Offset,
    magnifierCenter: ((Density) -> Offset)? = null,
    onSizeChanged: ((DpSize) -> Unit)? = null,
    zoom: Float = Float.NaN,
    useTextDefault: Boolean = false,
    size: DpSize = DpSize.Unspecified,
    cornerRadius: Dp = Dp.Unspecified,
    elevation: Dp = Dp.Unspecified,
    clippingEnabled: Boolean = true,
    platformMagnifierFactory: qsb? = null,
): Modifier =
    then(
        if (!isSdkAtLeast()) {
            // Chaining the empty Modifier leaves the receiver as it is on older devices.
            Modifier
        } else {
            val factory = platformMagnifierFactory ?: qsb.a()
            MagnifierElement(
                sourceCenter = sourceCenter,
                magnifierCenter = magnifierCenter,
                onSizeChanged = onSizeChanged,
                zoom = zoom,
                useTextDefault = useTextDefault,
                size = size,
                cornerRadius = cornerRadius,
                elevation = elevation,
                clippingEnabled = clippingEnabled,
                platformMagnifierFactory = factory,
            )
        },
    )
