package com.lanlevio.loader;

import android.content.Context;

import roboguice.content.RoboAsyncTaskLoader;

/**
 * AsyncTaskLoader keeping its last result, with roboguice wrapper
 *
 * @param <T> the type of data loaded by the loader
 */
public abstract class RoboSimpleAsyncTaskLoader<T> extends RoboAsyncTaskLoader<T> {

    // Where the results of the loader are stored.
    private T mData;

    public RoboSimpleAsyncTaskLoader(Context context) {
        super(context);
    }

    /**
     * Caches the newest data even while stopped, so onStartLoading can deliver it again. The
     * replaced data is released after the new data is handed on, and never when the same object is
     * delivered twice.
     */
    @Override
    /* Runs on the UI thread */
    public void deliverResult(T data) {
        // After reset nothing holds the data, so it is released instead of cached.
        if (isReset()) {
            // An async query came in while the loader is stopped
            releaseResources(data);
            return;
        }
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

    @Override
    /* Runs on the UI thread when cancelled */
    public void onCanceled(T data) {
        super.onCanceled(data);
        // A cancelled load's data is never cached, so it is released here.
        releaseResources(data);
    }

    @Override
    /* Runs on the UI thread */
    protected void onReset() {
        // Ensure the loader has been stopped.
        onStopLoading();

        // At this point we can release the resources associated with 'mData'.
        if (mData != null) {
            releaseResources(mData);
            mData = null;
        }
    }

    @Override
    /* Runs on the UI thread */
    protected void onStartLoading() {
        if (mData != null) {
            // If we currently have a result available, deliver it immediately.
            deliverResult(mData);
        }

        // A cached result is shown first. A reload starts only if content changed or nothing is
        // cached yet.
        if (takeContentChanged() || mData == null) {
            // If the data has changed since the last time it was loaded
            // or is not currently available, start a load.
            forceLoad();
        }
    }

    @Override
    /* Runs on the UI thread */
    protected void onStopLoading() {
        // Cancel already in progress
        cancelLoad();
    }

    /**
     * Helper function to take care of releasing resources associated with
     * an actively loaded data set.
     */
    protected void releaseResources(T data) {
        // For a simple List<> there is nothing to do.  For something
        // like a Cursor, we would close it here.
    }
}
