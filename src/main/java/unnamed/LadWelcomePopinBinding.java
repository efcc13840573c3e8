// Generated view binding of res/layout/lad_welcome_popin.xml, as the Android Gradle plugin writes it.
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.component.cms.lad.LadEligibilityWelcomeComponent;

/**
 * Holds the inflated popin's root frame and its eligibility welcome component, which is looked up
 * once at bind time.
 */
public final class LadWelcomePopinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LadEligibilityWelcomeComponent ladEligibilityPopinContent;

  private LadWelcomePopinBinding(@NonNull FrameLayout rootView,
      @NonNull LadEligibilityWelcomeComponent ladEligibilityPopinContent) {
    this.rootView = rootView;
    this.ladEligibilityPopinContent = ladEligibilityPopinContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LadWelcomePopinBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LadWelcomePopinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and the inflater never attaches the view. When
    // attaching is asked for, addView does it right after.
    View root = inflater.inflate(R.layout.lad_welcome_popin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LadWelcomePopinBinding bind(@NonNull View rootView) {
    // The required child is looked up by id. If the layout lacks it, the exception names the
    // missing id's resource name.
    int id = R.id.lad_eligibility_popin_content;
    LadEligibilityWelcomeComponent ladEligibilityPopinContent = rootView.findViewById(id);
    if (ladEligibilityPopinContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to FrameLayout, so bind throws a ClassCastException when given a view of
    // another type.
    return new LadWelcomePopinBinding((FrameLayout) rootView, ladEligibilityPopinContent);
  }
}
