/*
 * Entry point for homepage and referral-status updates, with its collaborators filled in by the DI
 * component in the constructor. Each update method builds an authenticated POST with user
 * parameters and adds it to the shared Volley queue. Responses go to a handler created per call:
 * FilleulUpdateHandler or UpdateHandler. UpdateHandler reads the queue, parser factory and cache
 * manager back through the getters.
 */
package fr.lanlevio.datamanager.xmlcat.impl;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.manager.AuthRequest;
import com.lanlevio.edrive.manager.user.UserSession;

import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.globals.ChronoConfig;
import fr.lanlevio.datamanager.xmlcat.CacheManager;
import fr.lanlevio.datamanager.xmlcat.FilleulResult;
import fr.lanlevio.datamanager.xmlcat.UpdateManager;
import fr.lanlevio.datamanager.xmlcat.UpdateMonitor;
import fr.lanlevio.datamanager.xmlcat.XmlCatConfig;
import fr.lanlevio.datamanager.xmlcat.XmlParserFactory;
import fr.lanlevio.datamanager.xmlcat.model.XmlContextualise;

import javax.inject.Inject;

public class UpdateManagerImpl implements UpdateManager {


    // Néceissaires

    // la classe de config du chrono
    @Inject ChronoConfig  config;

    // la configuration du composant
    @Inject XmlCatConfig xmlCatConfig;

    //  context
    @Inject Context context;

    // volleyRequestQueue
    @Inject RequestQueue mVolleyRequestQueue;

    // le cacheManager
    @Inject CacheManager cacheManager;

    // le manager du parser xml
    @Inject XmlParserFactory xmlFactory;

    protected static final String TAG = "UpdateManagerImpl";

    /**
     * constructeur par défaut
     */
    public UpdateManagerImpl() {
        // injection
        DIManagerDataManager.getComponent().inject(this);
    }



    /**
     * les getters
     */

    public CacheManager getCacheManager() {
        return cacheManager;
    }

    public RequestQueue getVolleyRequestQueue() {
        return mVolleyRequestQueue;
    }

    public XmlParserFactory getXmlFactory() {
        return xmlFactory;
    }



    @Override
    public void updateFilleul(FilleulResult handler,UserSession userSession) {

        // One handler object serves as both the success and the error listener.
        FilleulUpdateHandler updateHandler = new FilleulUpdateHandler(handler);
        AuthRequest request = new AuthRequest(
                this.config,
                com.android.volley.Request.Method.POST, xmlCatConfig
                .getFilleulUrl(), updateHandler, updateHandler);

        // Parameters are added before queueing; this request sends no shop id or version.
        request.addParam("userId", userSession.getID());
        request.addParam("token", userSession.getToken());
        request.addParam("v2", "true");
        mVolleyRequestQueue.add(request);
    }

    @Override
    public void updateFromServer(XmlContextualise xml, UpdateMonitor monitor,UserSession userSession) {

        // The passed model is the reference whose version UpdateHandler compares against the
        // server response.
        UpdateHandler updateHandler = new UpdateHandler(this, monitor, xml,
                xmlCatConfig,config,context);
        AuthRequest request = new AuthRequest(
                this.config,
                com.android.volley.Request.Method.POST, xmlCatConfig
                .getHomepageUrl(), updateHandler, updateHandler);
        request.addParam("userId", userSession.getID());
        request.addParam("shopId", String.format("%d", userSession.getShopID()));
        request.addParam("token", userSession.getToken());
        // The current version is sent; a null version on `xml` passes null as the value.
        request.addParam("version", xml.getVersion());
        request.addParam("v2", "true");
        // Queueing returns at once, and results arrive later through the monitor.
        mVolleyRequestQueue.add(request);
    }
}
