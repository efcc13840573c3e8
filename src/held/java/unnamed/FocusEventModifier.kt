package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState

/**
 * A modifier element that listens to focus events on the focus target.
 */
@ElementMarker
interface FocusEventModifier : Modifier.Element {
    /**
     * Receives the focus target's FocusState for each focus event.
     */
    fun onFocusEvent(focusState: FocusState)
}
