/*
 * Composable helper that gives the supplied modifier a constant weight of 0.3.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object WeightModifierComposable5 {
  @Composable
  fun applyWeight(modifier: Modifier): Modifier = WeightModifiers.weight(modifier, 0.3f)
}
