/*
 * Exposes the in-drive web service and the listener-driven status call.
 */
package fr.lanlevio.datamanager.manager.indrivemode;

public interface InDriveModeManager {
    InDriveModeWebService getInDriveModeWebService();

    void doInDriveModeWSCall(InDriveModeManagerImpl.InDriveListener listener, String userId, String shopId);
}
