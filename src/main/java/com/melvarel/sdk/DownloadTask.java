/*
 * Downloads an image over HTTP and decodes it into a Bitmap. The result is null when the status is
 * not 200, when the bytes can't be decoded, or when any exception is thrown; exceptions are logged
 * and not rethrown. A connection that was opened is disconnected in the finally block whether or
 * not the download succeeded.
 */
package com.melvarel.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadTask
{

    public @Nullable
    Bitmap downloadBitmap(String url)
    {
        Bitmap bitmap = null;
        HttpURLConnection urlConnection = null;
        try
        {
            urlConnection = openConnection(url);

            final int statusCode = urlConnection.getResponseCode();

            // 200 represents HTTP OK
            if (statusCode == HttpURLConnection.HTTP_OK)
            {
                InputStream inputStream = urlConnection.getInputStream();
                // BitmapFactory.decodeStream returns null for data it cannot decode, so a 200
                // response can still give a null result.
                bitmap = BitmapFactory.decodeStream(inputStream);
            }
        }
        catch (Exception e)
        {
            SMLog.e("SM_SDK", "Error downloading the image", e);
            bitmap = null;
        }
        finally
        {
            if (urlConnection != null)
                urlConnection.disconnect();

        }

        return bitmap;
    }

    /**
     * A malformed url makes new URL throw MalformedURLException, which is an IOException;
     * downloadBitmap catches it and returns null.
     */
    public HttpURLConnection openConnection(String url) throws IOException
    {
        return (HttpURLConnection) new URL(url).openConnection();
    }

}
