/*
 * Holds whether notifications are enabled, false unless given.
 */
package unnamed

data class NotificationParametersUiState(
    val isNotificationEnabled: Boolean = false,
)
