/*
 * Closed set of singleton outcomes for one loading step, stable for Compose and matched
 * exhaustively.
 */
package com.lanlevio.chronodrive.model.loading

import androidx.compose.runtime.Stable

@Stable
sealed class AppLoadingStepResult {
  data object Success : AppLoadingStepResult()
  data object Failure : AppLoadingStepResult()
  data object StoreLocatorTriggered : AppLoadingStepResult()
  data object Disconnect : AppLoadingStepResult()
}
