package com.melvarel.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

/**
 * Receives the tap on a notification button whose action is simple: the button is handled like a
 * tap in the message (its click is reported) and the notification is removed.
 */
public class SMNotificationButtonActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        SMNotificationMessage message = new SMNotificationMessage(extras);
        String buttonId = extras.getString("buttonId");
        if (message.buttons2 != null && buttonId != null) {
            for (SMNotificationButton button : message.buttons2) {
                if (buttonId.equals(button.id)) {
                    new ButtonFactory().onButtonClick(context, button, message);
                    break;
                }
            }
        }
        // The notification was posted under the message id as tag, with id 0.
        NotificationManagerCompat.from(context).cancel(extras.getString("NotificationId"), 0);
    }
}
