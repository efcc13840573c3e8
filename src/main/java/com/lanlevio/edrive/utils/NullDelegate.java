/*
 * No-op delegate that ignores both the success and the error results.
 */
package com.lanlevio.edrive.utils;

public class NullDelegate<T> implements ActionDelegate<T> {
    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onError(Exception error) {
    }
}
