/*
 * Callback that receives progress values, completion or an error from an update.
 */
package fr.lanlevio.datamanager.xmlcat;

public interface UpdateMonitor {

    public void onUpdateDone();

    public void onProgress(int i);

    public void onUpdateError(Exception e);

}
