package com.lanlevio.chronodrive.globals.utils;

/**
 * Base64 (RFC 4648, padded, no line breaks) of the bytes, as the Basic authorization header wants it.
 */
public final class Base64 {

    private Base64() {
    }

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
