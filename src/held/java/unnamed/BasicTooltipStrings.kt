/*
 * Exposes two tooltip strings, a label and a description, each resolved through StringResources on
 * every read in composition.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

internal object BasicTooltipStrings {
    val label: String
        @Composable @ReadOnlyComposable get() = StringResources.resolve(b6d.tooltip_label)
    val description: String
        @Composable @ReadOnlyComposable get() = StringResources.resolve(b6d.tooltip_description)
}
