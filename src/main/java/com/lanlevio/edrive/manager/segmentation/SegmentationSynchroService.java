/*
 * Runs one segmentation refresh per start command, starting the product and shelf syncs and
 * stopping itself once every sync started so far has reported back. tasksCount holds minus the
 * number of outstanding reports: each start subtracts two and each delegate callback adds one. For
 * example, one start goes 0, -2, -1, 0 and stops, while two overlapping starts reach -4 and need
 * four reports.
 */
package com.lanlevio.edrive.manager.segmentation;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.lanlevio.edrive.BaseService;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.utils.ActionDelegate;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public class SegmentationSynchroService extends BaseService {
    private static final String TAG = SegmentationSynchroService.class.getCanonicalName();
    /**
     * Must equal the number of sync calls made in onStartCommand, or the count never returns to
     * zero or returns too early.
     */
    private static final int SYNCHRO_TASKS_COUNT = 2;

    protected AtomicInteger tasksCount = new AtomicInteger();

    @Inject SegmentationPromoMngr segmentationPromoMngr;

    /**
     * A fresh delegate per sync. Success and error both report completion.
     */
    private ActionDelegate<Void> getActionDelegate() {
        return new ActionDelegate<Void>() {
            @Override
            public void onError(Exception e) {
                taskCompleted();
            }

            @Override
            public void onSuccess(Void data) {
                taskCompleted();
            }
        };
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, SegmentationSynchroService.class);
    }

    private void taskCompleted() {
        // Errors and successes both count as completion; the service stops only on the report that
        // brings the count of outstanding tasks from all starts back to zero.
        if (tasksCount.incrementAndGet() == 0) {
            stopSelf();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fields are injected here, and Android calls onCreate before onStartCommand, so
        // segmentationPromoMngr is set when used.
        DIManagerEDrive.getComponent().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Subtracting before the syncs start means a report that arrives before the second sync
        // begins moves the count to -1, not to zero.
        tasksCount.addAndGet(-SYNCHRO_TASKS_COUNT);
        segmentationPromoMngr.getRemoteSegmentationProducts(getActionDelegate());
        segmentationPromoMngr.getRemoteSegmentationShelves(getActionDelegate());

        return START_STICKY;
    }
}
