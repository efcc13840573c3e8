/*
 * Reads a view's width and height as dimension values, either at once or by suspending until the
 * view has been laid out. Each axis goes through resolveDimension, which prefers the layout
 * parameter and falls back to the laid-out size. measureOrNull combines both axes and gives null
 * while either is unknown. measure waits through a pre-draw listener that retries measureOrNull on
 * every frame until both axes resolve.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Interface showing the ability to provide a view's current size.
 */
internal interface ViewSizeProvider<T : View> : MeasureProvider {

    /**
     * The view whose size is read; every size lookup and listener registration goes through it.
     */
    val view: T

    override suspend fun measure() = awaitSize()

    /**
     * Both axes must resolve; the first one still null makes the whole result null through the
     * early return.
     */
    fun measureOrNull(): MeasuredSize? =
        MeasuredSize(
            width = getWidth() ?: return null,
            height = getHeight() ?: return null,
        )

    /**
     * Missing layout params count as MATCH_PARENT, which is negative, so the width then comes from
     * the laid-out view width.
     */
    fun getWidth() = resolveDimension(
        viewSize = view.width,
        paramSize = view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
        paddingSize = if (includesPadding()) {
            view.paddingLeft + view.paddingRight
        } else {
            0
        },
    )

    fun getHeight() = resolveDimension(
        viewSize = view.height,
        paramSize = view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT,
        paddingSize = if (includesPadding()) {
            view.paddingTop + view.paddingBottom
        } else {
            0
        },
    )

    /**
     * Example with padding 16+16: param 200 gives Fixed(168). MATCH_PARENT (-1) on a view of width
     * 0 before layout gives null, and once laid out at 360 it gives Fixed(328).
     */
    @Suppress("ReturnCount")
    fun resolveDimension(
        paramSize: Int,
        viewSize: Int,
        paddingSize: Int,
    ): ViewDimension? {
        // Prefer the layout param size, fall back to the current view size; null while neither is known.
        return if (paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
            ViewDimension.WrapContent
        } else {
            val layoutResolvedSize = paramSize - paddingSize
            when {
                // A result of zero or less, as with MATCH_PARENT or padding larger than the param,
                // falls through to the view size.
                layoutResolvedSize > 0 -> ViewDimension.Fixed(layoutResolvedSize.toPixelValue())
                else -> {
                    val resolvedViewSize = viewSize - paddingSize
                    when {
                        resolvedViewSize > 0 -> ViewDimension.Fixed(resolvedViewSize.toPixelValue())
                        else -> null
                    }
                }
            }
        }
    }

    /**
     * Overriding this to false stops padding from being subtracted on both axes.
     */
    fun includesPadding() = true

    //region Suspending World
    private suspend fun awaitSize() = measureOrNull() ?: suspendCancellableCoroutine<MeasuredSize> { continuation ->
        val viewTreeObserver = view.viewTreeObserver
        val listener = object : ViewTreeObserver.OnPreDrawListener {
            // Ensures the continuation resumes at most once, even if onPreDraw runs again after a
            // size was found.
            var resumed = false
            override fun onPreDraw(): Boolean {
                measureOrNull()?.let { currentSize ->
                    removeListener(viewTreeObserver, this)
                    if (!resumed) {
                        resumed = true
                        continuation.resume(currentSize)
                    }
                }

                // Returning true lets the frame draw; the listener only observes.
                return true
            }
        }
        viewTreeObserver.addOnPreDrawListener(listener)

        // If the waiting coroutine is cancelled before a size appears, the listener is detached so
        // it stops retrying.
        continuation.invokeOnCancellation {
            removeListener(viewTreeObserver, listener)
        }
    }

    fun removeListener(
        observer: ViewTreeObserver,
        victim: ViewTreeObserver.OnPreDrawListener
    ) {
        // The observer captured at registration can stop being alive, for example after the view
        // moves to another window, and removing from a dead observer throws, so the view's current
        // observer is used instead.
        if (observer.isAlive) {
            observer.removeOnPreDrawListener(victim)
        } else {
            view.viewTreeObserver.removeOnPreDrawListener(victim)
        }
    }
}
