// Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding, an AAR that only
// Google's repository serves): the interface every generated view binding class implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    /** The outermost view of the binding's layout. */
    @NonNull
    View getRoot();
}
