/*
 * Defines a runtime exception whose message-only constructor may save the message to an
 * error-report store, after a random draw and a feature check. toString returns the bare message.
 */
package unnamed

import java.util.Random

open class ErrorReportException : RuntimeException {

    constructor(message: String?) : super(message) {
        val r = Random()

        // nextInt(100) yields 0..99 and only 51..99 pass, so 49 of 100 draws go on to the feature
        // check.
        if (message != null && com.facebook.e.C() && r.nextInt(100) > 50) {
            FeatureChecker.checkFeature(FeatureChecker.Feature.ErrorReport) { shouldAdd -> reportError(message, shouldAdd) }
        }
    }

    constructor(message: String?, cause: Throwable?) : super(message, cause)

    constructor(cause: Throwable?) : super(cause)

    override fun toString(): String {
        return message ?: ""
    }

    companion object {
        /**
         * Saving happens only when the feature check reports true, and any exception from the
         * store is swallowed.
         */
        private fun reportError(errorMessage: String?, shouldAdd: Boolean) {
            if (shouldAdd) {
                try {
                    ErrorReportStore.save(errorMessage)
                } catch (e: Exception) {
                    // do nothing
                }
            }
        }
    }
}
