package unnamed

import android.view.inputmethod.InputConnection

/**
 * An [InputConnection] with one extra callback.
 */
interface CommitCallbackConnection : InputConnection {
    /**
     * This is the only member added to InputConnection.
     */
    fun flushPending()
}
