/*
 * Holds a replaceable composable content lambda for P and a visibility flag, initially empty and
 * hidden.
 */
package unnamed

import androidx.compose.runtime.Composable
import kotlin.Unit

internal class ComposableContentHolder<P> {
    var content: @Composable (P) -> Unit = {}

    var isVisible: Boolean = false
}
