/*
 * Holds the dismiss callback, modifier, DialogOptions and composable content for one dialog.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

public class DialogParams(
    val onDismissRequest: () -> Unit,
    val modifier: Modifier,
    val properties: DialogOptions,
    val content: (Composer, Int) -> Unit
)
