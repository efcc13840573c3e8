/*
 * Wraps device and system queries for the SDK: locale and language, time zone, app version,
 * network and notification state, and emulator detection. It also launches other apps through
 * intents for dialing, browsing, email, SMS, passes and app store pages. The connectivity and
 * notification managers are fetched once, on first use, and reused. Version-dependent calls branch
 * on getSdkInt, and most launch failures caused by a missing handler app are caught and logged or
 * redirected rather than thrown.
 */
package com.melvarel.sdk;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Keeps no state apart from the two cached system managers.
 */
class DeviceManager {

    // region Private properties

    private ConnectivityManager connectivityManager;
    private NotificationManagerCompat notificationManager;

    // endregion

    public DeviceManager() {
    }

    /**
     * Uses the first, preferred entry of the configuration's locale list, which exists from API
     * 24.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private String getLanguageForNougatAndOver(Context context) {
        Locale defaultLocale = context.getResources().getConfiguration().getLocales().get(0);
        return defaultLocale.getLanguage();
    }
    @TargetApi(Build.VERSION_CODES.N)
    private String getLocaleForNougatAndOver(Context context) {
        Locale defaultLocale = context.getResources().getConfiguration().getLocales().get(0);
        return defaultLocale.toString();
    }
    /**
     * Starts from the app-wide setting, and a disabled app stays disabled. On API 26 and later, an
     * enabled app counts as disabled if the SDK's channel exists with importance NONE. If that
     * channel has not been created yet, the app-wide value stands.
     */
    @SuppressLint("NewApi")
    public boolean isNotificationEnabled(Context context) {
        NotificationManagerCompat notificationManager = getNotificationManager(context);
        boolean enabled = notificationManager.areNotificationsEnabled();
        if (enabled && (getSdkInt() >= Build.VERSION_CODES.O)) {
            NotificationChannel chan = notificationManager.getNotificationChannel("SMChannel001");
            if (chan != null) {
                enabled = chan.getImportance() != NotificationManager.IMPORTANCE_NONE;
            }
        }
        return enabled;
    }
    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call; a
     * missing dialer is only logged.
     */
    public void dialPhone(Context context, String url) {
        Intent intent = newIntent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + url));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            SMLog.d("SM_SDK", "No app found to execute a phone call");
        }
    }

    public int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Returns the versionName of this app's own package, or an empty string when it cannot be
     * read.
     */
    public String getAppVersion(Context context) {
        PackageInfo pinfo;
        try {
            pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pinfo.versionName;
        } catch (Exception e) {
            SMLog.e("SM_SDK", "Could not retrieve the app version", e);
            return "";
        }
    }

    /**
     * Throws ClassNotFoundException when no class with that name is present.
     */
    public Class<?> loadClass(String className) throws Exception {
        return Class.forName(className);
    }

    /**
     * Obtained through the application context, so the cached instance holds no activity context.
     */
    public ConnectivityManager getConnectivityManager(Context context) {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }

    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public Intent newIntent() {
        return new Intent();
    }

    /**
     * Returns the language code only, while getLocale returns the full locale string including the
     * region. Below API 24, both read the single deprecated locale field.
     */
    public String getLanguage2(Context context) {
        if(getSdkInt() < Build.VERSION_CODES.N)
            return context.getResources().getConfiguration().locale.getLanguage();
        else
            return getLanguageForNougatAndOver(context);
    }

    public String getLocale(Context context) {
        if(getSdkInt() < Build.VERSION_CODES.N)
            return context.getResources().getConfiguration().locale.toString();
        else
            return getLocaleForNougatAndOver(context);
    }

    public NotificationManagerCompat getNotificationManager(Context context) {
        if (notificationManager == null) {
            notificationManager = NotificationManagerCompat.from(context);
        }
        return notificationManager;
    }

    public String getPlatform() {
        return "Android";
    }

    public TimeZone getTimeZone() {
        return TimeZone.getDefault();
    }

    /**
     * The offset in ms is divided by 3,600,000 with integer division, so half-hour zones are
     * truncated. Example: +19,800,000 gives GMT+5 and -18,000,000 gives GMT-5, with the minus
     * coming from the number itself. An offset of 0 gives GMT0 with no sign.
     */
    public String getTimeZoneLabel() {
        int tz = getTimeZone().getOffset(getCurrentTime());
        return getTimeZone().getID() + " (GMT" + (tz / 3600000 > 0 ? "+" : "") + tz / 3600000 + ")";
    }

    /**
     * From API 23, it checks that the active network has the INTERNET capability, which does not
     * prove the connection works. With no active network the capabilities are null and the result
     * is false. Older versions use the connected state of the active NetworkInfo.
     */
    @SuppressLint("NewApi")
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = getConnectivityManager(context);
        if (getSdkInt() >= Build.VERSION_CODES.M) {
            NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            return nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        } else {
            @SuppressLint("MissingPermission") NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnected();
        }
    }

    /**
     * Heuristic: returns true as soon as any one build property matches a known emulator or
     * generic build pattern, or when the secure android_id is missing.
     */
    public boolean isEmulator(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), "android_id") == null
                || Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || (Build.FINGERPRINT.startsWith("google/sdk_gphone_")
                && Build.FINGERPRINT.endsWith(":user/release-keys")
                && Build.MANUFACTURER.equals("Google") && Build.PRODUCT.startsWith("sdk_gphone_")
                && Build.BRAND.equals("google") && Build.MODEL.startsWith("sdk_gphone_"))
                || Build.PRODUCT.contains("google_sdk")
                || Build.PRODUCT.contains("sdk")
                || Build.PRODUCT.contains("sdk_x86")
                || Build.PRODUCT.contains("sdk_google")
                || Build.PRODUCT.contains("vbox86p")
                || Build.PRODUCT.contains("emulator")
                || Build.PRODUCT.contains("simulator")
                || ("QC_Reference_Phone".equals(Build.BOARD) && !"Xiaomi".equals(Build.MANUFACTURER))
                || Build.HOST.startsWith("Build");

    }

    /**
     * The url argument is a package name. The package's launcher activity starts if it is
     * installed; otherwise its store page opens.
     */
    public void openApp(Context context, String url) {
        Intent launchIntent = (context.getPackageManager()).getLaunchIntentForPackage(url);
        if (launchIntent != null) {
            context.startActivity(launchIntent);
        } else {
            openPlayStore(context, url);
        }
    }

    /**
     * Works for any URI scheme that some installed app handles; a failure is logged, not thrown.
     */
    public void openUrl(Context context, String url) {
        Intent intent = newIntent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            SMLog.d("SM_SDK", "No app found to open this URL");
        }
    }

    /**
     * The url argument is the recipient address, passed in EXTRA_EMAIL as a one-element array.
     * NEW_TASK allows the activity to start from a non-activity context.
     */
    public void sendEmail(Context context, String url) {
        Intent intent = newIntent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { url });
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            SMLog.d("SM_SDK", "No app found to send an email");
        }
    }

    /**
     * Tries a viewer registered for the pass MIME type first, then falls back to opening the same
     * URL as a plain link.
     */
    public void openPkpass(Context context, String url) {
        Intent intent = newIntent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "application/vnd-com.apple.pkpass");
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // If no app is installed to manage .pkpass files, open the given URL in a browser
            openUrl(context, url);
        }
    }

    /**
     * Opens the messaging app addressed to url through an sms: URI, without sending anything.
     */
    public void sendSms(Context context, String url) {
        Intent intent = newIntent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("sms:" + url));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            SMLog.d("SM_SDK", "No app found to send an SMS");
        }
    }

    /**
     * Tries the store app's market: URI first. If no app handles it, openUrl opens the web store
     * page for the same package.
     */
    public void openPlayStore(Context context, String packageName) {
        try {
            context.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (Exception e) {
            String url = "http://play.google.com/store/apps/details?id=";

            openUrl(context, url + packageName);
        }
    }
}
