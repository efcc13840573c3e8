/*
 * Draws a rounded indicator bar over a bottom navigation view and slides it to whichever item gets
 * selected. The view makes itself the superclass's selection listener and keeps the caller's
 * listener aside, asking it first; the indicator moves only when that listener returns true or
 * none is set. Each animation records the indicator's current center and, on every frame,
 * interpolates toward the target item's center, rewrites indicatorRect and invalidates so
 * dispatchDraw paints it over the children. After attach, and 200 ms after a configuration change,
 * the indicator jumps to the current selection without animation; detach ends any running
 * animation.
 */
package com.lanlevio.chronodrive.widget

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomnavigation.BottomNavigationView.OnNavigationItemSelectedListener
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import com.lanlevio.chronodrive.R
import kotlin.math.abs
import unnamed.IndicatorInterpolator

class AnimatedBottomNavigationView : BottomNavigationView, OnNavigationItemSelectedListener {

    constructor(context: Context) : super(context) {
        // Registering through super bypasses the override below, which would otherwise store this
        // view as userListener and make onNavigationItemSelected call itself without end.
        super.setOnNavigationItemSelectedListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        super.setOnNavigationItemSelectedListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        super.setOnNavigationItemSelectedListener(this)
    }

    /**
     * When null, every selection is accepted, because onNavigationItemSelected falls back to true.
     */
    private var userListener: OnNavigationItemSelectedListener? = null
    private var animator: ValueAnimator? = null

    /**
     * Starts empty, so its center is 0 until the first non-animated selection places it.
     */
    private val indicatorRect = RectF()
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.colorPrimary)
    }
    /**
     * The bar spans from the top of the view down to this height, and corner radius is half of it,
     * giving pill-shaped ends.
     */
    private val indicatorHeight = resources.getDimension(R.dimen.bottom_nav_height)

    override fun setOnNavigationItemSelectedListener(listener: OnNavigationItemSelectedListener?) {
        // keep the caller's listener; it is consulted before the indicator moves to the new item
        userListener = listener
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val listenerResult = userListener?.onNavigationItemSelected(item) ?: true
        if (listenerResult) {
            selectItem(item.itemId)
            return true
        }
        return false
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Before layout indicatorRect has not been placed yet, so nothing is drawn.
        if (isLaidOut) {
            val radius = indicatorRect.height() / 2f
            canvas.drawRoundRect(indicatorRect, radius, radius, indicatorPaint)
        }
    }

    private fun selectItem(itemId: Int, animated: Boolean = true) {
        if (!isLaidOut) {
            return
        }

        // if we're not animating, just instantly show the correct selection
        animateIndicatorTo(itemId, animated)
    }

    private fun animateIndicatorTo(itemId: Int, animated: Boolean) {
        // stop any in-progress animation (e.g. after rapid taps), leaving the indicator where it currently is
        cancelAnimation()

        val selectedItem = findViewById<View>(itemId) ?: return
        // startX is captured once, so a new animation begins from wherever the cancelled one
        // stopped.
        val startX = indicatorRect.centerX()
        val endX = selectedItem.getCenterX()

        // updateIndicator reads only animatedFraction, so these float values do not affect the
        // drawn position; the curve comes from IndicatorInterpolator and the duration.
        animator = ValueAnimator.ofFloat(indicatorRect.width() / indicatorHeight, 15f, 15f).apply {
            addUpdateListener { updateIndicator(startX, selectedItem, it) }
            interpolator = IndicatorInterpolator()
            val distance = abs(startX - endX)
            duration = if (animated) computeDuration(distance) else 0
            start()
        }
    }

    private fun updateIndicator(startX: Float, selectedItem: View, animator: ValueAnimator) {
        // calculate the interpolated center point between the start and end positions
        val centerX = lerp(animator.animatedFraction, startX, selectedItem.getCenterX())

        // The bar takes the selected item's full width, not the distance travelled.
        val halfWidth = selectedItem.width / 2f
        indicatorRect.set(centerX - halfWidth, 0f, centerX + halfWidth, indicatorHeight)
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // before the next draw, select our item without animation to show the correct selection
        OneShotPreDrawListener.add(this, SelectItemRunnable(this, this))
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

        // if transitioning between portrait & landscape, restore the selected indicator to its proper location
        Handler(Looper.getMainLooper()).postDelayed({ restoreIndicator() }, 200)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Passing true calls end(), which jumps a running animation to its final frame, instead of
        // cancel(), which would freeze it part way.
        cancelAnimation(true)
    }

    /**
     * Calls animateIndicatorTo directly, so unlike selectItem it runs even if the view is not laid
     * out.
     */
    private fun restoreIndicator() {
        animateIndicatorTo(selectedItemId, false)
    }

    /**
     * Converts the item's screen position into this view's coordinates; for an item at screen x
     * 400 with width 200 inside a bar at screen x 100, the result is 300 + 100 = 400.
     */
    private fun View.getCenterX(): Float {
        val location = IntArray(2)
        getLocationOnScreen(location)
        val x1 = location[0]

        val location2 = IntArray(2)
        this@AnimatedBottomNavigationView.getLocationOnScreen(location2)
        val x2 = location2[0]

        return x1 - x2 + width / 2f
    }

    /**
     * Duration grows from 300 ms to 600 ms with the distance as a share of the view width: 540 px
     * on a 1080 px bar gives 300 + 150 = 450 ms, and any distance of a full width or more is
     * clamped to 600 ms.
     */
    private fun computeDuration(distance: Float): Long {
        val eraseDuration = 300L
        return (eraseDuration + eraseDuration * (distance / width).coerceIn(0f, 1f)).toLong()
    }

    private fun cancelAnimation(endAnimation: Boolean = false) {
        animator?.apply {
            if (endAnimation) {
                end()
            } else {
                cancel()
            }
            // Removing the update listeners keeps a stopped animator from moving the rect on a
            // later frame.
            removeAllUpdateListeners()
        }
        animator = null
    }

    private fun lerp(t: Float, start: Float, end: Float): Float {
        return (1 - t) * start + t * end
    }

    private class SelectItemRunnable(private val view: View,
                                     private val navigation: AnimatedBottomNavigationView)
        : Runnable {

        /**
         * Snaps without animation to whatever item the superclass currently reports as selected.
         */
        override fun run() {
            navigation.selectItem(navigation.selectedItemId, false)
        }
    }
}
