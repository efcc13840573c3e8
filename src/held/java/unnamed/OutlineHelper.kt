/*
 * Sets an Outline's path from a Path2. This works only for an AndroidPath; any other Path2 throws
 * UnsupportedOperationException.
 */
package unnamed

import android.graphics.Outline

internal object OutlineHelper {
    fun setOutlinePath(
        outline: Outline,
        path: Path2,
    ) {
        if (path is AndroidPath) {
            outline.setPath(path.androidPath())
        } else {
            throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
        }
    }
}
