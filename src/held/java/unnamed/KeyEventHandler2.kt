/*
 * Declares key-event callbacks for a preview pass and a normal pass.
 */
package unnamed

interface KeyEventHandler2 : ModifierNodeOwner{
    fun onPreviewKeyEvent(keyEvent: KeyEvent): Boolean

    fun onKeyEvent(keyEvent: KeyEvent): Boolean
}
