/*
 * Maps the server's string login codes to outcomes. forCode compares each constant's code in
 * declaration order and returns UNDEFINED_ERROR for any unknown or null code.
 */
package com.lanlevio.edrive.manager.user.actions;

public enum LoginResultType {
	OK("1"), AUTH_ERROR("2"), BURNT_ACCOUNT_ERROR("3"), UNDEFINED_ERROR("-1"), OFFLINE("4");

	private String errorCode;

	LoginResultType(String errorCode) {
		this.errorCode = errorCode;
	}

	public static LoginResultType forCode(String errorCode) {
		for (LoginResultType loginResultType : values()) {
			if (loginResultType.errorCode.equals(errorCode)) {
				return loginResultType;
			}
		}

		return UNDEFINED_ERROR;
	}

	public String getErrorCode() {
		return errorCode;
	}
}
