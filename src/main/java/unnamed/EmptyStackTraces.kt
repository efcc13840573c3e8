/*
 * One shared zero-length stack trace array for reuse.
 */
package unnamed

val EMPTY_STACK_TRACE: Array<out StackTraceElement> = emptyArray()
