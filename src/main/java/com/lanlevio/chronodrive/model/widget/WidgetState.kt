/*
 * Describes widget state by type, with client id and orders null unless given.
 */
package com.lanlevio.chronodrive.model.widget

data class WidgetState(
	val type : WidgetStateType,
	val clientId : String? = null,
	val orders : List<WidgetOrderInfo>? = null
)
