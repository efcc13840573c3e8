/*
 * Maps key events to line-navigation commands when Ctrl is held. Ctrl+Shift gives the selecting
 * variants, and Ctrl alone gives plain moves. Every other event goes to DefaultKeyMapping.
 */
package unnamed

import android.view.KeyEvent

val keyMapper: KeyMapper = object : KeyMapper {
    override fun map(event: KeyEvent): KeyCommand? {
        val isShiftPressed = event.isShiftPressed
        val isCtrlPressed = event.isCtrlPressed

        // For example, Ctrl+Shift with the home() key gives SELECT_HOME. Shift without Ctrl gives
        // null here.
        var mapedCommand = if (isShiftPressed && isCtrlPressed) {
            when (event.keyCode) {
                KeyCommandKeys.lineLeft() -> KeyCommand.SELECT_LINE_LEFT
                KeyCommandKeys.lineRight() -> KeyCommand.SELECT_LINE_RIGHT
                KeyCommandKeys.home() -> KeyCommand.SELECT_HOME
                KeyCommandKeys.end() -> KeyCommand.SELECT_END
                else -> null
            }
        } else if (isCtrlPressed) {
            when (event.keyCode) {
                KeyCommandKeys.lineLeft() -> KeyCommand.LINE_LEFT
                KeyCommandKeys.lineRight() -> KeyCommand.LINE_RIGHT
                KeyCommandKeys.home() -> KeyCommand.HOME
                KeyCommandKeys.end() -> KeyCommand.END
                else -> null
            }
        } else null


        // A null result falls back to DefaultKeyMapping, so unmatched keys under Ctrl still get
        // the default handling.
        return if (mapedCommand == null) {
            DefaultKeyMapping.map(event)
        } else {
            mapedCommand
        }
    }
}
