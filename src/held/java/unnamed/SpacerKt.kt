/*
 * Emits a leaf layout with no content, sized only by SpacerLayoutPolicy and the given modifier.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

@Composable
@NonRestartableComposable
public fun Spacer(modifier: Modifier) {
    Layout(
        measurePolicy = SpacerLayoutPolicy,
        modifier = modifier
    )
}
