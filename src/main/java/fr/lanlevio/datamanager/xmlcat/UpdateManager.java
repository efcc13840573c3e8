package fr.lanlevio.datamanager.xmlcat;

import com.lanlevio.edrive.manager.user.UserSession;

import fr.lanlevio.datamanager.xmlcat.model.XmlContextualise;

public interface UpdateManager {

    /**
     * Progress, completion and errors are reported through the monitor instead of being returned.
     */
    void updateFromServer(XmlContextualise xmlContextualise, UpdateMonitor monitor, UserSession session);

    /**
     * Retrieves the filleul value
     *
     * @param result Callback to get the result of the process
     */
    void updateFilleul(FilleulResult result, UserSession session);

}
