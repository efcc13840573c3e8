package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

/**
 * Le collecteur gère l'animation du mouvement du loupe.
 *
 * @param animatablePosition Une instance Animatable qui gère le mouvement animé de la position du loupe.
 * @param coroutineScope Portée dans laquelle les animations sont lancées.
 */
internal class MagnifierPositionCollector(
    private val animatablePosition: Animatable<Offset, AnimationVector2D>,
    private val coroutineScope: CoroutineScope,
) : FlowCollector<Offset> {
    override suspend fun emit(value: Offset) {
        // Only a change of line (Y) animates. A move along the same line, e.g. (10, 50) to (30,
        // 50), snaps at once, as does any NaN side.
        val current = animatablePosition.value

        // On anime seulement si les deux positions sont spécifiées et que la composante Y change
        if (current.isSpecified && value.isSpecified && current.y != value.y) {
            // Démarrage de l'animation vers la nouvelle position cible.
            coroutineScope.launch {
                // Launched so emit returns at once and the next target is collected. A newer
                // animateTo or snapTo cancels this one.
                animatablePosition.animateTo(
                    value,
                    animationSpec = MagnifierSpringSpec
                )
            }
        } else {
            // Mise à jour instantanée si l'une des positions est non spécifiée ou si la composante Y est identique.
            animatablePosition.snapTo(value)
        }
    }
}
