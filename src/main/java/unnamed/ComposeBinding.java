// Generated view binding of res/layout/compose.xml, as the Android Gradle plugin writes it.
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import com.lanlevio.chronodrive.R;

/**
 * The layout's root is itself the ComposeView, so rootView and composeView refer to the same
 * object.
 */
public final class ComposeBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  private ComposeBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here. With attachToParent true the root is added
    // afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeBinding bind(@NonNull View rootView) {
    // Rejects a null view passed from Java despite @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException when the given view is not a ComposeView.
    ComposeView composeView = (ComposeView) rootView;
    return new ComposeBinding(composeView, composeView);
  }
}
