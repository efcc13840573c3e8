/*
 * A single zero-length StackTraceElement array, kept for reuse instead of allocating new ones.
 */
package unnamed

val emptyStackTrace = emptyArray<StackTraceElement>()
