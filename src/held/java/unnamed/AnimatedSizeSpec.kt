/*
 * Adapts a lambda into a SizeAnimation: each animationSpec request is forwarded to it with both
 * sizes, and clip is exposed unchanged.
 */
package unnamed

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.unit.IntSize

/**
 * A SizeAnimation whose animation spec is provided by [sizeAnimationSpec]
 *
 */
class AnimatedSizeSpec(override val clip: Boolean, private val sizeAnimationSpec: (initialSize: IntSize, targetSize: IntSize) -> FiniteAnimationSpec<IntSize>) :
    SizeAnimation {
    override fun animationSpec(
        initialSize: IntSize,
        targetSize: IntSize
    ): FiniteAnimationSpec<IntSize> {
        // The lambda runs anew on every request; nothing is cached.
        return sizeAnimationSpec(initialSize, targetSize)
    }
}
