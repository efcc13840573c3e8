/*
 * Carries cart id, mode and site id; all nullable but with no defaults.
 */
package com.lanlevio.chronodrive.model.webview

data class SwitchMessageGuestInfo(
	val cartId: String?,
	val mode: String?,
	val siteId: String?,
)
