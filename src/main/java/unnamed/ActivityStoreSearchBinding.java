// Generated view binding of res/layout/activity_store_search.xml, as the Android Gradle plugin writes it.
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lanlevio.chronodrive.R;

/**
 * Holds the layout's root and its five id-bearing views. Instances come only from inflate or bind,
 * since the constructor is private.
 */
public final class ActivityStoreSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final EditText inputSearch;

  @NonNull
  public final LinearLayout listEmpty;

  @NonNull
  public final TextView listEmptyTitle;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityStoreSearchBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull EditText inputSearch, @NonNull LinearLayout listEmpty,
      @NonNull TextView listEmptyTitle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.inputSearch = inputSearch;
    this.listEmpty = listEmpty;
    this.listEmptyTitle = listEmptyTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than the parent, which bind
    // needs. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_store_search, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreSearchBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress. The lookups run in a fixed order and break out at
    // the first missing view, so the error names that view.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.input_search;
      EditText inputSearch = rootView.findViewById(id);
      if (inputSearch == null) {
        break missingId;
      }
      id = R.id.list_empty;
      LinearLayout listEmpty = rootView.findViewById(id);
      if (listEmpty == null) {
        break missingId;
      }
      id = R.id.list_empty_title;
      TextView listEmptyTitle = rootView.findViewById(id);
      if (listEmptyTitle == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }
      // The cast holds only when the given view is a LinearLayout. Any other root throws
      // ClassCastException.
      return new ActivityStoreSearchBinding((LinearLayout) rootView, btnBack, inputSearch, listEmpty,
          listEmptyTitle, recyclerView);
    }
    // Reached only through a break. getResourceName turns the id into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
