/*
 * Runs a user sync as a started Android service. onStartCommand builds a progress delegate around
 * the caller's optional callback bus and hands it to userManager.updateUserInfoAction. The
 * delegate reposts progress, the cart deltas or the failure as the nested event types. On either
 * outcome it saves the current time as the user sync date and then stops the service. Both
 * managers are injected in onCreate, which Android runs before any start.
 */
package com.lanlevio.edrive.synchro;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.lanlevio.bus.IkoBus;
import com.lanlevio.edrive.BaseService;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.manager.cart.CartDelta;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.utils.ProgressActionDelegate;

import java.util.List;

import javax.inject.Inject;

public class UserSyncService extends BaseService {
    private static final String PARAMETER_CALLBACK_BUS = "PARAMETER_CALLBACK_BUS";

    /**
     * Builds the start intent. The extra is added only for a non-null id, so the hasExtra check in
     * onStartCommand tells whether a bus was requested.
     */
    public static Intent newIntent(Context context, @Nullable String callbackBusId) {
        Intent intent = new Intent(context, UserSyncService.class);
        if (callbackBusId != null) {
            intent.putExtra(PARAMETER_CALLBACK_BUS, callbackBusId);
        }
        return intent;
    }

    /**
     * Set from the intent extra and kept on the service instance. A later start without the extra
     * reuses the bus from an earlier start, and while it is null no events are posted.
     */
    private IkoBus callbackBus;

    @Inject
    UserManager userManager;

    @Inject
    SyncServiceManager syncServiceManager;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Isn't using Binding
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run after super.onCreate and before any start, because the sync uses both injected
        // managers.
        DIManagerEDrive.getComponent().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips the sync entirely and only returns the restart policy.
        if (intent != null) {
            if (intent.hasExtra(PARAMETER_CALLBACK_BUS)) {
                callbackBus = IkoBus.getById(intent.getStringExtra(PARAMETER_CALLBACK_BUS));
            }

            ProgressActionDelegate<List<CartDelta>> progressActionDelegate = new ProgressActionDelegate<List<CartDelta>>() {

                @Override
                public void onProgress(int progress) {
                    if (callbackBus != null) {
                        callbackBus.post(new OnProgressEvent(progress));
                    }
                }

                @Override
                public void onSuccess(List<CartDelta> result) {
                    // The sync date is saved on success and on error alike, so a failed attempt
                    // still counts as the latest sync.
                    syncServiceManager.saveDateSynchroOfUser(System.currentTimeMillis());
                    if (callbackBus != null) {
                        callbackBus.post(new OnSuccessEvent(result));
                    }
                    stopSelf();
                }

                @Override
                public void onError(Exception exception) {
                    syncServiceManager.saveDateSynchroOfUser(System.currentTimeMillis());
                    if (callbackBus != null) {
                        callbackBus.post(new OnErrorEvent(exception));
                    }
                    stopSelf();
                }
            };
            // Measures only the time spent inside the updateUserInfoAction call and logs it at
            // error level.
            long startTime = System.currentTimeMillis();
            userManager.updateUserInfoAction(progressActionDelegate);
            long elapsedMilliSeconds = System.currentTimeMillis() - startTime;

            Log.e("UserSyncIntentService", "Durée appel updateUserInfoAction : " + elapsedMilliSeconds);
        }

        // Not sticky: if the system kills the service, it is not recreated until another start
        // intent arrives.
        return START_NOT_STICKY;
    }

    public static class OnProgressEvent {

        private final int progress;

        public OnProgressEvent(int progress) {
            this.progress = progress;
        }

        public int getProgress() {
            return progress;
        }
    }

    public static class OnSuccessEvent {

        private final List<CartDelta> cartDeltas;

        public OnSuccessEvent(List<CartDelta> cartDeltas) {
            this.cartDeltas = cartDeltas;
        }

        public List<CartDelta> getCartDeltas() {
            return cartDeltas;
        }
    }

    public static class OnErrorEvent {
        private final Exception exception;

        public OnErrorEvent(Exception exception) {
            this.exception = exception;
        }

        public Exception getException() {
            return exception;
        }
    }
}
