package com.lanlevio.chronodrive.compose.component.error_toast

/** The toast state under the package some screens import it from. */
typealias ToastComponentUiState = unnamed.ToastComponentUiState
