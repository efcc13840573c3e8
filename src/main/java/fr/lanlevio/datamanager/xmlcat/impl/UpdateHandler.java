/*
 * Handles the homepage XML response and refreshes the local cache when the server sends a new
 * version. `onResponse` parses the text and compares its version with the reference model. If the
 * version differs, it opens a cache transaction, stages the XML as "default.xml", and visits the
 * model. The visit queues a download for each banner's mobile and tablet image, tracking the
 * requests in `requests`. Once that set is empty, either at the end of the visit or after the last
 * image succeeds, `finish` commits the transaction, tells the monitor, and sends a broadcast.
 */
package fr.lanlevio.datamanager.xmlcat.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.lanlevio.xmlcat.xml.XmlParser;

import fr.lanlevio.datamanager.globals.ChronoConfig;
import fr.lanlevio.datamanager.xmlcat.CacheTransaction;
import fr.lanlevio.datamanager.xmlcat.UpdateMonitor;
import fr.lanlevio.datamanager.xmlcat.XmlCatConfig;
import fr.lanlevio.datamanager.xmlcat.model.AbstractXmlContScanner;
import fr.lanlevio.datamanager.xmlcat.model.BandeauBanniere;
import fr.lanlevio.datamanager.xmlcat.model.BandeauCarrousel;
import fr.lanlevio.datamanager.xmlcat.model.BandeauPushProduit;
import fr.lanlevio.datamanager.xmlcat.model.XmlContextualise;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class UpdateHandler extends AbstractXmlContScanner implements Response.Listener<String>, Response.ErrorListener {

    public static final String TAG = "UpdateHandler";

    private final UpdateManagerImpl updateManagerImpl;

    private final UpdateMonitor monitor;

    private final XmlCatConfig xmlCatConfig;

    private final XmlContextualise ref;

    private final ChronoConfig config;

    private final Context context;

    /**
     * Stays null until `onResponse` accepts a new version; `endVisitXmlContextualise` checks it
     * before finishing.
     */
    private CacheTransaction transaction;

    /**
     * Holds the image requests still pending. The success handler removes entries, and emptying
     * the collection triggers `finish`.
     */
    private Collection<ImageRequest> requests = new ArrayList<ImageRequest>();

    protected UpdateHandler(
            final UpdateManagerImpl updateManagerImpl,
            final UpdateMonitor monitor,
            final XmlContextualise ref,
            final XmlCatConfig xmlCatConfig,
            final ChronoConfig config,
            final Context context) {

        super();

        this.updateManagerImpl = updateManagerImpl;
        this.monitor = monitor;
        this.ref = ref;
        this.xmlCatConfig = xmlCatConfig;
        this.config = config;
        this.context = context;

    }

    private void downloadImage(final String name) {

        // Null or empty image names queue nothing.
        if (name != null && !name.isEmpty()) {
            ImageRequestHandler irh = new ImageRequestHandler();
            // The URL is the server value concatenated with the name with no separator added, so
            // "S" plus "a.png" gives "Sa.png". Max width and height of 0 leave the bitmap at full
            // size, and one handler serves as both success and error listener.
            ImageRequest request = new ImageRequest(xmlCatConfig.getHomepageServer() + name, irh, 0, 0, Bitmap.Config.ARGB_8888, irh) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.putAll(super.getHeaders());
                    // Adds a Basic auth header built from "login:password" only when server auth
                    // is configured. NO_WRAP keeps the Base64 on one line, as a header value
                    // requires.
                    if(config.getServerAuth()!=null) {
                        String auth = "Basic "
                                + Base64.encodeToString(String.format("%s:%s",
                                config.getServerAuth().getLogin(), config
                                        .getServerAuth().getPassword()).getBytes(), Base64.NO_WRAP);
                        headers.put("Authorization", auth);
                    }
                    return headers;
                }
            };

            // These are set after construction because the request needs the handler first; the
            // handler then uses `request` to remove itself or to build its error message.
            irh.request = request;
            irh.imageName = name;

            // The request is recorded before it is queued, so the pending count already includes
            // it when a response arrives.
            requests.add(request);
            updateManagerImpl.getVolleyRequestQueue().add(request);
        }
    }

    /**
     * Commit comes first, then the monitor is told, then the broadcast goes out. On IOException
     * the monitor gets the error and no broadcast is sent.
     */
    private void finish() {
        try {
            transaction.commit();
            monitor.onUpdateDone();
            context.sendBroadcast(new Intent("com.lanlevio.chronodrive.xmlcat.UpdateXmlCat"));
        } catch (IOException e) {
            Log.e(TAG, ""+e.getMessage(), e);
            monitor.onUpdateError(e);
        }
    }

    @Override
    public void endVisitBandeauBanniere(BandeauBanniere bandeau) {
        // Each banner kind queues up to two downloads, one for the mobile image and one for the
        // tablet image.
        downloadImage(bandeau.getImageMobile());
        downloadImage(bandeau.getImageTablette());
        super.endVisitBandeauBanniere(bandeau);
    }

    @Override
    public void endVisitBandeauCarrousel(BandeauCarrousel bandeau) {
        downloadImage(bandeau.getImageMobile());
        downloadImage(bandeau.getImageTablette());
        super.endVisitBandeauCarrousel(bandeau);
    }

    @Override
    public void endVisitBandeauPushProduit(BandeauPushProduit bandeau) {
        downloadImage(bandeau.getImageMobile());
        downloadImage(bandeau.getImageTablette());
        super.endVisitBandeauPushProduit(bandeau);
    }

    @Override
    public void endVisitXmlContextualise(XmlContextualise xmlContextualise) {
        // If no image was queued, the update finishes here; otherwise the last successful image
        // response calls `finish`.
        if (requests.isEmpty() && transaction != null) {
            finish();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A failure of the homepage request goes straight to the monitor; no transaction has been
        // opened at that point by this handler.
        monitor.onUpdateError(error);
    }

    @Override
    public void onResponse(String response) {

        Log.i(TAG, ">> RESPONSE << :: " + response);

        long start = System.currentTimeMillis();

        try {
            XmlParser parser = updateManagerImpl.getXmlFactory()
                    .createParser();
            parser.parse(new ByteArrayInputStream(response.getBytes()));
            XmlContextualise xmlContextualise = (XmlContextualise) parser
                    .getRootComponent();
            // No update happens when the root is missing, has no version, or matches the reference
            // version; the monitor is told it is done and the cache is untouched.
            if ((xmlContextualise == null)
                    || (xmlContextualise.getVersion() == null)
                    || (xmlContextualise.getVersion()
                    .equals(ref.getVersion()))) {
                monitor.onUpdateDone();
            } else {
                transaction = updateManagerImpl.getCacheManager()
                        .openTransaction();
                // The raw XML is staged before any image download is started.
                transaction.addFile("default.xml", response.getBytes());
                // Visiting the model drives the `endVisit` overrides above, which queue the image
                // downloads.
                xmlContextualise.accept(this);
                Log.i(TAG, "NEW VERSION ACCEPTED");
            }
        } catch (Exception e) {
            Log.e(TAG, ""+e.getMessage(), e);
            monitor.onUpdateError(e);
        }


        // Logs elapsed milliseconds at error level, whether parsing succeeded or not.
        Log.e(TAG, "Temps pour interpréter le XML de la home : "+(System.currentTimeMillis()-start));

    }

    private class ImageRequestHandler implements Response.Listener<Bitmap>,
            Response.ErrorListener {

        private ImageRequest request;

        private String imageName;

        @Override
        public void onErrorResponse(VolleyError error) {
            // The failed request is not removed from `requests`, so the set never empties and
            // `finish` is not reached for this update.
            monitor.onUpdateError(new Exception(error.getClass()
                    .getSimpleName() + " - " + request.getUrl()));
        }

        @Override
        public void onResponse(Bitmap arg0) {
            // Removal comes before the emptiness check so that only the last success commits.
            requests.remove(request);
            if (requests.isEmpty()) {
                finish();
            }
        }

    }


}
