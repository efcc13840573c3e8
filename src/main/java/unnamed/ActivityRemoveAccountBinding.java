// Generated view binding of res/layout/activity_remove_account.xml, as the Android Gradle plugin writes it.
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.lanlevio.chronodrive.R;

/**
 * Holds typed references to the account-removal layout's root CoordinatorLayout and its seven
 * children: the app bar, the toolbar, the cancel, close and send buttons, the message field and
 * the loading frame.
 */
public final class ActivityRemoveAccountBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout removeAccountAppBar;

  @NonNull
  public final Button removeAccountCancelButton;

  @NonNull
  public final Button removeAccountCloseButton;

  @NonNull
  public final FrameLayout removeAccountLoadingFl;

  @NonNull
  public final EditText removeAccountMessageEt;

  @NonNull
  public final Button removeAccountSendButton;

  @NonNull
  public final Toolbar removeAccountToolbar;

  /**
   * The constructor is private, so a binding only exists once bind has found all seven child
   * views.
   */
  private ActivityRemoveAccountBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout removeAccountAppBar, @NonNull Button removeAccountCancelButton, @NonNull Button removeAccountCloseButton, @NonNull FrameLayout removeAccountLoadingFl, @NonNull EditText removeAccountMessageEt, @NonNull Button removeAccountSendButton, @NonNull Toolbar removeAccountToolbar) {
    this.rootView = rootView;
    this.removeAccountAppBar = removeAccountAppBar;
    this.removeAccountCancelButton = removeAccountCancelButton;
    this.removeAccountCloseButton = removeAccountCloseButton;
    this.removeAccountLoadingFl = removeAccountLoadingFl;
    this.removeAccountMessageEt = removeAccountMessageEt;
    this.removeAccountSendButton = removeAccountSendButton;
    this.removeAccountToolbar = removeAccountToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoveAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoveAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to the parent only when attachToParent is true. A
    // true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_remove_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoveAccountBinding bind(@NonNull View rootView) {
    int id;
    // Unlike the main binding, no field here stands for the root itself, so every field is a child
    // found by id.
    missingId: {

      // Each step stores the id before its lookup, so the failure path reports the first view that
      // is missing. Later lookups are skipped.
      id = R.id.remove_account_app_bar;
      AppBarLayout removeAccountAppBar = rootView.findViewById(id);
      if (removeAccountAppBar == null) {
        break missingId;
      }

      id = R.id.remove_account_cancel_button;
      Button removeAccountCancelButton = rootView.findViewById(id);
      if (removeAccountCancelButton == null) {
        break missingId;
      }

      id = R.id.remove_account_close_button;
      Button removeAccountCloseButton = rootView.findViewById(id);
      if (removeAccountCloseButton == null) {
        break missingId;
      }

      id = R.id.remove_account_loading_fl;
      FrameLayout removeAccountLoadingFl = rootView.findViewById(id);
      if (removeAccountLoadingFl == null) {
        break missingId;
      }

      id = R.id.remove_account_message_et;
      // The generic findViewById casts to the declared type, so a view with this id that is not an
      // EditText throws ClassCastException, not the missing-view error.
      EditText removeAccountMessageEt = rootView.findViewById(id);
      if (removeAccountMessageEt == null) {
        break missingId;
      }

      id = R.id.remove_account_send_button;
      Button removeAccountSendButton = rootView.findViewById(id);
      if (removeAccountSendButton == null) {
        break missingId;
      }

      id = R.id.remove_account_toolbar;
      Toolbar removeAccountToolbar = rootView.findViewById(id);
      if (removeAccountToolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all seven lookups succeed. A missing
      // child is therefore reported before a wrong root type would show up.
      return new ActivityRemoveAccountBinding((CoordinatorLayout) rootView, removeAccountAppBar, removeAccountCancelButton, removeAccountCloseButton, removeAccountLoadingFl, removeAccountMessageEt, removeAccountSendButton, removeAccountToolbar);
    }
    // The id's resource name is resolved only on the failure path, and it becomes the text of the
    // NullPointerException thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
