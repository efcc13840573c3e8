package com.melvarel.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.google.android.material.snackbar.Snackbar;

import androidx.core.content.ContextCompat;

/**
 * Checks and requests Android runtime permissions for an activity. checkAndRequestPermissions
 * returns whether all were already granted. When not, it starts a request, either directly or
 * after a snackbar rationale, and the answer reaches the activity's permission-result callback
 * under requestCode.
 */
class PermissionManager {

    public PermissionManager() {
    }

    public boolean checkAndRequestPermissions(Activity currentActivity, View view, int rationaleString, String[] permissions, int requestCode) {
        boolean hasPermissions = this.hasPermissions(currentActivity, permissions);

        if (!hasPermissions) {

            boolean shouldShowRationale = false;
            //noinspection ForLoopReplaceableByForEach
            for (int index = 0; index < permissions.length; index++) {
                // Stops asking once any permission wants a rationale, so one rationale covers the
                // whole set.
                if (!shouldShowRationale) {
                    shouldShowRationale = this.shouldShowRationale(currentActivity, permissions[index]);
                }
            }

            if (shouldShowRationale) {
                this.showRationale(currentActivity, view, rationaleString, permissions, requestCode);
            } else {
                this.requestPermissions(currentActivity, permissions, requestCode);
            }
        }
        return hasPermissions;
    }

    public void showRationale(Activity currentActivity, View view, int rationaleString, String[] permissions, int requestCode) {
        // Display a UI with an explanation
        Snackbar snackbar = Snackbar.make(view, rationaleString, Snackbar.LENGTH_INDEFINITE);
        // The snackbar stays until the user taps OK, and only that tap sends the request.
        snackbar.setAction(
                "OK",
                view1 -> PermissionManager.this.requestPermissions(currentActivity, permissions, requestCode)
        );
        snackbar.show();
    }

    public boolean hasPermissions(Context context, String[] permissions) {
        PackageManager packageManager = context.getPackageManager();
        int targetSdkVersion = 0;
        try {
            // If the package lookup fails, targetSdkVersion stays 0, the check below is skipped
            // and all permissions count as granted.
            targetSdkVersion = packageManager.getApplicationInfo(context.getPackageName(), 0).targetSdkVersion;
        } catch (Exception e) {
            SMLog.e("SM_SDK", "The app package was not found...", e);
        }

        boolean hasPermissions = true;
        // Android M Permission check
        if (targetSdkVersion > 22) {
            //noinspection ForLoopReplaceableByForEach
            for (int index = 0; index < permissions.length; index++) {
                // Runtime checks apply only for target SDK 23 and up, and an empty array yields
                // true. Once one permission is denied, the && keeps the result false and skips
                // checkSelfPermission for the rest.
                hasPermissions = hasPermissions && ContextCompat.checkSelfPermission(context, permissions[index]) == PackageManager.PERMISSION_GRANTED;
            }
        }
        return hasPermissions;
    }

    public boolean shouldShowRationale(Activity activity, String permissionName) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionName);
    }

    public void requestPermissions(Activity activity, String[] permissions, int attr) {
        ActivityCompat.requestPermissions(activity, permissions, attr);
    }
}
