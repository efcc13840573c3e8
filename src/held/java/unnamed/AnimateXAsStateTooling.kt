/*
 * Wraps an Animatable as a ComposeAnimation of type ANIMATE_X_AS_STATE for tooling. Its
 * companion's create returns null when that type is not offered by ComposeAnimationType or when
 * the animatable's value is null. Otherwise it builds the wrapper, whose states and label come
 * from the animatable.
 */
package unnamed

import androidx.compose.animation.tooling.ComposeAnimation
import androidx.compose.animation.tooling.ComposeAnimationType

internal class AnimateXAsStateTooling<T, V: AnimationVector> private constructor(
    val toolingState: ToolingState<T?>,
    val animationSpec: FiniteAnimationSpec<T?>,
    override val animationObject: Animatable<T, V>
): ComposeAnimation {
    override val type: ComposeAnimationType = ComposeAnimationType.ANIMATE_X_AS_STATE

    override val states: Set<Any>

    override val label: String

    init {
        // The cast to Any cannot fail here, because create only constructs this class after
        // checking that animatable.value is non-null.
        val stateObject = animationObject.value as Any
        val stateClass = stateObject::class.java
        // An enum value lists every constant of its enum as a state. Any other value, for example
        // a Float of 0.5f, gives the single state setOf(0.5f).
        states =
            stateClass
                .enumConstants
                ?.toSet() ?: setOf(stateObject)
        label = animationObject.label
    }

    companion object {

        /**
         * Computed once by comparing constant names, so it also reports false when the
         * ANIMATE_X_AS_STATE constant is absent.
         */
        private var animateXAsStateAvailable: Boolean =
            ComposeAnimationType.values().any { it.name == "ANIMATE_X_AS_STATE" }

        fun <T, V : AnimationVector> AnimationSearch.AnimateXAsStateSearchInfo<T, V>.create(): AnimateXAsStateTooling<*, *>? {
            if (!isEnabled()) return null

            return animatable.value?.let {
                AnimateXAsStateTooling(toolingState, animationSpec, animatable)
            }
        }

        /**
         * Check if support for [ComposeAnimationType.ANIMATE_X_AS_STATE] is enabled.
         */
        fun isEnabled() = animateXAsStateAvailable
    }
}
