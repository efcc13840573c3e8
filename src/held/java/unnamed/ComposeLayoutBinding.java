/*
 * Holds typed references to the views of the compose_layout resource: the root LinearLayout and
 * the ComposeView inside it. Callers reach it through inflate, which inflates without attaching,
 * adds the root to the parent itself when asked, and then calls bind. bind looks up the
 * ComposeView by ID and fails at once if it is absent. The contentLayout and rootLayout fields end
 * up holding the same root view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

public final class ComposeLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ComposeView composeView;

  public ComposeLayoutBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView,
      @NonNull LinearLayout contentLayout) {
    this.rootLayout = rootView;
    this.contentLayout = contentLayout;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ComposeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With attachToParent false the null parent is never dereferenced, and the root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is kept as a separate step after inflation, so when attachToParent is true the
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.compose_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeLayoutBinding bind(@NonNull View rootView) {
    ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.composeView);
    // A layout that lacks the ComposeView fails here with a NullPointerException naming the
    // resource ID, rather than failing later on first use.
    if (composeView == null) {
      String _missingId = rootView.getResources().getResourceName(R.id.composeView);
      throw new NullPointerException("Missing required view with ID: ".concat(_missingId));
    }
    // The root itself serves as the content layout, so both LinearLayout fields hold one object; a
    // root that is not a LinearLayout throws ClassCastException here.
    LinearLayout _contentLayout = (LinearLayout) rootView;
    return new ComposeLayoutBinding((LinearLayout) rootView, composeView, _contentLayout);
  }
}
