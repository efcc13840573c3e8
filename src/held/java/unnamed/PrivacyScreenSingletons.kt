package unnamed

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object PrivacyScreenSingletons {

  /**
   * Created once, so every caller gets this same composable lambda instance.
   */
  val NavigationIcon: @Composable (() -> Unit) = {
    Icon(
        imageVector = ue0.a(vl7.a),
        contentDescription = "Back"
    )
  }
}
