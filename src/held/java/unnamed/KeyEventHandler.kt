/*
 * Receives key down and key up events as a modifier node owner.
 */
package unnamed

import android.view.KeyEvent

internal interface KeyEventHandler : ModifierNodeOwner {
    fun onKeyDown(event: KeyEvent): Boolean

    fun onKeyUp(event: KeyEvent): Boolean
}
