package unnamed

/** The customer closed the sign-in page before signing in. */
class LoginCancelledException : Exception("Login cancelled")
