/*
 * Holds an optional subject, content and site id, each defaulting to null.
 */
package com.lanlevio.chronodrive.model.webview

data class SwitchMessageDataForm(
	val subject: String? = null,
	val content: String? = null,
	val siteId: String? = null,
)
