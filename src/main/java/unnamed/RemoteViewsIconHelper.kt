/*
 * Forwards an Icon to RemoteViews.setImageViewIcon for the given view id.
 */
package unnamed

import android.graphics.drawable.Icon
import android.widget.RemoteViews

internal object RemoteViewsIconHelper {
    fun setImageIcon(remoteViews: RemoteViews, viewId: Int, icon: Icon) {
        remoteViews.setImageViewIcon(viewId, icon)
    }
}
