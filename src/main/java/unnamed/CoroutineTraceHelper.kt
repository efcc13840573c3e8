/*
 * Builds a tagged stack frame that reuses the file and line of the throwable's top frame.
 */
package unnamed

private const val COROUTINE_TAG = "_COROUTINE"

fun buildCoroutineElement(old: Throwable, missingInfo: String)
        = old.buildStackElement(missingInfo)

fun Throwable.buildStackElement(name: String) =
    stackTrace[0].run {
        StackTraceElement(
            "$COROUTINE_TAG.$name", "_",
            fileName, lineNumber
        )
    }
