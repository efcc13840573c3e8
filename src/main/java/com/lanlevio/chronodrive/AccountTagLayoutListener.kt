/*
 * One-shot layout listener that places the account new-feature tag above the laid-out view and
 * then shows it. On its first call it unregisters itself, reads the view's screen position, and
 * copies the view's x position and width into the tag's constraint layout params.
 */
package com.lanlevio.chronodrive

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.TagPosition
import unnamed.Utils
import unnamed.show

class AccountTagLayoutListener(
    private val activity: MainActivity,
    private val tagPosition: TagPosition
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        view.removeOnLayoutChangeListener(this)

        val location = intArrayOf(0, 0)
        view.getLocationOnScreen(location)
        val layoutParams = activity.binding.newFeatureAccountNavigationTag.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.apply {
            marginStart = location[0]
            // Example: if the view's screen y is 1800, dpToPx(32) returns 96 and the offset is 20,
            // then topMargin is 1684.
            topMargin = location[1] - Utils.dpToPx(32) - tagPosition.verticalOffset
            width = view.width
        }

        activity.binding.newFeatureAccountNavigationTag.layoutParams = layoutParams
        activity.binding.newFeatureAccountNavigationTag.show()
    }
}
