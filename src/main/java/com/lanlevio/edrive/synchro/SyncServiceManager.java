package com.lanlevio.edrive.synchro;

/**
 * Starts and schedules the data and user synchronisations and keeps the dates they last ran.
 */
public interface SyncServiceManager {

    long getLastSynchroDate();

    boolean mustLaunchSynchro();

    boolean mustLaunchSynchro(int hours, boolean checkDataDate, boolean compareDates);

    boolean saveDateSynchroOfData(long date);

    boolean saveDateSynchroOfUser(long date);

    void scheduleSyncService();

    void startDataSyncService(boolean sendBroadcast);

    void startUserSyncService(boolean sendBroadcast);
}
