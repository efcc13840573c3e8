/*
 * Optional calendar event details carried in a message payload, each defaulting to null.
 */
package com.lanlevio.chronodrive.model.webview

data class SwitchMessageCalendarEvent(
    val name: String? = null,
    val details: String? = null,
    val location: String? = null,

    val startsAt: String? = null,
    val endsAt: String? = null
)
