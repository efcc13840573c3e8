/*
 * Handles a new push token: records it in the static SMManager.pushToken, fills in the
 * NotificationEnabled preference when unset, sends the token to the platform in an SMEventSetInfo
 * event through WebServiceManager, and announces it locally. The static SMManager.isSendingToken
 * flag is shared across calls. The new* helpers build a fresh collaborator on each call.
 */
package com.melvarel.sdk;

import android.content.Context;
import android.content.Intent;

class RegistrationManager {
    public Intent newIntent() {
        return new Intent();
    }

    public SMManager getSMManager() {
        return SMManager.getInstance();
    }

    public SMLocalBroadcastManager newLocalBroadcastManager() {
        return new SMLocalBroadcastManager();
    }

    public StorageManager newStorageManager() {
        return new StorageManager();
    }

    public WebServiceManager newWebServiceManager() {
        return new WebServiceManager();
    }

    /**
     * Stores the token, sets the NotificationEnabled preference once, and sends the token to the
     * platform unless it is unchanged and already confirmed as sent. SMManager.isSendingToken lets
     * only one send run at a time. A token that arrives during a send is stored in pushToken
     * but not sent.
     */
    public void registerToken(final Context context, String token) {
        final StorageManager storageManager = newStorageManager();
        String isNotificationEnabled = storageManager.getPreference(context, "NotificationEnabled");
        // The previous token has to be read before pushToken is overwritten, because the
        // unchanged-token check below compares against it.
        String oldToken = SMManager.pushToken;
        SMManager.pushToken = token;

        // An empty value means the preference was never set, and an existing value is left alone.
        // For example, when it is unset and defaultNotificationEnabled is false, "false" is
        // stored.
        if (isNotificationEnabled.equals("") && SMManager.defaultNotificationEnabled) {
            storageManager.savePreference(context, "NotificationEnabled", "true");
        } else if (isNotificationEnabled.equals("")) {
            storageManager.savePreference(context, "NotificationEnabled", "false");
        }

        if (!SMManager.isSendingToken) {
            SMManager.isSendingToken = true;
            // The send is skipped only when all four checks pass. While pushToken is still null,
            // oldToken is null and the token is always sent. A repeat of the same token whose last
            // send failed finds SMTokenSent "false" and is sent again.
            if (oldToken != null && oldToken.equals(token) && token.equals(storageManager.getPreference(context, "RegistrationID")) && storageManager.getPreference(context, "SMTokenSent").equals("true")) {
                SMLog.i("SM_SDK", "The token didn't change. Current value is " + token);
                SMManager.isSendingToken = false;
            } else {
                SMEvent event = new SMEventSetInfo();
                // SMTokenSent is set to "false" before sending, so after onError the stored state
                // still says unsent and the next call with the same token retries.
                storageManager.savePreference(context, "RegistrationID", token);
                storageManager.savePreference(context, "SMTokenSent", "false");
                event.Callback = new SMCallback() {
                    @Override
                    public void onSuccess(String result) {
                        SMLog.i("SM_SDK", "Token correctly sent to the platform");
                        storageManager.savePreference(context, "SMTokenSent", "true");
                        SMManager.isSendingToken = false;
                    }

                    @Override
                    public void onError(int err_code, Exception e) {
                        SMLog.e("SM_SDK", "Token could not be sent to the platform", e);
                        SMManager.isSendingToken = false;
                    }
                };

                newWebServiceManager().sendEvent(context, event);
                // The broadcast goes out as soon as the event is handed to sendEvent, without
                // waiting for either callback.
                sendTokenBroadcast(context, token);
            }
        } else {
            SMLog.i("SM_SDK", "The new token is already being managed");
        }
    }

    /**
     * Publishes the token both as the SMDataGCMToken extra of a local broadcast and on the token
     * event of SMManager's observer manager.
     */
    public void sendTokenBroadcast(Context context, String token) {
        Intent intent = newIntent();
        intent.setAction("SMReceivedGCMToken");
        intent.putExtra("SMDataGCMToken", token);
        SMLog.i("SM_SDK", "Sending broadcast SMReceivedGCMToken");
        newLocalBroadcastManager().sendBroadcast(context, intent);
        getSMManager().getObserverManager().getTokenEvent().postValue(token);
    }
}
