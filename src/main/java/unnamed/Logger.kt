/*
 * Writes every call as one line in the Android log under a single tag, mapping the many method
 * names onto five levels. verbose goes to verbose. d, debug, log, logDebug and logMessage go to
 * debug. i and info go to info. w, warn, warning and logWarning go to warn. e, error, logError,
 * logException and critical go to error. Null messages become empty text, and a throwable is
 * attached to its line when one is given.
 */
package unnamed

import android.util.Log

/**
 * The app's log: each call writes one line to the Android log at the level its name gives.
 */
object Logger {
    /**
     * Every line shares this tag, so the app's whole log can be filtered in logcat by it.
     */
    private const val TAG = "Chronodrive"

    /**
     * With no arguments the message is written as is, so a stray "%" in a plain message does not
     * reach String.format. With arguments, String.format uses the default locale and throws
     * IllegalFormatException when the pattern and the arguments do not match.
     */
    private fun format(message: String?, args: Array<out Any?>): String =
        if (args.isEmpty()) message.orEmpty() else String.format(message.orEmpty(), *args)

    /**
     * The only verbose-level entry point; it has no throwable overload.
     */
    @JvmStatic
    fun verbose(message: String?) {
        Log.v(TAG, message.orEmpty())
    }

    /**
     * Lets Java callers write Logger.d(...) without going through the object's INSTANCE; the same
     * holds for every overload here.
     */
    @JvmStatic
    fun d(message: String?) {
        Log.d(TAG, message.orEmpty())
    }

    /**
     * The line's text is the throwable's message, or empty when the throwable or its message is
     * null. The throwable is still passed along so its stack trace is written.
     */
    @JvmStatic
    fun d(throwable: Throwable?) {
        Log.d(TAG, throwable?.message.orEmpty(), throwable)
    }

    /**
     * Both the formatted message and the throwable's stack trace are written on the same debug
     * line.
     */
    @JvmStatic
    fun d(throwable: Throwable?, message: String?, vararg args: Any?) {
        Log.d(TAG, format(message, args), throwable)
    }

    @JvmStatic
    fun debug(message: String?) {
        Log.d(TAG, message.orEmpty())
    }

    @JvmStatic
    fun debug(message: String?, vararg args: Any?) {
        // For example, debug("%d items", 3) writes "3 items", while debug("100%") with no
        // arguments writes "100%" unchanged.
        Log.d(TAG, format(message, args))
    }

    @JvmStatic
    fun debug(throwable: Throwable?) {
        Log.d(TAG, throwable?.message.orEmpty(), throwable)
    }

    @JvmStatic
    fun debug(throwable: Throwable?, message: String?, vararg args: Any?) {
        Log.d(TAG, format(message, args), throwable)
    }

    @JvmStatic
    fun i(message: String?) {
        Log.i(TAG, message.orEmpty())
    }

    @JvmStatic
    fun i(throwable: Throwable?) {
        Log.i(TAG, throwable?.message.orEmpty(), throwable)
    }

    @JvmStatic
    fun i(throwable: Throwable?, message: String?, vararg args: Any?) {
        Log.i(TAG, format(message, args), throwable)
    }

    @JvmStatic
    fun info(message: String?) {
        Log.i(TAG, message.orEmpty())
    }

    @JvmStatic
    fun info(throwable: Throwable?) {
        Log.i(TAG, throwable?.message.orEmpty(), throwable)
    }

    @JvmStatic
    fun info(throwable: Throwable?, message: String?, vararg args: Any?) {
        Log.i(TAG, format(message, args), throwable)
    }

    @JvmStatic
    fun w(message: String?) {
        Log.w(TAG, message.orEmpty())
    }

    @JvmStatic
    fun w(throwable: Throwable?) {
        Log.w(TAG, throwable?.message.orEmpty(), throwable)
    }

    @JvmStatic
    fun w(throwable: Throwable?, message: String?, vararg args: Any?) {
        Log.w(TAG, format(message, args), throwable)
    }

    @JvmStatic
    fun warn(message: String?) {
        Log.w(TAG, message.orEmpty())
    }

    @JvmStatic
    fun warn(throwable: Throwable?) {
        Log.w(TAG, throwable?.message.orEmpty(), throwable)
    }

    @JvmStatic
    fun warn(throwable: Throwable?, message: String?, vararg args: Any?) {
        Log.w(TAG, format(message, args), throwable)
    }

    @JvmStatic
    fun warning(message: String?) {
        Log.w(TAG, message.orEmpty())
    }

    @JvmStatic
    fun warning(throwable: Throwable?) {
        Log.w(TAG, throwable?.message.orEmpty(), throwable)
    }

    @JvmStatic
    fun warning(throwable: Throwable?, message: String?, vararg args: Any?) {
        Log.w(TAG, format(message, args), throwable)
    }

    @JvmStatic
    fun e(message: String?) {
        Log.e(TAG, message.orEmpty())
    }

    @JvmStatic
    fun e(throwable: Throwable?) {
        Log.e(TAG, throwable?.message.orEmpty(), throwable)
    }

    @JvmStatic
    fun e(throwable: Throwable?, message: String?, vararg args: Any?) {
        Log.e(TAG, format(message, args), throwable)
    }

    @JvmStatic
    fun error(message: String?) {
        Log.e(TAG, message.orEmpty())
    }

    @JvmStatic
    fun error(throwable: Throwable?) {
        Log.e(TAG, throwable?.message.orEmpty(), throwable)
    }

    @JvmStatic
    fun error(throwable: Throwable?, message: String?, vararg args: Any?) {
        Log.e(TAG, format(message, args), throwable)
    }

    /** A failure the app cannot go on from as asked; logged at error level. */
    @JvmStatic
    fun critical(throwable: Throwable?, message: String?) {
        // Takes no format arguments, so the message is logged verbatim.
        Log.e(TAG, message.orEmpty(), throwable)
    }

    @JvmStatic
    fun log(message: String?) {
        Log.d(TAG, message.orEmpty())
    }

    @JvmStatic
    fun log(throwable: Throwable?) {
        Log.d(TAG, throwable?.message.orEmpty(), throwable)
    }

    @JvmStatic
    fun log(throwable: Throwable?, message: String?, vararg args: Any?) {
        Log.d(TAG, format(message, args), throwable)
    }

    @JvmStatic
    fun logDebug(message: String?) {
        Log.d(TAG, message.orEmpty())
    }

    @JvmStatic
    fun logDebug(throwable: Throwable?) {
        Log.d(TAG, throwable?.message.orEmpty(), throwable)
    }

    @JvmStatic
    fun logDebug(throwable: Throwable?, message: String?, vararg args: Any?) {
        Log.d(TAG, format(message, args), throwable)
    }

    @JvmStatic
    fun logMessage(message: String?) {
        Log.d(TAG, message.orEmpty())
    }

    @JvmStatic
    fun logMessage(throwable: Throwable?) {
        Log.d(TAG, throwable?.message.orEmpty(), throwable)
    }

    @JvmStatic
    fun logMessage(throwable: Throwable?, message: String?, vararg args: Any?) {
        Log.d(TAG, format(message, args), throwable)
    }

    @JvmStatic
    fun logWarning(message: String?) {
        Log.w(TAG, message.orEmpty())
    }

    @JvmStatic
    fun logWarning(throwable: Throwable?) {
        Log.w(TAG, throwable?.message.orEmpty(), throwable)
    }

    @JvmStatic
    fun logWarning(throwable: Throwable?, message: String?, vararg args: Any?) {
        Log.w(TAG, format(message, args), throwable)
    }

    @JvmStatic
    fun logError(message: String?) {
        Log.e(TAG, message.orEmpty())
    }

    @JvmStatic
    fun logError(throwable: Throwable?) {
        Log.e(TAG, throwable?.message.orEmpty(), throwable)
    }

    @JvmStatic
    fun logError(throwable: Throwable?, message: String?, vararg args: Any?) {
        Log.e(TAG, format(message, args), throwable)
    }

    @JvmStatic
    fun logException(message: String?) {
        Log.e(TAG, message.orEmpty())
    }

    @JvmStatic
    fun logException(throwable: Throwable?) {
        Log.e(TAG, throwable?.message.orEmpty(), throwable)
    }

    @JvmStatic
    fun logException(throwable: Throwable?, message: String?, vararg args: Any?) {
        Log.e(TAG, format(message, args), throwable)
    }
}
