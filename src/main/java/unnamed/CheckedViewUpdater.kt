/*
 * Sets a compound button's checked state inside RemoteViews; setCompoundButtonChecked needs API 31
 * or later.
 */
package unnamed

import android.widget.RemoteViews

object CheckedViewUpdater {

    fun setCompoundChecked(
        rv: RemoteViews,
        viewId: Int,
        checked: Boolean
    ) {
        rv.setCompoundButtonChecked(
            viewId,
            checked
        )
    }
}
