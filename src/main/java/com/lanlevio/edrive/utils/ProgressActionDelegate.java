/*
 * Adds integer progress reporting to the success and error callbacks.
 */
package com.lanlevio.edrive.utils;

public interface ProgressActionDelegate<T> extends ActionDelegate<T> {
    void onProgress(int progress);
}
