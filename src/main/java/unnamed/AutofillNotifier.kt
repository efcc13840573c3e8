/*
 * Forwards a visibility change for one semantics node of a view to the platform AutofillManager.
 */
package unnamed

import android.view.View
import android.view.autofill.AutofillManager

object AutofillNotifier {
    fun notifyVisibility(
        view: View,
        autofillManager: AutofillManager,
        semanticsId: Int,
        isVisible: Boolean,
    ) {
        // The semantics id is passed as the virtual child id within the view.
        autofillManager.notifyViewVisibilityChanged(view, semanticsId, isVisible)
    }
}
