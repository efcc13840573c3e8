/*
 * Suspends while passing the current arrow center, radius, inner flag and box size to onTap with a
 * new ClockAnimationSpec; state values are read once when called.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal suspend fun ClockTextAnimation(
    clockState: ClockState,
    radius: Float,
    isInner: Boolean,
    arrowCenter: MutableState<Offset>,
    boxSize: MutableState<PackedSize>,
) {
    onTap(
        clockState,
        arrowCenter.value.x,
        arrowCenter.value.y,
        radius,
        isInner,
        boxSize.value,
        ClockAnimationSpec()
    )
}
