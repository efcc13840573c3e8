package com.lanlevio.chronodrive.model.user.createaccount

import unnamed.ValidationErrorCode

data class CreateAccountErrorBody(
    val title: String?,
    val status: Int?,
    val detail: String?
) {
    // The numeric code is the first word of the detail text; -1 when absent or not a number
    fun getErrorCode(): Int {
        return detail?.substringBefore(' ')?.toIntOrNull() ?: -1
    }

    fun getErrorType(): ValidationErrorCode {
        // The first entry matching either the numeric code or the title wins; TECHNICAL_ERROR when
        // nothing matches.
        return ValidationErrorCode.entries.toTypedArray().firstOrNull {
            it.codeError == getErrorCode() || it.name == (title ?: "")
        } ?: ValidationErrorCode.TECHNICAL_ERROR
    }
}
