// Generated view binding of res/layout/chrono_card.xml, as the Android Gradle plugin writes it.
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.lanlevio.chronodrive.R;

/**
 * Holds the four required views of the card layout with its LinearLayout root; instances come only
 * from bind, either directly or through inflate.
 */
public final class ChronoCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardNumberText;

  @NonNull
  public final Toolbar toolbar;

  private ChronoCardBinding(@NonNull LinearLayout rootView, @NonNull Button backButton, @NonNull ImageView cardImage, @NonNull TextView cardNumberText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cardImage = cardImage;
    this.cardNumberText = cardNumberText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChronoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChronoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards, so bind always receives the layout's
    // own root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.chrono_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChronoCardBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that was not found.
    int id;
    // The lookups run in order, and the first null breaks out of this labelled block to the error
    // below; only a complete set reaches the constructor.
    missingId: {

      id = R.id.back_button;
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.card_image;
      ImageView cardImage = rootView.findViewById(id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_number_text;
      TextView cardNumberText = rootView.findViewById(id);
      if (cardNumberText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast means bind on a root of another view type throws ClassCastException.
      return new ChronoCardBinding((LinearLayout) rootView, backButton, cardImage, cardNumberText, toolbar);
    }
    // Turns the numeric id into its package:id/name form for the exception message, for example
    // ending in id/card_image when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
