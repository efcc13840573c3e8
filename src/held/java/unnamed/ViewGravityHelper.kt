/*
 * Passes a RemoteViews, a view id and a gravity value straight to one library helper.
 */
package unnamed

import android.widget.RemoteViews

object ViewGravityHelper {

    fun setViewGravity(rv: RemoteViews, viewId: Int, gravity: Int) {
        androidx.core.widget.a.r(rv, viewId, gravity)
    }
}
