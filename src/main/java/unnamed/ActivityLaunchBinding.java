// Generated view binding of res/layout/activity_launch.xml, as the Android Gradle plugin writes it.
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import com.lanlevio.chronodrive.R;

/**
 * Holds typed references to the launch layout's root FrameLayout and its two ComposeViews. The
 * references are looked up once, in bind.
 */
public final class ActivityLaunchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeErrorView;

  @NonNull
  public final ComposeView composeLoadingView;

  /**
   * The constructor is private, so instances come only from inflate or bind, after every required
   * view has been found.
   */
  private ActivityLaunchBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeErrorView,
      @NonNull ComposeView composeLoadingView) {
    this.rootView = rootView;
    this.composeErrorView = composeErrorView;
    this.composeLoadingView = composeLoadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached to anything and gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without attaching
    // the view. Attaching happens in the next step, only when asked; a true flag with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of the labeled block leaves id
    // naming the view that was not found.
    missingId: {
      id = R.id.compose_error_view;
      ComposeView composeErrorView = rootView.findViewById(id);
      if (composeErrorView == null) {
        break missingId;
      }
      id = R.id.compose_loading_view;
      ComposeView composeLoadingView = rootView.findViewById(id);
      if (composeLoadingView == null) {
        break missingId;
      }
      // The root is cast to FrameLayout, so a layout with another root type throws
      // ClassCastException here.
      return new ActivityLaunchBinding((FrameLayout) rootView, composeErrorView, composeLoadingView);
    }
    // The resource name is looked up only on the failure path, so the message names the missing
    // view, not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
