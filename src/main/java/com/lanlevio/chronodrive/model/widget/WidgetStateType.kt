/*
 * Lists the two values a widget state's type can take.
 */
package com.lanlevio.chronodrive.model.widget

enum class WidgetStateType {
	LOGGED_OUT,
	LOGGED_IN
}
