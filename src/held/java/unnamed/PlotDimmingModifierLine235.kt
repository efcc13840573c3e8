/*
 * Returns lm.a(modifier, 0.3f), with a call to composer.X on a fixed integer before it and a call
 * to composer.R after it; invoke forwards all three arguments.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object PlotDimmingModifierLine235 : Function3<Modifier, Composer, Int, Modifier> {
    fun applyDimming(modifier: Modifier, composer: Composer, i: Int): Modifier {
        // Only this integer differs across the PlotDimmingModifier objects.
        composer.X(-1176787622)
        val dimmed = lm.a(modifier, 0.3f)
        composer.R()
        return dimmed
    }

    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        i: Int
    ): Modifier {
        return applyDimming(modifier, composer, i)
    }
}
