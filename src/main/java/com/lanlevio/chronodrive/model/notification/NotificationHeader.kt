/*
 * Holds only the title text of a notification header.
 */
package com.lanlevio.chronodrive.model.notification

data class NotificationHeader(
    val title: String
)
