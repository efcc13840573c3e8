/*
 * View binding for a layout whose root is a LinearLayout holding a required address_component
 * child. inflate builds the view tree and hands its root to bind. bind looks up the child and
 * fails at once when it is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.component.cms.lad.LadNonEligibleAddressContainerComponent;

public final class LadNonEligibleAddressBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LadNonEligibleAddressContainerComponent addressComponent;

    @NonNull
    public final LinearLayout container;

    public LadNonEligibleAddressBinding(
            @NonNull LinearLayout rootView,
            @NonNull LadNonEligibleAddressContainerComponent addressComponent,
            @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.addressComponent = addressComponent;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LadNonEligibleAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LadNonEligibleAddressBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout root rather than
        // parent. Attaching is then done by hand, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(2131624854, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LadNonEligibleAddressBinding bind(@NonNull View rootView) {
        int id = R.id.address_component;
        LadNonEligibleAddressContainerComponent addressComponent =
                (LadNonEligibleAddressContainerComponent) rootView.findViewById(id);
        if (addressComponent == null) {
            // A layout lacking the id fails here with a NullPointerException that names the
            // missing resource, rather than failing at first use.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // The root view itself serves as both rootView and container.
        LinearLayout container = (LinearLayout) rootView;
        return new LadNonEligibleAddressBinding((LinearLayout) rootView, addressComponent, container);
    }
}
