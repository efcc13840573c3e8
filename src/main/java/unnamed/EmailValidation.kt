package unnamed

import android.util.Patterns

/** Whether the text is an e-mail address (Android's address pattern). */
fun CharSequence?.isValidEmail(): Boolean = !isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
