// Generated view binding of res/layout/fragment_homepage.xml, as the Android Gradle plugin writes it.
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
 * Holds the layout's root FrameLayout and its ComposeView, both looked up once in bind.
 */
public final class FragmentHomepageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  private FragmentHomepageBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and the view is added by hand below, so the returned root is
    // the layout's own view rather than the parent.
    View root = inflater.inflate(R.layout.fragment_homepage, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomepageBinding bind(@NonNull View rootView) {
    ComposeView composeView = rootView.findViewById(R.id.compose_view);
    // A layout without compose_view fails here at bind time instead of later on use.
    if (composeView == null) {
      throw new NullPointerException("Missing required view in fragment_homepage");
    }
    // The cast needs the layout's root to be a FrameLayout; any other root throws
    // ClassCastException.
    return new FragmentHomepageBinding((FrameLayout) rootView, composeView);
  }
}
