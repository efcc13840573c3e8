/*
 * Holds the state of a content transition and builds the modifier that animates the container's
 * size between states. createSizeAnimationModifier decides on each composition whether a size
 * animation is active and, if so, creates a deferred animation on the transition.
 * SizeModifierElement carries that animation into a SizeModifierNode, whose measure pass runs it
 * and lays the child out inside the animated size. Per-state sizes are read from sizeAnimations,
 * and the node writes the running animation back to measuredSize. The node remembers the last size
 * it reported, so an animation that starts from the initial state begins there instead of jumping.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal class AnimatedContentTransitionScopeImpl<S>(
    val transition: Transition<S>,
    var contentAlignment: Alignment,
    var layoutDirection: LayoutDirection
) : AnimatedContentTransitionScope<S> {
    /**
     * Set by the node to its running size animation during measurement, and cleared to null
     * whenever no size animation is active.
     */
    var measuredSize: State<IntSize>? = null

    override val targetState: S
        get() = transition.segment.targetState

    override val initialState: S
        get() = transition.segment.initialState

    var size by mutableStateOf(IntSize.Zero)
    /**
     * Sizes keyed by state; the node reads them for any state other than the initial one and falls
     * back to IntSize.Zero when a state has no entry.
     */
    val sizeAnimations = mutableScatterMapOf<S, State<IntSize>>()

    /**
     * Stores sizeTransform on the receiver and returns that same instance, so the call can be
     * chained on a ContentTransform.
     */
    override fun ContentTransform.using(sizeTransform: SizeTransform?) = this.also {
        it.sizeTransform = sizeTransform
    }

    @Composable
    fun createSizeAnimationModifier(
        contentTransform: ContentTransform
    ): Modifier {
        // Keyed on this scope, so the flag survives recompositions but starts over as false when
        // the scope instance changes.
        var shouldAnimateSize by remember(this) {
            mutableStateOf(false)
        }
        val targetSizeMod = rememberUpdatedState(contentTransform.sizeTransform)

        // Animation switches off once the transition has settled and switches on only when a
        // non-null SizeTransform is given; otherwise the flag keeps its previous value while the
        // transition runs.
        if (this.transition.currentState == this.transition.targetState) {
            shouldAnimateSize = false
        } else if (targetSizeMod.value != null) {
            shouldAnimateSize = true
        }

        var sizeAnimation: Transition<S>.DeferredAnimation<IntSize, AnimationVector2D>? = null
        val layoutModifier = if (shouldAnimateSize) {
            sizeAnimation = this.transition.createDeferredAnimation(IntSize.VectorConverter)

            // Clipping is chosen once per deferred animation: content is clipped unless the
            // SizeTransform exists and sets clip to false.
            remember(sizeAnimation) {
                val value = targetSizeMod.value
                if (value != null && !value.clip) {
                    Modifier
                } else {
                    Modifier.clipToBounds()
                }
            }
        } else {
            // Clearing measuredSize here leaves no stale animated size behind once size animation
            // is off.
            measuredSize = null
            Modifier
        }
        return layoutModifier.then(
            SizeModifierElement(
                sizeAnimation,
                targetSizeMod,
                this
            )
        )
    }

    internal class SizeModifierElement<S>(
        val sizeAnimation: Transition<S>.DeferredAnimation<IntSize, AnimationVector2D>?,
        val sizeTransform: State<SizeTransform?>,
        val scope: AnimatedContentTransitionScopeImpl<S>
    ) : ModifierNodeElement<SizeModifierNode<S>>() {
        override fun create(): SizeModifierNode<S> {
            return SizeModifierNode(
                sizeAnimation,
                sizeTransform,
                scope
            )
        }

        override fun update(node: SizeModifierNode<S>) {
            node.animation = sizeAnimation
            node.sizeTransform = sizeTransform
            node.scope = scope
        }

        /**
         * Equality compares only the animation and the size transform state, not the scope.
         */
        override fun equals(other: Any?): Boolean {
            val otherModifier = other as? SizeModifierElement<*> ?: return false
            return otherModifier.sizeAnimation == sizeAnimation &&
                    otherModifier.sizeTransform == sizeTransform
        }

        override fun hashCode(): Int {
            return (scope.hashCode() * 31 + (sizeAnimation?.hashCode() ?: 0)) * 31 +
                    sizeTransform.hashCode()
        }
    }

    internal class SizeModifierNode<S>(
        animation: Transition<S>.DeferredAnimation<IntSize, AnimationVector2D>?,
        sizeTransform: State<SizeTransform?>,
        scope: AnimatedContentTransitionScopeImpl<S>
    ) : LayoutModifierNode, Modifier.Node() {
        var animation: Transition<S>.DeferredAnimation<IntSize, AnimationVector2D>? = animation
        var sizeTransform: State<SizeTransform?> = sizeTransform
        var scope: AnimatedContentTransitionScopeImpl<S> = scope

        /**
         * Last size reported outside lookahead. UnspecifiedSize means nothing has been recorded
         * yet, and onReset restores that value when the node is reused.
         */
        private var lastSize: IntSize = UnspecifiedSize

        // Once a size has been recorded, it is used instead of the given one
        private fun resolveSize(size: IntSize): IntSize {
            return if (lastSize == UnspecifiedSize) {
                size
            } else {
                lastSize
            }
        }

        override fun onReset() {
            super.onReset()
            lastSize = UnspecifiedSize
        }

        override fun MeasureScope.measure(
            measurable: Measurable,
            constraints: Constraints
        ): MeasureResult {
            val placeable = measurable.measure(constraints)
            val size: IntSize
            // Lookahead passes report the child's own size and leave lastSize untouched.
            if (isLookingAhead) {
                size = IntSize(placeable.width, placeable.height)
            } else {
                // Without a size animation the container matches the child, and lastSize follows
                // it.
                if (animation == null) {
                    size = IntSize(placeable.width, placeable.height)
                    lastSize = IntSize(placeable.width, placeable.height)
                } else {
                    val targetSize = IntSize(placeable.width, placeable.height)
                    val animatedSize = animation!!.animate(
                        {
                            // The spec is built from the segment's two sizes: the initial state
                            // starts from the last reported size and other states come from
                            // sizeAnimations. Without a SizeTransform, a spring with stiffness 400
                            // is used.
                            val initialSize = when (initialState) {
                                scope.initialState -> {
                                    resolveSize(targetSize)
                                }

                                else -> scope.sizeAnimations[initialState]?.value
                                    ?: IntSize.Zero
                            }
                            val targetSizeValue = scope.sizeAnimations[targetState]
                                ?.value
                                ?: IntSize.Zero
                            sizeTransform.value?.createAnimationSpec(initialSize, targetSizeValue)
                                ?: spring(stiffness = 400f)
                        },
                    ) {
                        // Target value for each state. For example, if lastSize is 100x50 and the
                        // child now measures 200x80, the initial state maps to 100x50, so the
                        // animation starts where the container already was.
                        when (it) {
                            scope.initialState -> {
                                resolveSize(targetSize)
                            }

                            else -> scope.sizeAnimations[it]?.value
                                ?: IntSize.Zero
                        }
                    }

                    // Publishing the animation lets the scope read the current animated size.
                    scope.measuredSize = animatedSize
                    size = animatedSize.value
                    lastSize = animatedSize.value
                }
            }
            return layout(
                size.width,
                size.height
            ) {
                // The child is aligned inside the animated size with contentAlignment, always
                // using left-to-right direction rather than the scope's layoutDirection. For
                // example, a 200x80 child centered in 100x50 is placed at offset (-50, -15).
                val offset = scope.contentAlignment.align(
                    IntSize(placeable.width, placeable.height),
                    size,
                    LayoutDirection.Ltr
                )
                placeable.place(offset)
            }
        }
    }

    /**
     * Parent data for a child: modifyParentData returns this object itself, replacing any parent
     * data set before it, and targetState is observable state.
     */
    class ChildData(isTarget: Boolean) : ParentDataModifier {
        var targetState by mutableStateOf(isTarget)

        override fun Density.modifyParentData(parentData: Any?): Any {
            return this@ChildData
        }
    }
}
