/*
 * Reads the cached "default.xml" into an XmlContextualise tree, using a parser from the injected
 * factory, and turns that tree into an Android View. Server checks go to the update manager. The
 * version check goes through LocalUpdateMonitor, which records success or failure before
 * forwarding each callback. A separate filleul lookup stores its answer through setFilleul. A
 * receiver registered in the constructor listens for ACTION_USER and ACTION_CHANGE_SHOP broadcasts
 * and then resets the cache, clears the filleul flag and wipes the "XmlCat" preferences.
 */
package fr.lanlevio.datamanager.xmlcat.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;

import com.android.volley.toolbox.ImageLoader;
import com.lanlevio.Log;
import com.lanlevio.edrive.broadcast.BroadcastAction;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.xmlcat.model.XmlContext;
import com.lanlevio.xmlcat.xml.XmlParser;

import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.xmlcat.CacheManager;
import fr.lanlevio.datamanager.xmlcat.FilleulResult;
import fr.lanlevio.datamanager.xmlcat.UpdateManager;
import fr.lanlevio.datamanager.xmlcat.UpdateMonitor;
import fr.lanlevio.datamanager.xmlcat.XmlCatManager;
import fr.lanlevio.datamanager.xmlcat.XmlParserFactory;
import fr.lanlevio.datamanager.xmlcat.model.XmlContextualise;

import java.io.IOException;

import javax.inject.Inject;

public class XmlCatManagerImpl implements XmlCatManager {
    public static final String TAG = "XmlCatManagerImpl";

    @Inject
    CacheManager cacheManager;
    @Inject
    UpdateManager updateManager;
    @Inject
    XmlParserFactory parserFactory;

    /**
     * False until an update callback arrives; written only by LocalUpdateMonitor, so it reflects
     * the latest callback, success or error.
     */
    private boolean mLastUpdateSucceeded;

    /**
     * Written by the filleul lookup callback and by the reset receiver, which sets it back to
     * false.
     */
    private boolean filleul = false;

    private final BroadcastReceiver resetCacheReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            cacheManager.reset();
            setFilleul(false);
            // Clear shared preferences
            SharedPreferences preferences = context.getSharedPreferences("XmlCat", Context.MODE_PRIVATE);
            // commit() writes the cleared preferences synchronously before onReceive returns.
            preferences.edit().clear().commit();
        }
    };

    public XmlCatManagerImpl(Context context) {
        // Injection runs before registration, so cacheManager is already set if a broadcast
        // arrives right away.
        DIManagerDataManager.getComponent().inject(this);

        IntentFilter intentFilter = new IntentFilter(BroadcastAction.ACTION_USER);
        intentFilter.addAction(BroadcastAction.ACTION_CHANGE_SHOP);

        context.registerReceiver(resetCacheReceiver, intentFilter);
    }

    // check if we should update the cache
    @Override
    public void checkVersionOnServer(UserSession userSession, UpdateMonitor updateMonitor) {
        XmlContextualise currentXml = getCurrentXml();
        // The current tree is sent along, which is an empty XmlContextualise if the cache could
        // not be read; the wrapper records the outcome before the caller's monitor hears it.
        updateManager.updateFromServer(currentXml, new LocalUpdateMonitor(updateMonitor), userSession);
        // Started right after the update request; its error path only logs, so the filleul flag
        // keeps its previous value.
        updateManager.updateFilleul(new FilleulResult() {
            @Override
            public void onError(Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }

            @Override
            public void onFilleulResul(boolean filleul) {
                setFilleul(filleul);
            }
        }, userSession);
    }

    @Override
    public XmlContextualise getCurrentXml() {
        try {
            // A fresh parser and a fresh parse run on every call; the parsed tree is not kept
            // between calls, and only IOException is caught.
            XmlParser parser = parserFactory.createParser();
            parser.parse(cacheManager.openFile("default.xml"));
            XmlContextualise rootComponent = (XmlContextualise) parser.getRootComponent();
            if (rootComponent != null) {
                return rootComponent;
            }
        } catch (IOException e) {
            // Prefixing "" keeps the log text non-null when the exception has no message.
            Log.e(TAG, "" + e.getMessage(), e);
        }
        // On renvoie toujours un XmlCat
        return new XmlContextualise();
    }

    @Override
    public View getView(XmlContextualise xmlcat, Context context) {
        // A null tree yields a blank View, so callers always get a View back.
        if (xmlcat == null) {
            return new View(context);
        }
        return xmlcat.createView(new MyXmlContext(context));
    }

    /**
     * Adapter handed to createView: it gives no ImageLoader, passes sizes through without scaling,
     * and creates its LayoutInflater lazily, once per instance.
     */
    private static class MyXmlContext implements XmlContext {

        private final Context context;

        public MyXmlContext(Context context) {
            this.context = context;
        }
        @Override
        public ImageLoader getImageLoader() {
            return null;
        }

        LayoutInflater inflater;
        @Override
        public LayoutInflater getLayoutInflater() {
            if (inflater==null) {
                inflater = LayoutInflater.from(context);
            }
            return inflater;
        }

        @Override
        public int convertWidth(double v) {
            // The cast truncates toward zero: 12.7 becomes 12 and -3.9 becomes -3.
            return (int) v;
        }

        @Override
        public int convertHeight(double v) {
            return (int) v;
        }

        @Override
        public Context getContext() {
            return context;
        }
    }


    /**
     * Non-static so it can write the outer mLastUpdateSucceeded; each callback sets the flag
     * first, so a parent reading isLastUpdateSucceeded inside its own callback sees the new value.
     */
    private class LocalUpdateMonitor implements UpdateMonitor {
        private final UpdateMonitor parentUpdateMonitor;

        private LocalUpdateMonitor(UpdateMonitor parentUpdateMonitor) {
            this.parentUpdateMonitor = parentUpdateMonitor;
        }

        @Override
        public void onProgress(int i) {
            parentUpdateMonitor.onProgress(i);
        }

        @Override
        public void onUpdateDone() {
            mLastUpdateSucceeded = true;
            parentUpdateMonitor.onUpdateDone();
        }

        @Override
        public void onUpdateError(Exception e) {
            mLastUpdateSucceeded = false;
            parentUpdateMonitor.onUpdateError(e);
        }
    }

    @Override
    public boolean isFilleul() {
        return filleul;
    }

    @Override
    public boolean isLastUpdateSucceeded() {
        return mLastUpdateSucceeded;
    }

    public void setFilleul(boolean filleul) {
        this.filleul = filleul;
    }
}
