package unnamed

/** [RuntimeException] that always carries a message and a non-null cause. */
class WrappedException(message: String, cause: Throwable) : RuntimeException(message, cause)
