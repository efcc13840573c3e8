package com.lanlevio.future;

/**
 * A result to come: handlers are called once it, or its error, is published.
 */
public interface Future<T> {

	Future<T> onResult(ResultHandler<T> handler);

	Future<T> onError(ResultHandler<Exception> handler);
}
