/*
 * One-shot layout listener that places the favorite new-feature tag over the laid-out view and
 * shows it. It uses the view's on-screen x position as the tag's start margin and the view's width
 * as the tag's width.
 */
package com.lanlevio.chronodrive

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.TagPosition
import unnamed.Utils
import unnamed.show

class FavoriteTagLayoutListener(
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
        // Unregistering first stops later layout passes from moving the tag again.
        view.removeOnLayoutChangeListener(this)

        val location = intArrayOf(0, 0)
        view.getLocationOnScreen(location)
        val translationX = location[0]
        val width = view.width

        val layoutParams = activity.binding.newFeatureFavoriteNavigationTag.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.apply {
            marginStart = translationX
            // The tag sits 32 dp plus the position's vertical offset above the view's top edge on
            // screen.
            topMargin = location[1] - Utils.dpToPx(32) - tagPosition.verticalOffset
            this.width = width
        }

        activity.binding.newFeatureFavoriteNavigationTag.layoutParams = layoutParams
        activity.binding.newFeatureFavoriteNavigationTag.show()
    }
}
