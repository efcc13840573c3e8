/*
 * Extends Volley's StringRequest so callers can collect form parameters and headers before the
 * request is queued. For GET, getUrl URL-encodes the parameters into a query string. For POST,
 * they travel as a form-urlencoded body through getParams and getPostParams. Each header build
 * adds the configured server Authorization value when one exists, and each response that is parsed
 * is logged at verbose level. A 401 error posts a LogoutEvent on the default EventBus unless the
 * request was built with the no-auth flag.
 */
package com.lanlevio.edrive.manager;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lanlevio.edrive.globals.Config;

import de.greenrobot.event.EventBus;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Classe pour construire une requete intégrant une authentification
 */

public class AuthRequest extends StringRequest {
    // Etiquettes pour la gestion des identifications
    public static final String TAG = "AuthRequest";
    /**
     * HTTP status that makes parseNetworkError post a LogoutEvent.
     */
    private static final int AUTH_ERROR_STATUS_CODE = 401;
    private final Config config;
    private Map<String, String> params;
    private Map<String, String> headers;
    private String cacheKey;
    /**
     * When true, 401 errors pass through without a LogoutEvent. Only the six-argument constructor
     * sets it; the other constructors leave it false.
     */
    private boolean noNeedAut;


    public AuthRequest(Config config, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.params = new HashMap<>();
        this.headers = new HashMap<>();
        this.config = config;
    }

    public AuthRequest(Config config, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, boolean _noNeedAut) {
        super(method, url, listener, errorListener);
        this.params = new HashMap<>();
        this.headers = new HashMap<>();
        this.config = config;
        noNeedAut = _noNeedAut;
    }

    /**
     * Uses StringRequest's constructor without a method, which Volley treats as GET, so any added
     * params end up in the query string rather than the body.
     */
    public AuthRequest(Config config, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
        this.params = new HashMap<>();
        this.headers = new HashMap<>();
        this.config = config;
    }

    /**
     * Builds the verbose log text: the query-expanded URL from getUrl, the bare URL from
     * super.getUrl, the status, every response header, and the body decoded with the platform
     * default charset.
     */
    private String buildLog(NetworkResponse response) {
        StringBuilder builder = new StringBuilder();
        builder.append("URL :: ");
        builder.append(getUrl());
        builder.append("\n");
        builder.append("Original URL :: ");
        builder.append(super.getUrl());
        builder.append("\t\t");
        builder.append("Status: ");
        builder.append(response.statusCode);
        builder.append("\n");
        if (!response.headers.isEmpty()) {
            builder.append("Headers ::");
            for (Map.Entry<String, String> stringStringEntry : response.headers.entrySet()) {
                builder.append("\n\t");
                builder.append(stringStringEntry.getKey());
                builder.append(": ");
                builder.append(stringStringEntry.getValue());
            }
            builder.append("\n");
        }
        builder.append("Body :: ");
        builder.append(String.valueOf(new String(response.data)));
        return builder.toString();
    }

    /**
     * Headers and params must be added before Volley reads them. Putting a key that already exists
     * replaces its earlier value.
     */
    public void addHeader(String header, String headerValue) {
        this.headers.put(header, headerValue);
    }

    public void addParam(String paramName, String paramValue) {
        this.params.put(paramName, paramValue);
    }

    @Override
    public String getBodyContentType() {
        if (this.getMethod() == Method.POST) {
            return "application/x-www-form-urlencoded";
        }
        return super.getBodyContentType();
    }

    /**
     * The key is taken once from the full URL, query included, and then reused, so params added
     * after the first call no longer change it.
     */
    @Override
    public String getCacheKey() {
        if (this.cacheKey == null) {
            this.cacheKey = this.getUrl();
        }
        return this.cacheKey;
    }

    /**
     * Writes into the same map that addHeader fills, so on each call the Authorization entry
     * overwrites any header added under that name.
     */
    @Override
    public Map<String, String> getHeaders() {
        if (this.config.getServerAuth() != null) {
            this.headers.put("Authorization", this.config.getServerAuth().toString());
        }
        return this.headers;
    }

    @Override
    public Map<String, String> getParams() {
        return this.params;
    }

    @Override
    protected Map<String, String> getPostParams() {
        return this.getParams();
    }

    /**
     * Example: base URL /list with params {id=3, q=a b} on a GET yields /list?id=3&q=a+b, with
     * pair order following HashMap iteration. The one-argument URLEncoder.encode uses the platform
     * default charset.
     */
    @Override
    public String getUrl() {
        StringBuilder sb = new StringBuilder(super.getUrl());
        Map<String, String> params = this.getParams();
        if (this.getMethod() == Method.GET && params != null && !params.isEmpty()) {
            sb.append("?");
            Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                sb.append(URLEncoder.encode(entry.getKey()));
                sb.append("=");
                sb.append(URLEncoder.encode(entry.getValue()));
                if (iterator.hasNext()) {
                    sb.append("&");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Posts a LogoutEvent only when auth handling is on and the error carries a network response
     * with status 401. The error itself is returned unchanged to Volley in every case.
     */
    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        if (!noNeedAut) {
            if (volleyError != null) {
                if (volleyError.networkResponse != null) {
                    if (volleyError.networkResponse.statusCode == AUTH_ERROR_STATUS_CODE) {
                        EventBus.getDefault().post(new LogoutEvent());
                    }
                }
            }
        }
        return volleyError;
    }

    /**
     * Logs the parsed response, then lets StringRequest decode the body with the charset from the
     * response headers.
     */
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        Log.v(TAG, buildLog(response));
        return super.parseNetworkResponse(response);
    }

    /**
     * Marker event with no data, posted on the default EventBus after a 401.
     */
    public static class LogoutEvent {
    }
}
