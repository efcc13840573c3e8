/*
 * Payload of a web view message: every field is nullable with a null default except
 * showNavigationBar, which defaults to true. SwitchMessage's accessors read origin, redirect,
 * data, name, view, type, form and event from it.
 */
package com.lanlevio.chronodrive.model.webview

data class SwitchMessageData(
    val origin: String? = null,

    val idToken: String? = null,
    val accessToken: String? = null,
    val redirect: String? = null,
    val data: String? = null,
    val name: String? = null,
    val view: String? = null,
    val visitorId: String? = null,
    val cartAnimationDisabled: Boolean? = null,
    val type: String? = null,
    val form: SwitchMessageDataForm? = null,
    val event: SwitchMessageCalendarEvent? = null,
    val guest: SwitchMessageGuestInfo? = null,
    val clientOrigin: String? = null,
    val deviceType: String? = null,
    val hasStories: Boolean? = null,
    val showNavigationBar: Boolean = true
)
