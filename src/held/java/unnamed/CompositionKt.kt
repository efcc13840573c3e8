/*
 * Builds a composition attached to the parent context that applies its changes through the
 * applier.
 */
package unnamed

import androidx.compose.runtime.Applier
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.CompositionImpl

fun createComposeHost(
    applier: Applier<*>,
    parent: CompositionContext
): nnb {
    return CompositionImpl(parent, applier)
}
