package unnamed

import android.util.Log

/**
 * The app's crash-report log: messages and caught exceptions that should reach the crash reports.
 * No crash-report service is part of this build, so both go to the Android log.
 */
class Logger5 private constructor() {
    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun recordException(throwable: Throwable) {
        Log.e(TAG, throwable.message.orEmpty(), throwable)
    }

    companion object {
        private const val TAG = "Chronodrive"
        private val instance = Logger5()

        @JvmStatic
        fun getInstance(): Logger5 = instance
    }
}
