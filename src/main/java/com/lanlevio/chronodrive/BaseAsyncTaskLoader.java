package com.lanlevio.chronodrive;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

/**
 * Base implementation of an AsyncTask Loader.
 * Should be extended to create more specific loaders
 *
 * @param <T> the return type
 */
public abstract class BaseAsyncTaskLoader<T> extends AsyncTaskLoader<T> {

	private T mData;

	public BaseAsyncTaskLoader(Context context) {
		super(context);
	}

	/* Runs on the UI thread */
	@Override
	public void deliverResult(T data) {
		if (isReset()) {
			// An async query came in while the loader is stopped
			// We don't need the result.
			releaseResources(data);
		} else {
			T oldData = mData;
			mData = data;

			if (isStarted()) {
				// If the Loader is in a started state, have the superclass deliver the
				// results to the client.
				super.deliverResult(data);
			}

			// Invalidate the old data as we don't need it any more.
			if (oldData != null && oldData != data) {
				releaseResources(oldData);
			}
		}
	}

	@Override
	public void onCanceled(T data) {
		super.onCanceled(data);

		// At this point we can release the resources associated with 'data' if needed.
		releaseResources(data);
	}

	protected void releaseResources(T data) {
		// For a simple List, there is nothing to do. For something like a Cursor, we
		// would close it here.
	}
	
	@Override
	protected void onReset() {
		// Ensure the loader is stopped
		onStopLoading();
	
		// At this point we can release the resources associated with 'data' if needed.
		if (mData != null) {
			releaseResources(mData);
			mData = null;
		}
	}
	
	@Override
	protected void onStartLoading() {
		if (mData != null) {
			// Deliver any previously loaded data immediately.
			deliverResult(mData);
		}
	
		if (takeContentChanged() || mData == null) {
			// When the observer detects a change, it should call onContentChanged()
			// on the Loader, which will cause the next call to takeContentChanged()
			// to return true. If this is ever the case (or if the current data is
			// null), we force a new load.
			forceLoad();
		}
	}
	
	@Override
	protected void onStopLoading() {
		// Attempt to cancel the current load task if possible.
		cancelLoad();
	}
}
