/*
 * Semantics block object that sets one fixed content description on whichever element it is
 * applied to.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class ContentDescriptionSemantics(
    private val contentDescription: String
): (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = contentDescription
    }
}
