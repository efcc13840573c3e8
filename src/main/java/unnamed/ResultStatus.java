/*
 * Immutable outcome of an operation, holding an ok flag, an integer code, an optional message and
 * an optional cause. Static factories fix the code and the flag for each kind of result.
 * logIfLoggable only looks at failures.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

public class ResultStatus {

    /**
     * Shared success instance with ok true and code 3; getSuccess returns this same object.
     */
    public static final ResultStatus SUCCESS = new ResultStatus(true, 3, 1, null, null, -1);
    public final boolean ok;
    public final int code;
    public final String message;
    public final Throwable cause;

    public ResultStatus(boolean ok, int code, int retryStrategy, String message, Throwable cause, long reserved) {
        this.ok = ok;
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    // Ignores its arguments and builds a generic failure.
    public ResultStatus(boolean ok, int code, int retryStrategy, String message, Throwable cause, long reserved, byte[] extra) {
        this(false, 1, 5, null, null, -1);
    }

    @Deprecated
    public static ResultStatus getSuccess() {
        return SUCCESS;
    }

    /**
     * Failures from error and errorWithCause always carry code 1 and ok false.
     */
    public static ResultStatus error(@NonNull String message) {
        return new ResultStatus(false, 1, 5, message, null, -1);
    }

    public static ResultStatus errorWithCause(@NonNull String message, @NonNull Throwable cause) {
        return new ResultStatus(false, 1, 5, message, cause, -1);
    }

    /**
     * Unlike the failure factories, this one sets ok to true and keeps the caller's code.
     */
    public static ResultStatus retryable(int code, long retryAfterMs) {
        return new ResultStatus(true, code, 1, null, null, retryAfterMs);
    }

    /**
     * Always a failure, whatever code and strategy are given.
     */
    public static ResultStatus create(int code, int retryStrategy, @NonNull String message, Throwable cause) {
        return new ResultStatus(false, code, retryStrategy, message, cause, -1);
    }

    public String getMessage() {
        return message;
    }

    public final void logIfLoggable() {
        // Only failed statuses are considered, and only when the tag is loggable at level 3
        // (Log.DEBUG).
        if (!ok && Log.isLoggable("GoogleCertificatesRslt", 3)) {
            if (cause != null) {
                getMessage();
            } else {
                getMessage();
            }
        }
    }
}
