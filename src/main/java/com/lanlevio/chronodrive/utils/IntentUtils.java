/*
 * Small helpers that start a view intent for a URI, such as a store details page built from a
 * package name.
 */
package com.lanlevio.chronodrive.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

public class IntentUtils {

    private IntentUtils(){

    }

    public static void openApplicationInAppStore(Context context, @Nullable String packageName){
        // A null package name falls back to the calling app's own package, so the store page is
        // for this app.
        openWeb(context, "http://play.google.com/store/apps/details?id=" + (packageName == null ? context.getPackageName() : packageName));
    }

    public static void openWeb(Context context, CharSequence uri){
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString())));
    }
}
