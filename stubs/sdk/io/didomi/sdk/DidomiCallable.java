/*
 * Stand-in for the Didomi consent SDK (io.didomi.sdk:android, not served): code to run once the
 * SDK is ready.
 */
package io.didomi.sdk;

public interface DidomiCallable {
    void call() throws Exception;
}
