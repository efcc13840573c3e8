package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified

// Vecteur représentant une position non spécifiée
private val UnspecifiedOffset = AnimationVector2D(Float.NaN, Float.NaN)

// Converter pour Animatable (TwoWayConverter<Offset, AnimationVector2D>)
// Une position non spécifiée est convertie en vecteur NaN
private val OffsetConverter = TwoWayConverter<Offset, AnimationVector2D>(
    convertToVector = { offset: Offset ->
        if (offset.isSpecified) {
            AnimationVector2D(offset.x, offset.y)
        } else {
            // An unspecified offset becomes a NaN vector, and converting it back gives a NaN
            // Offset, which is unspecified again.
            UnspecifiedOffset
        }
    },
    convertFromVector = { vec: AnimationVector2D ->
        Offset(vec.v1, vec.v2)
    }
)

/**
 * The spring counts as settled once within 0.01 px of the target on each axis. The Animatable and
 * the spring spec share this value.
 */
private val VisibilityThreshold = Offset(0.01f, 0.01f)

// SpringSpec avec les valeurs par défaut et le seuil de visibilité de la loupe
internal val MagnifierSpringSpec: SpringSpec<Offset> = SpringSpec(visibilityThreshold = VisibilityThreshold)

/**
 * Composant Modifier qui gère l'animation et l'affichage de la loupe.
 *
 * @param magnifierCenter Lambda qui retourne la position source du centre de la loupe.
 * @param platformMagnifier Le véritable loupe, spécifique à la plateforme.
 */
fun Modifier.animatedSelectionMagnifier(
    magnifierCenter: () -> Offset,
    platformMagnifier: (getAnimatedMagnifierPosition: () -> Offset) -> Modifier,
): Modifier = composed {
    // 1. Surveille la position du centre de la loupe (magnifierCenter) et l'anime.
    val animatedPosition = rememberAnimatedMagnifierPosition(magnifierCenter)

    // 2. Applique la loupe spécifique à la plateforme en lui passant la position animée.
    return@composed platformMagnifier {
        // The value is read inside the lambda, so the platform magnifier reads the current
        // position each time it calls it.
        animatedPosition.value
    }
}

/**
 * Crée un état de la position actuelle de la loupe, animée quand nécessaire.
 */
@Composable
private fun rememberAnimatedMagnifierPosition(
    magnifierCenter: () -> Offset,
): State<Offset> {
    // Position cible dérivée du centre de la loupe
    val targetPosition = remember {
        // With no keys, only the first magnifierCenter lambda is kept; later lambdas passed in are
        // not used.
        derivedStateOf(magnifierCenter)
    }

    // Crée une instance unique d'Animatable pour la durée de vie du Composable.
    val animatablePosition = remember {
        // Starts at the first target, so the magnifier does not animate on first display.
        Animatable(
            targetPosition.value,
            OffsetConverter,
            VisibilityThreshold,
        )
    }

    // Suit la position cible et met à jour la position animée.
    LaunchedEffect(Unit) {
        // snapshotFlow emits only when the target changes. Animations run in this effect's scope
        // and are cancelled when it leaves composition.
        snapshotFlow { targetPosition.value }
            .collect(MagnifierPositionCollector(animatablePosition, this))
    }

    return animatablePosition.asState()
}
