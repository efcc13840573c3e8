package fr.lanlevio.datamanager.xmlcat;

import android.content.Context;
import android.view.View;

import com.lanlevio.edrive.manager.user.UserSession;

import fr.lanlevio.datamanager.xmlcat.model.XmlContextualise;

public interface XmlCatManager {

    /**
     * Intent action string. Senders and receivers must use this exact value.
     */
    String BROADCAST_INTENT = "com.lanlevio.chronodrive.xmlcat.UpdateXmlCat";

    /**
     * Method to request the initial parameters of the xmlCat from the server.
     */
    void checkVersionOnServer(UserSession session, UpdateMonitor monitor);


    boolean isFilleul();

    boolean isLastUpdateSucceeded();

    XmlContextualise getCurrentXml();

    /**
     * Builds the view for the given XML rather than for getCurrentXml.
     */
    View getView(XmlContextualise xml, Context context);
}
