package unnamed

import android.view.View

/**
 * A [ViewSizeResolver] backed by [view].
 *
 * @param subtractPadding whether the view's padding is subtracted.
 */
data class RealViewSizeResolver<T : View>(
    override val view: T,
    override val subtractPadding: Boolean,
) : ViewSizeResolver<T>
