package unnamed

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Apply a padding on the [View] according the safe display area set
 * ([WindowInsetsCompat.Type.systemBars], [WindowInsetsCompat.Type.displayCutout] and [WindowInsetsCompat.Type.ime]).
 * - If [applyLeft] is set to be true, the left side of the [View] will have a padding according to the safe display area.
 * - If [applyTop] is set to be true, the top side of the [View] will have a padding according to the safe display area.
 * - If [applyRight] is set to be true, the right side of the [View] will have a padding according to the safe display area.
 * - If [applyBottom] is set to be true, the bottom side of the [View] will have a padding according to the safe display area.
 */
fun View.applyInsetsPadding(
    applyLeft: Boolean = true,
    applyTop: Boolean = true,
    applyRight: Boolean = true,
    applyBottom: Boolean = true,
) {
    // A View holds one such listener, so calling this again replaces the earlier setup.
    ViewCompat.setOnApplyWindowInsetsListener(this) { insetsView: View, insets: WindowInsetsCompat ->
        applyInsetsToPadding(
            applyLeft = applyLeft,
            applyTop = applyTop,
            applyRight = applyRight,
            applyBottom = applyBottom,
            view = insetsView,
            insets = insets
        )
    }
}

private fun applyInsetsToPadding(
    applyLeft: Boolean,
    applyTop: Boolean,
    applyRight: Boolean,
    applyBottom: Boolean,
    view: View,
    insets: WindowInsetsCompat
): WindowInsetsCompat {
    // The combined type mask takes the largest inset of the three types on each side. For example,
    // a 48px navigation bar under a 300px keyboard gives a bottom inset of 300.
    val safeDrawingInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.ime())
    // Enabled sides replace the existing padding rather than adding to it, so padding set in
    // layout on those sides is lost. Disabled sides keep their current value.
    view.setPadding(
        if (applyLeft) safeDrawingInsets.left else view.paddingLeft,
        if (applyTop) safeDrawingInsets.top else view.paddingTop,
        if (applyRight) safeDrawingInsets.right else view.paddingRight,
        if (applyBottom) safeDrawingInsets.bottom else view.paddingBottom,
    )
    // The insets are returned unconsumed, so child views still receive them.
    return insets
}
