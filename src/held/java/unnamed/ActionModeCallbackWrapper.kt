/*
 * Adapts a TextActionModeCallback to the platform ActionMode.Callback2. Create, prepare and
 * item-click calls are forwarded with their arguments and return values. The destroy call is
 * forwarded without the mode. The content rectangle is filled from the callback's rect.
 */
package unnamed

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

internal class ActionModeCallbackWrapper(
    private val callback: TextActionModeCallback
) : ActionMode.Callback2() {

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return callback.onActionItemClicked(mode, item)
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return callback.onCreateActionMode(mode, menu)
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        callback.onDestroyActionMode()
    }

    /**
     * Each edge of the callback's rect is converted with toInt. If outRect is null, nothing is
     * written.
     */
    override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
        callback.rect.let { rect ->
            outRect?.set(
                rect.left.toInt(),
                rect.top.toInt(),
                rect.right.toInt(),
                rect.bottom.toInt()
            )
        }
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return callback.onPrepareActionMode(mode, menu)
    }

}
