/*
 * Pairs a mutable header with a composable that renders content from a String.
 */
package unnamed

import androidx.compose.runtime.Composable

class LabelledContent(
    var header: LabelHeader,
    var content: @Composable (String) -> Unit,
)
