/*
 * Pairs each numeric validation code with the string resource of its message. Some messages are
 * shared: INVALID_EMAIL uses the same one as MAIL_ERROR_CAP_EMAIL_REJECT.
 */
package unnamed

/**
 * Validation Error Code
 * @property codeError Error code
 * @property errorMessage Error message
 */
enum class ValidationErrorCode(
    var codeError: Int,
    var errorMessage: Int
) {

    MAIL_ERROR_CAP_EMAIL_REJECT(0, 2132017501),

    MAIL_ERROR_EXT_NOT_EXIST(4, 2132017503),

    MAIL_ERROR(6, 2132017495),

    MAIL_ERROR_START_LENGTH(8, 2132017496),

    MAIL_ERROR_POINT_BEFORE(10, 2132017498),

    MAIL_ERROR_POINT_AFTER(11, 2132017499),

    MAIL_ERROR_POINT_START(16, 2132017500),

    MAIL_ERROR_NOT_EXIST(18, 2132017502),

    INVALID_EMAIL(95, 2132017501),

    MISSING_LAST_NAME(96, 2132017504),

    /**
     * Missing and invalid last names share one message, and the first-name pair below does too.
     */
    INVALID_LAST_NAME(97, 2132017504),

    MISSING_FIRST_NAME(98, 2132017505),

    INVALID_FIRST_NAME(99, 2132017505),

    INVALID_MOBILE_PHONE_NUMBER(100, 2132017518),

    TECHNICAL_ERROR(101, 2132017506),
}
