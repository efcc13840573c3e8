/*
 * Modifier node that passes Android key events to two optional Compose key-event callbacks:
 * onPreEvent through c1 and onEvent through x1. Each override wraps the framework KeyEvent in the
 * Compose KeyEvent type before calling its callback. If no callback is set, it returns false. The
 * setters swap the callbacks on the existing node.
 */
package unnamed

import android.view.KeyEvent
import androidx.compose.ui.Modifier

class KeyEventModifierNode(
    private var onEvent: ((androidx.compose.ui.input.key.KeyEvent) -> Boolean)?,
    private var onPreEvent: ((androidx.compose.ui.input.key.KeyEvent) -> Boolean)?,
) : Modifier.Node(), dn8 {

    fun setOnEvent(onEvent: ((androidx.compose.ui.input.key.KeyEvent) -> Boolean)?) {
        this.onEvent = onEvent
    }

    fun setOnPreEvent(onPreEvent: ((androidx.compose.ui.input.key.KeyEvent) -> Boolean)?) {
        this.onPreEvent = onPreEvent
    }

    override fun c1(event: KeyEvent): Boolean =
        onPreEvent?.invoke(androidx.compose.ui.input.key.KeyEvent(event)) ?: false
    override fun x1(event: KeyEvent): Boolean =
        onEvent?.invoke(androidx.compose.ui.input.key.KeyEvent(event)) ?: false
}
