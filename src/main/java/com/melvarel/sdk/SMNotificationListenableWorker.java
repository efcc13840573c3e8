package com.melvarel.sdk;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Posts a push notification that needs a network step first: its picture is downloaded, or, for an
 * encrypted push, the security key is retrieved and the message rebuilt. The work ends when the
 * notification is posted (or its picture download ended).
 */
public class SMNotificationListenableWorker extends ListenableWorker {
    public SMNotificationListenableWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        return CallbackToFutureAdapter.getFuture(completer -> {
            final Context context = getApplicationContext();
            final Bundle bundle = NotificationMessage.dataToBundle(getInputData());
            if (getInputData().getBoolean("NeedsDecryption", false)) {
                SMManager.getInstance().retrieveSecurityKey(new SMCallback() {
                    @Override
                    public void onSuccess(String key) {
                        SMNotificationMessage message = new SMNotificationMessage(bundle);
                        new PushManager().storeNotification(context, message, bundle);
                        display(context, message, bundle, completer);
                    }

                    @Override
                    public void onError(int responseCode, Exception exception) {
                        completer.set(Result.retry());
                    }
                });
            } else {
                display(context, new SMNotificationMessage(bundle), bundle, completer);
            }
            return "SMNotificationListenableWorker";
        });
    }

    private void display(Context context, SMNotificationMessage message, Bundle bundle, CallbackToFutureAdapter.Completer<Result> completer) {
        // Without a picture to wait for, the notification is posted at once.
        if (new SMNotificationManager().displayNotificationAsync(context, message, bundle, completer) == null) {
            completer.set(Result.success());
        }
    }
}
