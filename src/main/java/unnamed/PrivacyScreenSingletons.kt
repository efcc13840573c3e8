/*
 * Holds one shared composable lambda drawing a back-arrow icon described as "Back", so every
 * caller reuses the same lambda instance.
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object PrivacyScreenSingletons {

  val NavigationIcon: @Composable (() -> Unit) = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "Back"
    )
  }
}
