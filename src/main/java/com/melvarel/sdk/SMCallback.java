package com.melvarel.sdk;

/**
 * Receives the result of a call to the platform: the response body on success, or the HTTP status
 * (0 when nothing was sent) and the error.
 */
public interface SMCallback {
    void onSuccess(String message);

    void onError(int responseCode, Exception exception);
}
