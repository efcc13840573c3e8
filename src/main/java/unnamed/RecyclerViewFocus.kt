package unnamed

import androidx.recyclerview.widget.RecyclerView

/** Moves the focus (and so the accessibility focus) to the list's first item. */
fun RecyclerView.focusFirstItem() {
    scrollToPosition(0)
    post { findViewHolderForAdapterPosition(0)?.itemView?.requestFocus() }
}
