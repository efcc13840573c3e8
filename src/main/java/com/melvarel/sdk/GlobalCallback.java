package com.melvarel.sdk;

/**
 * Receives the result of an asynchronous step (a cache load, a file read, a filtered list), or null
 * when the step has no result.
 */
interface GlobalCallback {
    void onAfterProcess(Object result);
}
