package unnamed

import android.view.View

// Visibility of views, as the screens switch their parts on and off.

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.setVisible(visible: Boolean) {
    if (visible) show() else hide()
}
