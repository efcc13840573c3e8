/*
 * Callback contract for one result of type T, or a failure.
 */
package com.lanlevio.edrive.utils;

public interface ActionDelegate<T> {
    void onSuccess(T result);
    void onError(Exception error);
}
