/*
 * Receives Huawei push messages and tokens. Message data goes to a new PushManager for processing.
 * A new token is registered through a new RegistrationManager, unless tokens are handled
 * externally or Huawei services are off.
 */
package com.melvarel.sdk;

import android.os.Bundle;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

/**
 * A class which extends HmsMessageService to manage Push Notifications and tokens from Huawei
 */
public class SMHuaweiMessagingService extends HmsMessageService {

    /**
     * Each call makes a fresh manager; nothing is cached between callbacks.
     */
    public PushManager getPushManager() { return new PushManager(); }

    public RegistrationManager getRegistrationManager() { return new RegistrationManager(); }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        String jsonData = message.getData();
        getPushManager().processJsonPayload(jsonData, this);
    }

    @Override
    public void onNewToken(String token, Bundle bundle) {
        if (!SMManager.externalTokenHandling && SMManager.useHuaweiServices) {
            SMLog.i("SM_SDK", "Token retrieved by HmsMessageService");
            getRegistrationManager().registerToken(this, token);
        }
    }
}
