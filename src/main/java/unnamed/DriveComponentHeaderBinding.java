// Generated view binding of res/layout/drive_component_header.xml, as the Android Gradle plugin writes it.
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
 * Binds the header's icon and label from their ids; DriveComponentBinding builds one of these from
 * the view it finds under its header id.
 */
public final class DriveComponentHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final TextView headerLabel;

  private DriveComponentHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView headerIcon,
      @NonNull TextView headerLabel) {
    this.rootView = rootView;
    this.headerIcon = headerIcon;
    this.headerLabel = headerLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriveComponentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same order as the component binding: inflating unattached and adding afterwards keeps one
    // bind path, and attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.drive_component_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriveComponentHeaderBinding bind(@NonNull View rootView) {
    ImageView headerIcon = rootView.findViewById(R.id.header_icon);
    TextView headerLabel = rootView.findViewById(R.id.header_label);
    // Both views are required; a missing one fails the bind with a NullPointerException naming the
    // layout.
    if (headerIcon == null || headerLabel == null) {
      throw new NullPointerException("Missing required view in drive_component_header");
    }
    // The root is cast to LinearLayout, so binding a view of another type throws a
    // ClassCastException.
    return new DriveComponentHeaderBinding((LinearLayout) rootView, headerIcon, headerLabel);
  }
}
