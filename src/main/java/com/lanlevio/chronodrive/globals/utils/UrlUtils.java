package com.lanlevio.chronodrive.globals.utils;

import android.net.Uri;

/**
 * Accumulates the parameters of a form-encoded POST body: addParam appends one, getUrl hands the
 * body over ("k1=v1&k2=v2", values encoded) and starts a new one.
 */
public final class UrlUtils {

    private static final StringBuilder sParams = new StringBuilder();

    private UrlUtils() {
    }

    public static synchronized void addParam(String key, String value) {
        if (sParams.length() > 0) {
            sParams.append('&');
        }
        sParams.append(Uri.encode(key)).append('=').append(value == null ? "" : Uri.encode(value));
    }

    public static synchronized String getUrl() {
        String url = sParams.toString();
        sParams.setLength(0);
        return url;
    }
}
