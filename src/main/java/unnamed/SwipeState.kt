package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.ui.geometry.Offset

/** Directions a swiped card can leave by. */
enum class Direction { Left, Right, Up, Down }

/**
 * A card dragged with [swipeableCard]: its offset, animated back to the centre by [reset] or out
 * of the [maxWidth] x [maxHeight] area by [animateTo].
 */
class SwipeState(val maxWidth: Float, val maxHeight: Float) {
    val offset = Animatable(Offset.Zero, Offset.VectorConverter)

    suspend fun drag(x: Float, y: Float) {
        offset.snapTo(Offset(x, y))
    }

    suspend fun reset() {
        offset.animateTo(Offset.Zero)
    }

    suspend fun animateTo(direction: Direction) {
        val target = when (direction) {
            Direction.Left -> Offset(-maxWidth * 1.5f, offset.value.y)
            Direction.Right -> Offset(maxWidth * 1.5f, offset.value.y)
            Direction.Up -> Offset(offset.value.x, -maxHeight * 1.5f)
            Direction.Down -> Offset(offset.value.x, maxHeight * 1.5f)
        }
        offset.animateTo(target)
    }
}
