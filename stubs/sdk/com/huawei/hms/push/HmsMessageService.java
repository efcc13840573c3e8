/*
 * Stand-in for the Huawei Mobile Services push SDK (com.huawei.hms:push, not served): the service
 * an app extends to receive HMS pushes and tokens. No HMS push reaches this machine, so nothing
 * calls these methods except a test or the app itself.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class HmsMessageService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token, Bundle bundle) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
