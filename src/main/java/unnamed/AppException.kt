package unnamed

/** A step of an app flow that cannot go on (no site for the wanted delivery mode, ...). */
class AppException(message: String) : Exception(message)
