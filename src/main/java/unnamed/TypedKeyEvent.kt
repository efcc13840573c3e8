/*
 * Treats key-down events carrying a non-control character as typed input.
 */
package unnamed

import android.view.KeyEvent

internal fun KeyEvent.isTypedEvent(): Boolean {
    return action == KeyEvent.ACTION_DOWN && !Character.isISOControl(unicodeChar)
}
