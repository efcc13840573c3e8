/*
 * Decides what to do with an incoming push. handleIntent and processJsonPayload build an
 * SMNotificationMessage from intent extras or JSON text and pass it, with the payload as a Bundle,
 * to processNotification. That method reports the reception, drops hidden or undefined messages
 * and any push when notifications are off, and stores the rest unless they still need decryption.
 * It then shows the message in app through NotificationMessageDisplayer, as a system notification
 * through SMNotificationManager, or later through a WorkManager worker that gets the same payload
 * keys.
 */
package com.melvarel.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.work.Data;

import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

class PushManager {

    public PushManager() {
    }

    public void displayNotification(Context packageContext, NotificationMessage inApp, Bundle push) {
        // If a context of activity has been given, we can display the message on top
        Activity currentActivity = null;
        // An activity context is used as is; otherwise the state handler's current activity is
        // used. When there is none, the message becomes a system notification built from the push
        // Bundle.
        if (packageContext instanceof Activity) {
            currentActivity = (Activity) packageContext;
        } else {
            SMLog.d("SM_SDK", "Retrieving current activity from ApplicationStateHandler");
            ApplicationStateHandler appStateHandler = this.getSMManager().getApplicationStateHandler();
            currentActivity = appStateHandler.getCurrentActivity();
        }
        if (currentActivity != null) {
            NotificationMessageDisplayer displayer = this.createDisplayer();
            displayer.display(currentActivity, inApp);
        } else {
            SMNotificationManager notificationManager = this.createNotificationManager();
            notificationManager.displayPushNotification(packageContext, inApp, push);
        }
    }

    public Constraints.Builder createRequestBuilder() {
        return new Constraints.Builder();
    }

    public SMNotificationMessage createNotificationMessage(Bundle pushData) {
        return new SMNotificationMessage(pushData);
    }

    public SMNotificationMessage createNotificationMessageFromJson(String pushPayload) {
        return new SMNotificationMessage(pushPayload);
    }

    public NotificationMessageDisplayer createDisplayer() {
        return new NotificationMessageDisplayer();
    }

    public OneTimeWorkRequest.Builder createListenableWorkerBuilder() {
        return new OneTimeWorkRequest.Builder(SMNotificationListenableWorker.class);
    }

    public SMEventPushReceived createPushReceivedEvent(String id, BaseMessage.LogicalType logicalType, Hashtable<String, String> attributes) {
        return new SMEventPushReceived(id, logicalType, attributes);
    }

    public SMManager getSMManager() {
        return SMManager.getInstance();
    }

    public SMNotificationManager createNotificationManager() {
        return new SMNotificationManager();
    }

    public WebServiceManager createWebServiceManager() {
        return new WebServiceManager();
    }

    public WorkManager getWorkManager(Context packageContext) {
        return WorkManager.getInstance(packageContext.getApplicationContext());
    }

    public boolean isApplicationVisible() {
        ApplicationStateHandler applicationStateHandler = this.getSMManager().getApplicationStateHandler();
        // Returns the handler's isInBackground value unchanged, so isVisible in
        // processNotification is true while the app is reported in the background.
        return applicationStateHandler.isInBackground();
    }

    public void storeNotification(Context packageContext, SMNotificationMessage message, Bundle data) {
        // Store push notification
        CacheManager cacheManager = this.getSMManager().getCacheManager();
        cacheManager.saveNotificationBundle(packageContext, data);
        ApplicationStateHandler applicationStateHandler = this.getSMManager().getApplicationStateHandler();
        // Observers hear of the push only when the state handler does not report the app in the
        // background.
        if (applicationStateHandler.isInBackground()) {
        } else {
            // Notify the app of a new push
            this.getSMManager().getObserverManager().getPushReceivedEvent().postValue(message);
        }

        // Store in-app from push to be displayed
        if (message.displayType != NotificationMessage.DisplayType.NotificationOnly && SMManager.inAppMessageEnabled) {
            // Reached when the display type is anything but NotificationOnly, including null, and
            // in-app messages are enabled; the push is copied into a new SMInAppMessage for the
            // in-app cache.
            SMInAppMessage copyInApp = new SMInAppMessage(message);
            SMLog.i("SM_SDK", "In-app message from push notification copied to In-app message cache");
            CacheManager inAppMessageManager = this.getSMManager().getCacheManager();
            inAppMessageManager.addInAppMessage(packageContext, copyInApp);
        }
    }

    public void handleIntent(Intent intent, Context context) {
        Bundle extras = intent.getExtras();
        SMNotificationMessage message = null;
        if (extras != null) {
            message = this.createNotificationMessage(extras);
        }
        this.processNotification(message, context, extras);
    }

    public void processNotification(SMNotificationMessage message, Context context, Bundle data) {
        SMLog.i("SM_SDK", "Push about to be treated");
        boolean isVisible = this.isApplicationVisible();
        WebServiceManager wsManager = this.createWebServiceManager();
        // A null message, or one whose id is null or empty, ends at the log line at the bottom.
        if (message != null && message.id != null && !message.id.equals("")) {
            // Sent before any filter, so hidden, undefined and disabled pushes are still reported.
            wsManager.sendEvent(context, this.createPushReceivedEvent(message.id, message.logicalType, message.data));

            // Hidden display type, Hidden or Undefined message types, and disabled notifications
            // stop here with nothing stored or shown.
            if (message.displayType != NotificationMessage.DisplayType.Hidden && message.messageType != SMMessageType.Hidden && message.messageType != SMMessageType.Undefined) {
                boolean areNotificationsEnabled = this.getSMManager().areNotificationEnabled();
                if (!areNotificationsEnabled) {
                } else {
                    // Store the notification or update it, if the message is not encrypted
                    // This will copy it to in-app as needed.
                    // If encrypted, it is stored once the security key is retrieved
                    if (!message.needsDecryption) {
                        this.storeNotification(context, message, data);
                    }

                    // Direct in-app display needs isVisible false, a display type other than
                    // NotificationOnly and the Automatic display setting. The next condition also
                    // requires no non-simple main action, no buttons2 and no url.
                    if (!isVisible && message.displayType != NotificationMessage.DisplayType.NotificationOnly && SMManager.remoteMessageDisplayType == SMRemoteMessageDisplayType.Automatic) {
                        if ((message.actionButton == null || message.actionButton.action == SMLinkAction.simple) && (message.buttons2 == null || message.buttons2.length <= 0) && (message.url == null || message.url.equals(""))) {
                            if (message.needsDecryption) {
                                SMLog.i("SM_SDK", "The message needs decrypting");
                                // The key is fetched asynchronously and the method returns at
                                // once. On success the message is rebuilt from the same Bundle so
                                // the constructor's decryption runs again, and only then stored
                                // and displayed.
                                this.getSMManager().retrieveSecurityKey(new SMCallback() {
                                    @Override
                                    public void onError(int code, Exception exception) {
                                        SMLog.e("SM_SDK", "Error while retrieving the security key", exception);
                                        // Let the worker retrieve the key and display the message instead
                                        PushManager.this.enqueueNotificationWorker(context, message, data);
                                    }

                                    @Override
                                    public void onSuccess(String key) {
                                        // Rebuild the message now that the security key is available, then store and display it
                                        SMNotificationMessage messageToDisplay = PushManager.this.createNotificationMessage(data);
                                        PushManager.this.storeNotification(context, messageToDisplay, data);
                                        PushManager.this.displayNotification(context, messageToDisplay, data);
                                    }
                                });
                            } else {
                                // Display the message directly without having to wait for the worker
                                this.displayNotification(context, message, data);
                            }
                            // Returning skips the notification path below, so a message handled
                            // here is not shown twice.
                            return;
                        }
                    }

                    // Reached when direct display did not apply; something is shown when isVisible
                    // is true or the display setting is not None. A message with neither url nor
                    // pending decryption becomes a notification at once, while one with a url goes
                    // to the worker.
                    if (isVisible || SMManager.remoteMessageDisplayType != SMRemoteMessageDisplayType.None) {
                        // Without a picture and without encryption, the notification is displayed directly,
                        // otherwise a worker is used to display it
                        if ((message.url == null || message.url.equals("")) && !message.needsDecryption) {
                            SMNotificationManager notificationManager = this.createNotificationManager();
                            notificationManager.displayPushNotification(context, message, data);
                            return;
                        }

                        this.enqueueNotificationWorker(context, message, data);
                    }
                }
            }
        } else {
            SMLog.d("SM_SDK", "Not the payload of a Contoso Messaging push, nothing is done.");
        }
    }

    public void processJsonPayload(String pushPayload, Context packageContext) {
        SMNotificationMessage message = this.createNotificationMessageFromJson(pushPayload);
        // The payload is also converted to a Bundle, so storing and the worker get the same key
        // layout as intent pushes.
        this.processNotification(message, packageContext, NotificationMessage.bundleFromJson(pushPayload));
    }

    private void enqueueNotificationWorker(Context context, SMNotificationMessage message, Bundle data) {
        // Workmanager can be null if the androidx.work:work-runtime dependency is missing
        WorkManager workManager = null;
        try {
            // Looking up WorkManager throws NoClassDefFoundError when the work-runtime library is
            // absent; the push is then dropped after logging.
            workManager = this.getWorkManager(context);
        } catch (NoClassDefFoundError noClassDefFoundError) {
            SMLog.e("SM_SDK", "WARNING: The Contoso Messaging SDK cannot instantiate the androidx.work.WorkManager class, are you missing the 'androidx.work:work-runtime' dependency?", noClassDefFoundError);
        }

        if (workManager != null) {
            try {
                SMLog.d("SM_SDK", "Schedule a worker to create the notification");

                WorkRequest.Builder workRequestBuilder = this.createListenableWorkerBuilder();
                Constraints.Builder constraints = this.createRequestBuilder();
                Data.Builder dataBuilder = NotificationMessage.bundleToDataBuilder(data);
                // The worker receives the six payload keys plus whether decryption is still
                // needed.
                dataBuilder.putBoolean("NeedsDecryption", message.needsDecryption);

                // The worker waits for a connected network, starts with no delay and retries with
                // linear back-off from 3 seconds.
                constraints.setRequiredNetworkType(NetworkType.CONNECTED);
                workRequestBuilder.setInputData(dataBuilder.build());
                workRequestBuilder.setConstraints(constraints.build());
                workRequestBuilder.setInitialDelay(0L, TimeUnit.MILLISECONDS);
                workRequestBuilder.setBackoffCriteria(BackoffPolicy.LINEAR, 3000L, TimeUnit.MILLISECONDS);
                // Work is unique per message id with APPEND, so a second request for the same id
                // is queued behind the existing one instead of replacing it.
                workManager.enqueueUniqueWork(message.id, ExistingWorkPolicy.APPEND, (OneTimeWorkRequest) workRequestBuilder.build());

                SMLog.d("SM_SDK", "Worker enqueued");
            } catch (Exception e) {
                SMLog.e("SM_SDK", "Error while creating a worker", e);
            }
        }
    }
}
