package com.melvarel.sdk;

import androidx.annotation.NonNull;

/**
 * Callback for a retrieved push. The message passed to onSuccess is marked non-null.
 */
public interface OnSMNotificationMessageRetrieved {

    /**
     * Called when the push is retrieved and can be processed.
     *
     * @param message Push notification payload.
     */
    void onSuccess(@NonNull SMNotificationMessage message);

    /**
     * Called when an error occured while processing the push.
     *
     * @param exception The raised exception.
     */
    void onError(Exception exception);
}
