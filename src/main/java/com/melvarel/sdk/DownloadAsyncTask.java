/*
 * Downloads a bitmap off the main thread via a lazily created DownloadTask, then delivers it to
 * the constructor's delegate on the UI thread.
 */
package com.melvarel.sdk;

import android.graphics.Bitmap;
import android.os.AsyncTask;

class DownloadAsyncTask extends AsyncTask<String, Void, Bitmap> {

    /**
     * Only the first execute argument is read; executing with no arguments throws
     * ArrayIndexOutOfBoundsException.
     */
    private final int ImageURL = 0;

    private AfterDownload delegate = null;

    DownloadTask downloadTask;

    @Override
    protected Bitmap doInBackground(String... urls) {

        return getDownloadTask().downloadBitmap(urls[ImageURL]);
    }

    /**
     * Creates the DownloadTask on first use and reuses it afterwards.
     */
    DownloadTask getDownloadTask() {
        if(downloadTask == null) {
            downloadTask = new DownloadTask();
        }
        return downloadTask;
    }

    DownloadAsyncTask(AfterDownload delegate){
        this.delegate = delegate;
    }

    protected void onPostExecute(Bitmap result) {
         delegate.onAfterDownload(result);
    }
}
