/*
 * Runs data and user synchronization jobs on a background HandlerThread, one at a time, in the
 * order they are requested. Callers build start intents with the static factories. onStartCommand
 * turns a valid SYNC_TYPE extra into a handler message. ServiceHandler queues its what code and
 * starts the matching manager action. It moves to the next queued code only when that action
 * reports success or error. Success records the sync time through syncServiceManager, and
 * progress, success and failure are each broadcast. Bound clients in the same process get the
 * service instance and can poll servicesStates through the two running getters.
 */
package com.lanlevio.edrive.synchro;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.SparseBooleanArray;

import com.lanlevio.edrive.BaseService;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.manager.cart.CartDelta;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.utils.ProgressActionDelegate;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

import javax.inject.Inject;

public class SyncService extends BaseService {

    @Inject
    SynchroManager synchroManager;
    @Inject
    UserManager userManager;
    @Inject
    SyncServiceManager syncServiceManager;

    /**
     * Extra keys shared by the factories and onStartCommand; SYNC_TYPE carries one of the two job
     * ids below.
     */
    private static final String SYNC_TYPE = "SYNC_TYPE";
    private static final String SEND_BROADCAST = "SEND_BROADCAST";

    /**
     * Job ids serve as the message what code and as keys into servicesStates. Neither is 0, so 0
     * can mean no type in onStartCommand.
     */
    private static final int DATA_SYNC_ID = 1;
    private static final int USER_SYNC_ID = 2;

    public static final String RESULT_OK = "ok";

    /**
     * Builds an explicit intent for this service that asks for a data sync. Passing it to
     * startService makes onStartCommand queue it.
     */
    public static Intent newDataSyncServiceIntent(Context context, boolean sendBroadcast) {
        Intent dataSyncIntent = new Intent(context, SyncService.class);
        dataSyncIntent.putExtra(SYNC_TYPE, DATA_SYNC_ID);
        dataSyncIntent.putExtra(SEND_BROADCAST, sendBroadcast);
        return dataSyncIntent;
    }

    public static Intent newUserSyncServiceIntent(Context context, boolean sendBroadcast) {
        Intent userSyncIntent = new Intent(context, SyncService.class);
        userSyncIntent.putExtra(SYNC_TYPE, USER_SYNC_ID);
        userSyncIntent.putExtra(SEND_BROADCAST, sendBroadcast);
        return userSyncIntent;
    }

    /**
     * Running flag per job id. The handler and delegates write it and the getters read it.
     * SparseBooleanArray.get returns false for an id never put, so both getters start out false.
     */
    private SparseBooleanArray servicesStates = new SparseBooleanArray(2);

    public boolean getDataSyncIsRunning() {
        return servicesStates.get(DATA_SYNC_ID);
    }

    public boolean getUserSyncIsRunning() {
        return servicesStates.get(USER_SYNC_ID);
    }

    // Handler that receives messages from the thread
    private ServiceHandler mServiceHandler;

    /**
     * Local binder: clients in the same process cast it to reach getService and call the service
     * directly.
     */
    public class SyncServiceBinder extends Binder {
        public SyncService getService() {
            // Return this instance so clients can call public methods
            return SyncService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    private final IBinder mBinder = new SyncServiceBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        DIManagerEDrive.getComponent().inject(this);

        // A dedicated looper thread keeps sync requests off the main thread. It lives until
        // onDestroy quits its looper.
        HandlerThread thread = new HandlerThread("SyncService");
        thread.start();

        // Get the HandlerThread's Looper and use it for our Handler
        mServiceHandler = new ServiceHandler(thread.getLooper());
    }

    /**
     * Serializes jobs. handleMessage only enqueues, and tryToReadMessage starts the head job when
     * none is running. isRunning stays true from a job's start until its delegate's onSuccess or
     * onError. That callback pulls the next id, so completion callbacks, not new messages, drain
     * the queue.
     */
    private final class ServiceHandler extends Handler {
        private LinkedList<Integer> messageQueue = new LinkedList<Integer>();
        private boolean isRunning = false;

        ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // The queue is guarded by the handler's monitor because tryToReadMessage is also
            // entered from delegate callbacks, which may run on another thread.
            synchronized (this) {
                messageQueue.add(msg.what);
            }
            tryToReadMessage();
        }

        private void tryToReadMessage() {

            // Si une action est en cours, on attend qu'elle se termine pour passer à la suivante.
            if (isRunning)
                return;

            // Récupération du prochain message
            int nextMessage;
            synchronized (this) {
                // On doit sync en cas de message envoyé pendant cette section
                try {
                    // removeFirst throws NoSuchElementException on an empty queue. Catching it
                    // ends the drain, and the next handleMessage restarts it.
                    nextMessage = messageQueue.removeFirst();
                } catch (NoSuchElementException e) {
                    /*
					 * Si on ne peut pas le récupérer c'est que la queue est
					 * vide
					 *
					 * Le thread s'arrête simplement ici et il n'y a plus besoin
					 * de gestion de synchronisation car la seule modification de
					 * la queue est en cas d'un message d'app ce qui nécéssite
					 * le thread et donc la relance de celui-ci
					 */
                    return;
                }
            }

            // Set before the action starts, so a message that arrives meanwhile is only queued and
            // waits its turn.
            isRunning = true;
            switch (nextMessage) {
                case DATA_SYNC_ID:
                    ProgressActionDelegate<String> dataSyncDelegate = new ProgressActionDelegate<String>() {

                        @Override
                        public void onSuccess(String data) {
                            servicesStates.put(DATA_SYNC_ID, false);
                            //Enregistrement de la date de synchronisation
                            syncServiceManager.saveDateSynchroOfData(System.currentTimeMillis());
                            Intent intentDataSyncSuccess = new Intent();
                            intentDataSyncSuccess.setAction("fr.lanlevio.datamanager.synchro.DataSyncServiceReceiver.ACTION_DATA_SYNC_ENDED");
                            intentDataSyncSuccess.putExtra("SUCCESS", data);
                            sendBroadcast(intentDataSyncSuccess);

                            // Releasing the flag and re-entering tryToReadMessage starts the next
                            // queued id, if there is one. Skipping either step would stall every
                            // later request.
                            isRunning = false;
                            tryToReadMessage();
                        }

                        @Override
                        public void onProgress(int progression) {
                            Intent intentDataSyncProgress = new Intent();
                            intentDataSyncProgress.setAction("fr.lanlevio.datamanager.synchro.DataSyncServiceReceiver.ACTION_DATA_SYNC_PROGRESS");
                            intentDataSyncProgress.putExtra("PROGRESS", progression);

                            sendBroadcast(intentDataSyncProgress);
                        }

                        @Override
                        public void onError(Exception ioe) {
                            servicesStates.put(DATA_SYNC_ID, false);
                            Intent intentDataSyncFailed = new Intent();
                            intentDataSyncFailed.setAction("fr.lanlevio.datamanager.synchro.DataSyncServiceReceiver.ACTION_DATA_SYNC_FAILED");
                            intentDataSyncFailed.putExtra("ERROR", ioe);

                            sendBroadcast(intentDataSyncFailed);

                            isRunning = false;
                            tryToReadMessage();
                        }
                    };

                    // The delegate may be called back later. The handler thread returns right
                    // after this switch, with isRunning still true until a callback clears it.
                    synchroManager.synchronizationAction(dataSyncDelegate);
                    servicesStates.put(DATA_SYNC_ID, true);
                    break;

                case USER_SYNC_ID:
                    ProgressActionDelegate<List<CartDelta>> delegate = new ProgressActionDelegate<List<CartDelta>>() {

                        @Override
                        public void onSuccess(List<CartDelta> data) {
                            //Enregistrement de la date de synchronisation
                            syncServiceManager.saveDateSynchroOfUser(System.currentTimeMillis());
                            servicesStates.put(USER_SYNC_ID, false);
                            Intent intentUserSyncSuccess = new Intent();
                            intentUserSyncSuccess.setAction("fr.lanlevio.datamanager.synchro.UserSyncServiceReceiver.ACTION_USER_SYNC_ENDED");
                            intentUserSyncSuccess.putExtra("SUCCESS", new ArrayList<>(data));

                            sendBroadcast(intentUserSyncSuccess);
                            isRunning = false;
                            tryToReadMessage();
                        }

                        @Override
                        public void onProgress(int progression) {
                            Intent intentUserSyncProgress = new Intent();
                            intentUserSyncProgress.setAction("fr.lanlevio.datamanager.synchro.DataSyncServiceReceiver.ACTION_USER_SYNC_PROGRESS");
                            intentUserSyncProgress.putExtra("PROGRESS", progression);

                            sendBroadcast(intentUserSyncProgress);
                        }

                        @Override
                        public void onError(Exception ioe) {
                            servicesStates.put(USER_SYNC_ID, false);
                            Intent intentUserSyncFailed = new Intent();
                            intentUserSyncFailed.setAction("fr.lanlevio.datamanager.synchro.UserSyncServiceReceiver.ACTION_USER_SYNC_FAILED");
                            intentUserSyncFailed.putExtra("ERROR", ioe);
                            sendBroadcast(intentUserSyncFailed);
                            isRunning = false;
                            tryToReadMessage();
                        }
                    };

                    userManager.updateUserInfoAction(delegate);
                    servicesStates.put(USER_SYNC_ID, true);
                    break;
                // An id other than 1 or 2 starts nothing. The flag is dropped at once and the next
                // id is tried; without this, the queue would stay blocked forever.
                default:
                    isRunning = false;
                    tryToReadMessage();
                    break;
            }

        }
    }


    @Override
    public void onDestroy() {
        // Quitting the looper stops the handler thread. Pending messages and ids still in
        // messageQueue are never processed.
        mServiceHandler.getLooper().quit();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        //test sur l'intent pour voir s'il est nul ou pas syncType null
        if (intent == null)
            return START_STICKY_COMPATIBILITY;
        if (intent.getExtras() == null)
            return START_STICKY_COMPATIBILITY;
        // getInt falls back to 0 when SYNC_TYPE is absent. 0 matches no job id, so such intents,
        // like null intents or intents without extras, queue nothing.
        int syncType = intent.getExtras().getInt(SYNC_TYPE, 0);
        if (syncType == 0)
            return START_STICKY_COMPATIBILITY;

        // For each start request, send a message to start a job and deliver the
        // start ID
        Message msg = mServiceHandler.obtainMessage(syncType);
        msg.arg1 = startId;
        // sendMessage hands the request to the handler thread, so onStartCommand returns without
        // waiting for the sync.
        mServiceHandler.sendMessage(msg);

        // Every path returns this same restart mode, including the ones that queue nothing.
        return START_STICKY_COMPATIBILITY;
    }


}
