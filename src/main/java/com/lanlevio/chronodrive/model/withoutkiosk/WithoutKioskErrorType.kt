/*
 * Names four error kinds as enum constants, with UNKNOWN among them.
 */
package com.lanlevio.chronodrive.model.withoutkiosk

enum class WithoutKioskErrorType {
	GEOLOCATION,
	NO_ORDER_FOUND,
	SITE_NOT_OPEN,
	UNKNOWN
}
