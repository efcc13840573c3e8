/*
 * Sends a POST request for the next slot of the session's shop and passes the raw response text to
 * a caller-supplied delegate. perform stores the delegate in a field and queues the request. The
 * same object is both success and error listener, so onResponse and onErrorResponse read that
 * field later, and perform must run before either fires.
 */
package com.lanlevio.edrive.manager.store.actions;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.lanlevio.edrive.BaseAction;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.manager.AuthRequest;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.edrive.utils.ActionDelegate;

import javax.inject.Inject;
import javax.inject.Named;

public class NextSlotAction extends BaseAction implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = "NextSlotAction";

    @Inject
    @Named("NextSlotParser")
    Parser<Long> parser;

    private ActionDelegate<String> delegate;

    @Inject
    public NextSlotAction() {
        DIManagerEDrive.getComponent().inject(this);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        delegate.onError(volleyError);
    }

    @Override
    public void onResponse(String response) {
        // A null or empty body is reported as a ServerError wrapping its bytes, using an empty
        // array when null, rather than as success.
        if (response != null && !response.equals("")) {
            try {
                delegate.onSuccess( response );
            } catch (Exception e) {
                delegate.onError(e);
            }
        } else {
            delegate.onError(new ServerError(new NetworkResponse(response == null ? new byte[0] : response.getBytes())));
        }
    }

    public void perform(ActionDelegate<String> _delegate) {
        this.delegate = _delegate;
        UserSession userGlob = userManager.getUserSession();

        // With no session or a shop id of 0, nothing is queued and the delegate is never called.
        if(userGlob != null && userGlob.getShopID() != 0){

            AuthRequest request = new AuthRequest(config, Request.Method.POST, config.getNEXT_SLOT(), this, this,false);
            request.addParam("shopId", String.format("%d", userGlob.getShopID()));
            request.addParam("connected", userGlob.isLogged() ? "1" : "0");
            request.addParam("v2", "true");
            // userId and token are added only for a logged-in session, the same flag that sets
            // connected to "1".
            if (userGlob.isLogged()) {
                request.addParam("userId", userGlob.getID());
                request.addParam("token", userGlob.getToken());
            }
            requestQueue.add(request);
        }

    }
}
