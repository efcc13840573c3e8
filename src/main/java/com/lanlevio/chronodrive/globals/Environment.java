/*
 * Names matched case-insensitively by setWebservicesEnvironment to choose server addresses.
 */
package com.lanlevio.chronodrive.globals;

public enum Environment {
	PRODUCTION,
	QLF,
	QLF1,
	QLF2,
	QLF3,
	QLF4,
	QLF5,
	QLF6,
	QLF7,
	STAGING
}
