/*
 * Appends a MeasureModifier, built from the given measure lambda, to the end of this modifier
 * chain.
 */
package unnamed

import androidx.compose.ui.Modifier

fun Modifier.measureLayout(
    measure: MeasureScope.(Measurable, DpOffset) -> MeasureResult
): Modifier = this.then(MeasureModifier(measure))
