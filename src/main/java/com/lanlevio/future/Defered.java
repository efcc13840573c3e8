package com.lanlevio.future;

/**
 * The side of a future that publishes its result or error.
 */
public interface Defered<T> {

	void publish(T result);

	void publishError(Exception error);
}
