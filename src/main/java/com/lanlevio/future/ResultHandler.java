package com.lanlevio.future;

/**
 * Receives a published result.
 */
public interface ResultHandler<T> {

	void onResult(T result);
}
