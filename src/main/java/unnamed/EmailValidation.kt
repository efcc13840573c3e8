package unnamed

import android.util.Patterns

/** Whether this text is an e-mail address. */
fun String.isValidEmail(): Boolean = isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
