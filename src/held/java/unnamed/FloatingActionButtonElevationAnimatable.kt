package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

/**
 * Animatable to control animating the elevation of a floating action button.
 */
private class FloatingActionButtonElevationAnimatable(
    var defaultElevation: Dp,
    var pressedElevation: Dp,
    var hoveredElevation: Dp,
    var focusedElevation: Dp,
) {
    // Previous `Interaction` used to determine how to animate to `currentInteraction`.
    private var previousInteraction: Interaction? = null
    private var currentInteraction: Interaction? = null

    private val elevationAnimatable = Animatable(defaultElevation, Dp.VectorConverter)

    val elevation: State<Dp>
        get() = elevationAnimatable.asState()

    /**
     * Animates the elevation towards the target for [to], starting from the previous interaction.
     */
    suspend fun animateElevation(to: Interaction?) {
        val visibility = targetElevation(target = to)
        // Set before animating, so a snap during a running animation targets the newest
        // interaction.
        currentInteraction = to
        try {
            // An animation starts only when the current target differs from the new target.
            if (elevationAnimatable.targetValue != visibility) {
                animateElevationTo(
                    animatable = elevationAnimatable,
                    target = visibility,
                    from = previousInteraction,
                    to = to,
                )
            }
        } finally {
            // Recorded in finally, so a cancelled animation still counts as reaching this
            // interaction, and the next animation starts from it.
            previousInteraction = to
        }
    }

    /**
     * Snap the elevation to match the target elevation, determined by [currentInteraction]
     */
    private suspend fun snapElevation() {
        val elevation = targetElevation(target = currentInteraction)
        if (elevationAnimatable.targetValue != elevation) {
            try {
                elevationAnimatable.snapTo(elevation)
            } finally {
                // Only updated when a snap actually happens.
                previousInteraction = currentInteraction
            }
        }
    }

    /**
     * Anything but press, hover or focus, including null or a release, falls back to the default
     * elevation.
     */
    private fun targetElevation(target: Interaction?): Dp =
        when (target) {
            is PressInteraction.Press -> pressedElevation
            is HoverInteraction.Enter -> hoveredElevation
            is FocusInteraction.Focus -> focusedElevation
            else -> defaultElevation
        }

    suspend fun updateElevations(
        defaultElevation: Dp,
        pressedElevation: Dp,
        hoveredElevation: Dp,
        focusedElevation: Dp,
    ) {
        this.defaultElevation = defaultElevation
        this.pressedElevation = pressedElevation
        this.hoveredElevation = hoveredElevation
        this.focusedElevation = focusedElevation
        // New elevations take effect at once, without animation, for whatever interaction is
        // current.
        snapElevation()
    }
}
