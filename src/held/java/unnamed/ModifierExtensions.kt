/*
 * Appends the shared ModifierDecorations.decoration element after the receiver's existing
 * modifiers.
 */
package unnamed

import androidx.compose.ui.Modifier

fun Modifier.decorateModifier(): Modifier {
    return then(ModifierDecorations.decoration)
}
