package com.melvarel.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Hashtable;

/**
 * Shows a message over the given activity. It first settles the title and body, then announces the
 * display by local broadcast and observer event, then picks a screen by message type: a web-view
 * activity, a map activity or a dialog. Afterwards it reports an opened event to the web service
 * and, for in-app messages, tells the in-app manager the message was displayed. The create and get
 * methods build each collaborator on each call and can be overridden.
 */
class NotificationMessageDisplayer {

    public NotificationMessageDisplayer() {
    }

    public void display(Activity currentActivity, InternalInAppMessage inAppMessage) {
        Context appContext = currentActivity.getApplicationContext();
        // A push whose in-app part (sm) has no title or body shows the notification's.
        inAppMessage.title = inAppMessage.titleOrDefault();
        inAppMessage.body = inAppMessage.bodyOrDefault();

        // Send broadcast to notify that we will show a dialog containing the notification content
        Intent intentImminent = new Intent("SMEventWillDisplayNotification");
        SMLog.i("SM_SDK", "Sending broadcast " + intentImminent.getAction());
        this.createBroadcastManager().sendBroadcast(appContext, intentImminent);
        this.getSMManager().getObserverManager().getDisplayedMessageEvent().postValue(null);

        switch (inAppMessage.messageType) {
            case Passbook:
            case Image:
            case Html:
            case Url:
                Intent intentForWebView = this.createIntent(appContext, SMViewActivity.class);
                // Passed under the "Notification" key that MainActivity.setUpActionBar reads back;
                // request code 1 is used for both activity types.
                intentForWebView.putExtra("Notification", inAppMessage);
                currentActivity.startActivityForResult(intentForWebView, 1);
                break;

            case Map:
                // With this SMManager flag set, no map screen opens and nothing else is shown, yet
                // the opened event below is still sent.
                if (SMManager.huaweiServicesEnabled) {
                    SMLog.d("SM_SDK", "Maps are not supported with Huawei services");
                    break;
                }
                Intent intentForMap = this.createIntent(appContext, SMMapActivity.class);
                intentForMap.putExtra("Notification", inAppMessage);
                currentActivity.startActivityForResult(intentForMap, 1);
                break;

            default:
                DialogFragment dialogFragment = this.createDialogFragment(inAppMessage);
                // FragmentActivity is checked first because it is itself a ComponentActivity; a
                // plain ComponentActivity gets the dialog through SMDialogKt.openDialog instead of
                // a fragment.
                if (currentActivity instanceof FragmentActivity) {
                    dialogFragment.show(((FragmentActivity) currentActivity).getSupportFragmentManager(), "dialog");
                } else if (currentActivity instanceof ComponentActivity) {
                    SMDialogKt.openDialog(inAppMessage);
                } else {
                    SMLog.d("SM_SDK", "Could not show the dialog as the activity is not compatible with androidx");
                }
                break;
        }
        // Sent after every branch, including those that showed nothing.
        this.createWebServiceManager().sendEvent(appContext, this.createPushOpenedEvent(inAppMessage.id, inAppMessage.logicalType, inAppMessage.data));
        if (inAppMessage.logicalType == BaseMessage.LogicalType.inAppMessage) {
            // The cast relies on messages with logical type inAppMessage being SMInAppMessage
            // instances.
            this.createInAppMessageManager().handleDisplayedMessage(appContext, (SMInAppMessage) inAppMessage);
        }
    }

    public SMDialogFragment createDialogFragment(InternalInAppMessage message) {
        return SMDialogFragment.newInstance(message);
    }

    public InAppMessageManager createInAppMessageManager() {
        return new InAppMessageManager();
    }

    public Intent createIntent(Context packageContext, Class<? extends Activity> cls) {
        return new Intent(packageContext, cls);
    }

    public SMEventPushOpened createPushOpenedEvent(String id, BaseMessage.LogicalType logicalType, Hashtable<String, String> attributes) {
        return new SMEventPushOpened(id, logicalType, attributes);
    }

    public SMManager getSMManager() {
        return SMManager.getInstance();
    }

    public SMLocalBroadcastManager createBroadcastManager() {
        return new SMLocalBroadcastManager();
    }

    public WebServiceManager createWebServiceManager() {
        return new WebServiceManager();
    }
}
