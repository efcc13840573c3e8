/*
 * Linear layout manager whose vertical scroll offset is the sum of the remembered heights of all
 * items above the first visible child, plus how far that child has scrolled off the top. Heights
 * are recorded by adapter position after each completed layout, and positions never laid out add
 * 0. Predictive item animations are disabled.
 */
package com.lanlevio.chronodrive.widget.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AccurateLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    private val itemHeights = mutableMapOf<Int, Int>()

    override fun supportsPredictiveItemAnimations() = false

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        if (childCount == 0) return 0
        val firstVisibleChild = getChildAt(0) ?: return 0
        val firstVisibleChildPosition = getPosition(firstVisibleChild)
        var scrolledY = -firstVisibleChild.y.toInt()
        for (i in 0 until firstVisibleChildPosition) {
            scrolledY += itemHeights[i] ?: 0
        }
        return scrolledY
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child?.let {
                itemHeights[getPosition(it)] = it.height
            }
        }
    }
}
