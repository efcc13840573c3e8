/*
 * Closed set of singleton outcomes a loading sequence can end in, stable for Compose and matched
 * exhaustively with when.
 */
package com.lanlevio.chronodrive.model.loading

import androidx.compose.runtime.Stable

@Stable
sealed class AppLoadingResult {
  data object LoadFromScratch : AppLoadingResult()
  data object DisconnectUser : AppLoadingResult()
  data object LoadMain : AppLoadingResult()
  data object LoadStoreLocator : AppLoadingResult()
  data object Error : AppLoadingResult()
  data object UpdateRequired : AppLoadingResult()
}
