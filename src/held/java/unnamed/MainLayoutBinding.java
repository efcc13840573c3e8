/*
 * Binds the main_layout hierarchy to typed view references. bind looks up each required child by
 * ID and fails on the first one it cannot find, while inflate creates the layout and then goes
 * through bind. The root ConstraintLayout is the inflated view itself and is stored twice, as
 * rootLayout and rootConstraint.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lanlevio.chronodrive.component.LoadingErrorComponent;
import com.lanlevio.chronodrive.component.NewFeatureTagContainerComponent;
import com.lanlevio.chronodrive.widget.AnimatedBottomNavigationView;

public final class MainLayoutBinding implements ViewBinding {
    @NonNull
    public final AnimatedBottomNavigationView bottomNavigation;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    /**
     * Found under R.id.content and kept as a plain View, so no cast can fail for it.
     */
    @NonNull
    public final View contentView;
    @NonNull
    public final FrameLayout leftFrame;
    @NonNull
    public final LoadingErrorComponent loadingError;
    /**
     * Found under R.id.speedModalComposition.
     */
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final NewFeatureTagContainerComponent newFeatureTag;
    @NonNull
    public final NewFeatureTagContainerComponent newFeatureTagSecondary;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout rootConstraint;
    @NonNull
    public final FrameLayout rightFrame;

    /**
     * The first ConstraintLayout becomes the value getRoot returns and the second becomes
     * rootConstraint. bind passes the same view for both.
     */
    public MainLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CoordinatorLayout coordinatorLayout2, @NonNull View view, @NonNull AnimatedBottomNavigationView animatedBottomNavigationView, @NonNull LoadingErrorComponent loadingErrorComponent, @NonNull ComposeView composeView2, @NonNull ConstraintLayout constraintLayout2, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull NewFeatureTagContainerComponent newFeatureTagContainerComponent, @NonNull NewFeatureTagContainerComponent newFeatureTagContainerComponent2) {
        this.rootLayout = constraintLayout;
        this.coordinatorLayout = coordinatorLayout2;
        this.contentView = view;
        this.bottomNavigation = animatedBottomNavigationView;
        this.loadingError = loadingErrorComponent;
        this.composeView = composeView2;
        this.rootConstraint = constraintLayout2;
        this.leftFrame = frameLayout;
        this.rightFrame = frameLayout2;
        this.newFeatureTag = newFeatureTagContainerComponent;
        this.newFeatureTagSecondary = newFeatureTagContainerComponent2;
    }

    @NonNull
    public static MainLayoutBinding bind(@NonNull View view) {
        // i9 always holds the ID currently being looked up, so the single throw at the end can
        // name whichever view was missing. Each nested check runs only when every earlier lookup
        // succeeded.
        int i9 = R.id.coordinator;
        CoordinatorLayout coordinatorLayout2 = (CoordinatorLayout) ViewBindings.findChildViewById(view, i9);
        if (coordinatorLayout2 != null) {
            i9 = R.id.content;
            View a10 = ViewBindings.findChildViewById(view, i9);
            if (a10 != null) {
                i9 = R.id.nav;
                AnimatedBottomNavigationView animatedBottomNavigationView = (AnimatedBottomNavigationView) ViewBindings.findChildViewById(view, i9);
                if (animatedBottomNavigationView != null) {
                    i9 = R.id.loadingError;
                    LoadingErrorComponent loadingErrorComponent = (LoadingErrorComponent) ViewBindings.findChildViewById(view, i9);
                    if (loadingErrorComponent != null) {
                        i9 = R.id.speedModalComposition;
                        ComposeView composeView2 = (ComposeView) ViewBindings.findChildViewById(view, i9);
                        if (composeView2 != null) {
                            // The root is not looked up by ID but cast directly. A root that is
                            // not a ConstraintLayout fails here with ClassCastException rather
                            // than the missing-view error.
                            ConstraintLayout constraintLayout = (ConstraintLayout) view;
                            i9 = R.id.left_frame;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i9);
                            if (frameLayout != null) {
                                i9 = R.id.right_frame;
                                FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, i9);
                                if (frameLayout2 != null) {
                                    i9 = R.id.new_feature_tag;
                                    NewFeatureTagContainerComponent newFeatureTagContainerComponent = (NewFeatureTagContainerComponent) ViewBindings.findChildViewById(view, i9);
                                    if (newFeatureTagContainerComponent != null) {
                                        i9 = R.id.new_feature_tag_secondary;
                                        NewFeatureTagContainerComponent newFeatureTagContainerComponent2 = (NewFeatureTagContainerComponent) ViewBindings.findChildViewById(view, i9);
                                        if (newFeatureTagContainerComponent2 != null) {
                                            return new MainLayoutBinding(constraintLayout, coordinatorLayout2, a10, animatedBottomNavigationView, loadingErrorComponent, composeView2, constraintLayout, frameLayout, frameLayout2, newFeatureTagContainerComponent, newFeatureTagContainerComponent2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the nav lookup returns null, i9 is still R.id.nav, so the message ends
        // with that ID's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i9)));
    }

    @NonNull
    public static MainLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no parent layout params and is not attached
        // anywhere.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static MainLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z9) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than the
        // parent, and bind receives the right view. Attaching is then done by hand. If z9 is true
        // with a null viewGroup, the addView call throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.main_layout, viewGroup, false);
        if (z9) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view that bind received and cast to ConstraintLayout.
        return this.rootLayout;
    }
}
