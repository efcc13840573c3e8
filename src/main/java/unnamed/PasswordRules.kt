package unnamed

// Rules a new account's password must follow (all of them).

/** Shortest password accepted. */
const val PASSWORD_MINIMUM_LENGTH = 8

fun String.hasLowerCase(): Boolean = any { it.isLowerCase() }

fun String.hasUpperCase(): Boolean = any { it.isUpperCase() }

fun String.hasDigit(): Boolean = any { it.isDigit() }

fun String.hasMinimumLength(): Boolean = length >= PASSWORD_MINIMUM_LENGTH

/** Any character that is neither a letter, a digit nor a blank. */
fun String.hasSpecialCharacter(): Boolean = any { !it.isLetterOrDigit() && !it.isWhitespace() }
