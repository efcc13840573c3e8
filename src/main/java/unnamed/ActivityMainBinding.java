// Generated view binding of res/layout/activity_main.xml, as the Android Gradle plugin writes it.
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.component.NewFeatureTagContainerComponent;
import com.lanlevio.chronodrive.di.base.BaseComposeComponent;
import com.lanlevio.chronodrive.widget.AnimatedBottomNavigationView;

/**
 * Holds typed references to the main activity layout's views: the root ConstraintLayout, the
 * input-blocking view, the bottom navigation, the compose, loader and fragment host views, and the
 * two new-feature navigation tags. All of them are found once, in bind.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field holds the same object as rootView, since bind assigns the cast root to both and
   * does not look up a child.
   */
  @NonNull
  public final ConstraintLayout activityMainContent;

  @NonNull
  public final View blockInputsView;

  @NonNull
  public final AnimatedBottomNavigationView bottomNavigationView;

  @NonNull
  public final ComposeView globalComposeView;

  @NonNull
  public final ProgressBar loaderView;

  @NonNull
  public final FrameLayout navHostFragment;

  @NonNull
  public final FrameLayout navHostFragmentMain;

  @NonNull
  public final NewFeatureTagContainerComponent newFeatureAccountNavigationTag;

  @NonNull
  public final BaseComposeComponent newFeatureFavoriteNavigationTag;

  /**
   * The constructor is private, so a binding exists only after bind has found all eight child
   * views.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityMainContent,
      @NonNull View blockInputsView,
      @NonNull AnimatedBottomNavigationView bottomNavigationView,
      @NonNull ComposeView globalComposeView,
      @NonNull ProgressBar loaderView,
      @NonNull FrameLayout navHostFragment,
      @NonNull FrameLayout navHostFragmentMain,
      @NonNull NewFeatureTagContainerComponent newFeatureAccountNavigationTag,
      @NonNull BaseComposeComponent newFeatureFavoriteNavigationTag) {
    this.rootView = rootView;
    this.activityMainContent = activityMainContent;
    this.blockInputsView = blockInputsView;
    this.bottomNavigationView = bottomNavigationView;
    this.globalComposeView = globalComposeView;
    this.loaderView = loaderView;
    this.navHostFragment = navHostFragment;
    this.navHostFragmentMain = navHostFragmentMain;
    this.newFeatureAccountNavigationTag = newFeatureAccountNavigationTag;
    this.newFeatureFavoriteNavigationTag = newFeatureFavoriteNavigationTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when attachToParent is true. The parent supplies layout
    // params, and addView attaches the view afterwards; with a null parent and a true flag,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The views are checked one at a time, and the first one missing breaks out of the block with
    // id still set to it. The later views are then not looked up.
    missingId: {
      // The root is cast before any lookup, so a layout whose root is not a ConstraintLayout
      // throws ClassCastException before any missing view could be reported.
      ConstraintLayout activityMainContent = (ConstraintLayout) rootView;

      id = R.id.block_inputs_view;
      View blockInputsView = rootView.findViewById(id);
      if (blockInputsView == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_view;
      // findViewById is generic, so the declared variable type picks the cast. A view with this id
      // but of another class throws ClassCastException instead of reaching the null check.
      AnimatedBottomNavigationView bottomNavigationView = rootView.findViewById(id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.global_compose_view;
      ComposeView globalComposeView = rootView.findViewById(id);
      if (globalComposeView == null) {
        break missingId;
      }

      id = R.id.loader_view;
      ProgressBar loaderView = rootView.findViewById(id);
      if (loaderView == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FrameLayout navHostFragment = rootView.findViewById(id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment_main;
      FrameLayout navHostFragmentMain = rootView.findViewById(id);
      if (navHostFragmentMain == null) {
        break missingId;
      }

      id = R.id.new_feature_account_navigation_tag;
      NewFeatureTagContainerComponent newFeatureAccountNavigationTag = rootView.findViewById(id);
      if (newFeatureAccountNavigationTag == null) {
        break missingId;
      }

      id = R.id.new_feature_favorite_navigation_tag;
      // This lookup is typed as BaseComposeComponent, while the account tag above uses
      // NewFeatureTagContainerComponent, so each id has to match the class its field declares.
      BaseComposeComponent newFeatureFavoriteNavigationTag = rootView.findViewById(id);
      if (newFeatureFavoriteNavigationTag == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and activityMainContent end up as
      // the same object.
      return new ActivityMainBinding((ConstraintLayout) rootView, activityMainContent, blockInputsView, bottomNavigationView, globalComposeView, loaderView, navHostFragment, navHostFragmentMain, newFeatureAccountNavigationTag, newFeatureFavoriteNavigationTag);
    }
    // The id's resource name is resolved only after a lookup has failed, and it becomes the text
    // of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
