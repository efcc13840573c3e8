/*
 * Grid layout manager that computes its vertical scroll offset from remembered item heights.
 * onLayoutCompleted records each attached child's height by adapter position, and
 * computeVerticalScrollOffset adds one height per row above the first visible child. Predictive
 * item animations are turned off.
 */
package com.lanlevio.chronodrive.widget.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AccurateGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    private val itemHeights = mutableMapOf<Int, Int>()

    override fun supportsPredictiveItemAnimations() = false

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        if (childCount == 0) return 0
        val firstVisibleChild = getChildAt(0) ?: return 0
        val firstVisibleChildPosition = getPosition(firstVisibleChild)
        // Example: spanCount 2, first child at position 4 with y -30, and recorded heights 100 at
        // 0 and 120 at 2 give 30 + 100 + 120 = 250; rows never recorded add 0.
        var scrolledY = -firstVisibleChild.y.toInt()
        for (i in 0 until firstVisibleChildPosition step spanCount) {
            scrolledY += itemHeights[i] ?: 0
        }
        return scrolledY
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // Every attached child is recorded.
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child?.let {
                itemHeights[getPosition(it)] = it.height
            }
        }
    }
}
