/*
 * Follows the activity lifecycle to drive SDK work. It counts started activities to tell
 * foreground from background and remembers the latest started one. When an activity is created or
 * resumed, it may ask Google Play Services to resolve problems. When one starts, it shows a
 * pending Play Services error dialog. On the first start from the background, it refreshes in-app
 * content and messages and may retry failed events. These steps read and clear static fields on
 * SMManager, and each manager is created on first use and then reused.
 */
package com.melvarel.sdk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.common.GoogleApiAvailability;

class ApplicationStateHandler implements Application.ActivityLifecycleCallbacks {
    /**
     * Starts minus stops; 0 means no activity is started, which is what isInBackground reports.
     */
    public int activityCount;
    /**
     * Set on each start and cleared on stop only if the stopped activity is still the current one,
     * so a stop arriving after the next start keeps the new activity.
     */
    public Activity currentActivity;

    private StorageManager storageManager = null;
    private WebServiceManager webServiceManager = null;
    private InAppContentManager inAppContentManager = null;
    private InAppMessageManager inAppMessageManager = null;

    public ApplicationStateHandler() {
    }

    public void resolveGooglePlayServices(Activity activity) {
        // Skipped when resolution is disabled. A null MAIN_ACTIVITY lets any activity trigger it;
        // otherwise only instances of that class do.
        if(!SMManager.playServicesResolutionDisabled && (SMManager.MAIN_ACTIVITY == null || SMManager.MAIN_ACTIVITY.isInstance(activity))) {
            GoogleApiAvailability firebaseApp = getFirebaseApp();
            if(firebaseApp != null) {
                firebaseApp.makeGooglePlayServicesAvailable(activity)
                        .addOnCanceledListener(() -> {
                            SMLog.d("SM_SDK", "Google Play Services problem resolution dialog was cancelled");
                        })
                        .addOnFailureListener(e -> {
                            SMLog.d("SM_SDK", "Google Play Services problem resolution failed");
                        });
            }
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Returns null instead of throwing when the Play Services classes are absent at runtime, and
     * every caller then skips its Play Services step.
     */
    public GoogleApiAvailability getFirebaseApp() {
        try {
           return GoogleApiAvailability.getInstance();
        } catch (NoClassDefFoundError e) {
            SMLog.e("SM_SDK","Firebase dependecies missing",e);
            return null;
        }
    }

    public InAppContentManager getInAppContentManager() {
        if(inAppContentManager == null) {
            inAppContentManager = new InAppContentManager();
        }
        return inAppContentManager;
    }

    public InAppMessageManager getInAppMessageManager() {
        if(inAppMessageManager == null) {
            inAppMessageManager = new InAppMessageManager();
        }
        return inAppMessageManager;
    }

    public WebServiceManager getWebServiceManager() {
        if(webServiceManager == null) {
            webServiceManager = new WebServiceManager();
        }
        return webServiceManager;
    }

    public boolean isInBackground() {
        return this.activityCount == 0;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        resolveGooglePlayServices(activity);
    }
    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        resolveGooglePlayServices(activity);
    }
    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }
    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        Context context = activity.getApplicationContext();

        currentActivity = activity;

        // The code is reset to 0 after one attempt, so each stored error shows at most one dialog.
        // If the Play Services classes are missing, the code stays set.
        if(SMManager.playServicesErrorCode != 0 && (SMManager.MAIN_ACTIVITY == null || SMManager.MAIN_ACTIVITY.isInstance(activity)) ) {
            GoogleApiAvailability firebaseApp = getFirebaseApp();
            if(firebaseApp != null) {
                Dialog dialog = firebaseApp.getErrorDialog(activity, SMManager.playServicesErrorCode, 0);
                if (dialog != null) {
                    dialog.show();
                }
                SMManager.playServicesErrorCode = 0;
            }
        }

        // Checked before the increment, so this runs only for a start while no activity was
        // started: launch or return from background.
        if (this.activityCount == 0) {
            // On met à jour la liste des InApps
            getInAppContentManager().fetchNewContent(activity);
            // On met à jour la liste des InAppMessages
            getInAppMessageManager().fetchNewMessages(activity);

            // Retries only when enabled, when failures are recorded and when more than 120000 ms
            // (two minutes) have passed since the last one. The flag is cleared first, so later
            // foregrounds skip the retry until a new failure sets it again.
            if (SMManager.retryFailedEventsEnabled && SMManager.hasFailedEvents && System.currentTimeMillis() - SMManager.lastFailedEventTime > 120000) {
                SMManager.hasFailedEvents = false;
                getWebServiceManager().retryFailedEvents(context.getApplicationContext());
            }
        }

        this.activityCount++;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        this.activityCount--;

        if(this.currentActivity == activity){
            this.currentActivity = null;
        }
    }
}
