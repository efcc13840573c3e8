/*
 * Passes the callback and mode type straight to View.startActionMode, returning the started mode
 * or null.
 */
package unnamed

import android.view.ActionMode
import android.view.View

object ActionModeStarter {

    fun startActionMode(
        view: View,
        actionModeCallback: ActionMode.Callback,
        type: Int
    ): ActionMode? {
        return view.startActionMode(actionModeCallback, type)
    }

}
