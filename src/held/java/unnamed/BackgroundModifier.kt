/*
 * Compose modifier element that carries a Background value for readers.
 */
package unnamed

import androidx.compose.ui.Modifier

@GeneratedAnnotation
public interface BackgroundModifier : Modifier.Element {
    public val background: Background
}
