/*
 * Represents the accessibility options screen as loading, failed, or showing its option groups;
 * only Content carries data.
 */
package com.lanlevio.chronodrive.compose.ui.accessibility_options.models

sealed class AccessibilityOptionsUiState {
    data object Loading : AccessibilityOptionsUiState()
    data class Content(
        val options: List<AccessibilityOptionsModel>,
    ) : AccessibilityOptionsUiState()

    data object Error : AccessibilityOptionsUiState()
}
