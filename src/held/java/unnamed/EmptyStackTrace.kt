package unnamed

/** Shared empty stack trace array. */
val emptyStackTrace = emptyArray<StackTraceElement>()
