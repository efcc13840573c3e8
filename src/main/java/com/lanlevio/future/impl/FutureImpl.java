/*
 * Holds one value or one exception and hands it to the registered handler on the main thread,
 * whichever of registration and publication comes last. publish and onResult each store their part
 * and call dispatch, which posts a Runnable to a main-looper Handler only when both a handler and
 * a non-null result are present; publishError, onError and dispatchError do the same for errors.
 * Values stay stored, so each later registration posts them again.
 */
package com.lanlevio.future.impl;

import android.os.Handler;
import android.os.Looper;

import com.lanlevio.future.Defered;
import com.lanlevio.future.Future;
import com.lanlevio.future.ResultHandler;

/**
 * Default implementation for futur/defered pattern.
 */
public class FutureImpl<T> implements Future<T>, Defered<T>{

	ResultHandler<T> handler;
	ResultHandler<Exception> errorhandler;
	T result;
	Exception exception;
	private final Handler resulthandler = new Handler(Looper.getMainLooper());

	public FutureImpl() {

	}

	public FutureImpl(T r) {
		this();
		result = r;
	}

	private synchronized void dispatch() {
		if (handler != null && result != null)
			resulthandler.post(new Runnable() {
				@Override
				public void run() {
					// Checked again because the Runnable reads the fields when it runs on the main
					// thread, not when it was posted.
					if (handler != null && result != null)
						handler.onResult(result);
				}
			});
	}
	
	private synchronized void dispatchError() {
		if (errorhandler != null && exception != null)
			resulthandler.post(new Runnable() {
				@Override
				public void run() {
					if (errorhandler != null && exception != null)
						errorhandler.onResult(exception);
				}
			});
	}

	@Override
	public Future<T> onError(ResultHandler<Exception> error) {
		this.errorhandler = error;
		dispatchError();
		return this;
	}

	@Override
	public Future<T> onResult(ResultHandler<T> hand) {
		handler = hand;
		dispatch();
		return this;
	}

	@Override
	public void publish(T result) {
		this.result = result;
		dispatch();
	}

	@Override
	public void publishError(Exception result) {
		this.exception = result;
		dispatchError();
	}

}
