package com.melvarel.sdk;

/**
 * The outcome of one HTTP call made by WebServiceSyncCaller: the status, the body read on success
 * (message) or the exception raised, and the action that made the call.
 */
class CallReturn {
    public int responseCode;
    public String message;
    public Exception exception;
    public String origin;
}
