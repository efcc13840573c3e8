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
 * Elevations are plain floats in dp. They are wrapped in Dp for the animation, which starts at the
 * default elevation.
 */
class ElevationAnimatable(
    private var defaultElevation: Float,
    private var pressedElevation: Float,
    private var hoveredElevation: Float,
    private var focusedElevation: Float,
) {
    private val animatable = Animatable(Dp(defaultElevation), Dp.VectorConverter)
    private var targetInteraction: Interaction? = null
    private var previousInteraction: Interaction? = null

    val elevation: State<Dp> get() = animatable.asState()

    suspend fun animateElevation(to: Interaction) {
        val target = getTargetElevation(to)
        // Stored before animating so snapElevation still targets this interaction if the animation
        // is cancelled.
        targetInteraction = to
        try {
            // Animate to the new target, taking the interaction that change the elevation
            // from the old elevation to the new value into account
            if (animatable.value.value != target) {
                animateElevationTo(animatable, target, previousInteraction, to)
            }
        } finally {
            // This runs in finally, so it is recorded even when the animation is cancelled or
            // skipped because the value already matches.
            previousInteraction = to
        }
    }

    /**
     * Returns the elevation for the given Interaction type.
     */
    private fun getTargetElevation(interaction: Interaction?): Float {
        // Any other interaction, including null, release, exit or unfocus, falls back to the
        // default elevation.
        return when (interaction) {
            is PressInteraction.Press -> pressedElevation
            is HoverInteraction.Enter -> hoveredElevation
            is FocusInteraction.Focus -> focusedElevation
            else -> defaultElevation
        }
    }

    /**
     * Snaps the elevation animation to the correct new target elevation.
     */
    suspend fun snapElevation() {
        val target = getTargetElevation(targetInteraction)
        // previousInteraction changes only when a snap actually happens.
        if (animatable.value.value != target) {
            try {
                animatable.snapTo(Dp(target))
            } finally {
                previousInteraction = targetInteraction
            }
        }
    }

    /**
     * Updates the current elevations, and immediately snaps to the new elevation, if necessary.
     */
    suspend fun updateElevations(
        defaultElevation: Float,
        pressedElevation: Float,
        hoveredElevation: Float,
        focusedElevation: Float,
    ) {
        // All values are replaced before snapping, so the snap uses the new elevation for the
        // current interaction.
        this.defaultElevation = defaultElevation
        this.pressedElevation = pressedElevation
        this.hoveredElevation = hoveredElevation
        this.focusedElevation = focusedElevation

        // Update the current values, in case we need to snap immediately to the new value
        snapElevation()
    }
}
