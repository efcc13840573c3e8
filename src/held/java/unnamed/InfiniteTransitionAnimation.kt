package unnamed

import androidx.compose.animation.tooling.ComposeAnimation
import androidx.compose.animation.tooling.ComposeAnimationType

internal class InfiniteTransitionAnimation private constructor(
  private val toolingState: kqg<Long>,
  override val animationObject: uu7,
) : ComposeAnimation {
  override val type: ComposeAnimationType = ComposeAnimationType.INFINITE_TRANSITION
  /**
   * A single fixed state, with nothing to choose between.
   */
  override val states: Set<Any> =
    setOf(0)
  /**
   * Read once at construction; later label changes are not seen.
   */
  override val label: String = animationObject.i()

  companion object {
    // Whether the tooling library knows the INFINITE_TRANSITION animation type.
    private var infiniteTransitionEnabled =
      ComposeAnimationType.values().any { it.name == "INFINITE_TRANSITION" }

    /** Creates an [InfiniteTransitionAnimation] or null if the feature is not enabled. */
    internal fun q00.h.create(): InfiniteTransitionAnimation? {
      // Returns null when the tooling enum lacks INFINITE_TRANSITION, so callers must handle a
      // missing animation.
      return if (isEnabled) {
        InfiniteTransitionAnimation(
          b(),
          a()
        )
      } else {
        null
      }
    }

    /**
     * Feature flag controlling whether to enable Infinite Transition animation subscription.
     */
    val isEnabled: Boolean get() = infiniteTransitionEnabled
  }
}
