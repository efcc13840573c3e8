// Generated view binding of res/layout/drive_component.xml, as the Android Gradle plugin writes it.
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lanlevio.chronodrive.R;

/**
 * Holds the views of the drive component layout, each found once by id, so callers reach the store
 * button, store name and next-slot row without searching the tree again; the header is a nested
 * binding over its own included layout.
 */
public final class DriveComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DriveComponentHeaderBinding header;

  @NonNull
  public final LinearLayout topAppBarStoreButton;

  @NonNull
  public final TextView topAppBarStoreName;

  @NonNull
  public final LinearLayout topAppBarNextSlotLayout;

  @NonNull
  public final ImageView topAppBarNextSlotImage;

  @NonNull
  public final TextView topAppBarNextSlotText;

  /**
   * Private, so instances come only from bind after every required view has been found, which is
   * why every field can be non-null.
   */
  private DriveComponentBinding(@NonNull LinearLayout rootView,
      @NonNull DriveComponentHeaderBinding header, @NonNull LinearLayout topAppBarStoreButton,
      @NonNull TextView topAppBarStoreName, @NonNull LinearLayout topAppBarNextSlotLayout,
      @NonNull ImageView topAppBarNextSlotImage, @NonNull TextView topAppBarNextSlotText) {
    this.rootView = rootView;
    this.header = header;
    this.topAppBarStoreButton = topAppBarStoreButton;
    this.topAppBarStoreName = topAppBarStoreName;
    this.topAppBarNextSlotLayout = topAppBarNextSlotLayout;
    this.topAppBarNextSlotImage = topAppBarNextSlotImage;
    this.topAppBarNextSlotText = topAppBarNextSlotText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriveComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the view itself when asked, so both cases go through the
    // same bind call; with attachToParent true, a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.drive_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriveComponentBinding bind(@NonNull View rootView) {
    // The header is looked up as a plain View because it is the root of the included header
    // layout, which DriveComponentHeaderBinding.bind then binds in turn.
    View header = rootView.findViewById(R.id.header);
    LinearLayout topAppBarStoreButton = rootView.findViewById(R.id.top_app_bar_store_button);
    TextView topAppBarStoreName = rootView.findViewById(R.id.top_app_bar_store_name);
    LinearLayout topAppBarNextSlotLayout = rootView.findViewById(R.id.top_app_bar_next_slot_layout);
    ImageView topAppBarNextSlotImage = rootView.findViewById(R.id.top_app_bar_next_slot_image);
    TextView topAppBarNextSlotText = rootView.findViewById(R.id.top_app_bar_next_slot_text);
    // Any id absent from the inflated tree fails the whole bind at once with a
    // NullPointerException, so no field is ever left null.
    if (header == null || topAppBarStoreButton == null || topAppBarStoreName == null
        || topAppBarNextSlotLayout == null || topAppBarNextSlotImage == null
        || topAppBarNextSlotText == null) {
      throw new NullPointerException("Missing required view in drive_component");
    }
    // The cast assumes the layout's root is a LinearLayout; a root of another type throws a
    // ClassCastException here.
    return new DriveComponentBinding((LinearLayout) rootView, DriveComponentHeaderBinding.bind(header),
        topAppBarStoreButton, topAppBarStoreName, topAppBarNextSlotLayout, topAppBarNextSlotImage,
        topAppBarNextSlotText);
  }
}
