/*
 * Keeps a ViewModelStoreOwner as a tag on a view. The lookup checks the view itself, then each
 * result of ymh.a in turn, and returns the first owner it finds.
 */
package unnamed

import android.view.View
import androidx.lifecycle.ViewModelStoreOwner

public fun View.findViewTreeViewModelStoreOwner(): ViewModelStoreOwner? {
    var currentView: View? = this
    while (currentView != null) {
        val owner: ViewModelStoreOwner? =
            currentView.getTag(m4d.view_tree_view_model_store_owner) as? ViewModelStoreOwner
        if (owner != null) {
            return owner
        }
        val parent = ymh.a(currentView)
        // The search ends with null once ymh.a yields anything that is not a View.
        currentView = if (parent is View) parent else null
    }
    return null
}

public fun View.setViewTreeViewModelStoreOwner(viewModelStoreOwner: ViewModelStoreOwner?) {
    setTag(m4d.view_tree_view_model_store_owner, viewModelStoreOwner)
}
