/*
 * Stand-in for the Didomi consent SDK (io.didomi.sdk:android, not served): raised by calls that
 * need the SDK initialized.
 */
package io.didomi.sdk.exceptions;

public class DidomiNotReadyException extends Exception {
    public DidomiNotReadyException() {
        super("Didomi is not ready");
    }
}
