/*
 * Asks the server to empty the signed-in user's cart with a POST and reports the parsed status to
 * an ActionDelegate of Void. perform checks the session and connectivity before queueing the
 * request. The response callbacks on this same object then route the outcome to the delegate
 * stored by the latest perform.
 */
package com.lanlevio.edrive.manager.cart.actions;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.lanlevio.edrive.BaseAction;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.exceptions.NotLoggedException;
import com.lanlevio.edrive.manager.AuthRequest;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.edrive.utils.ActionDelegate;
import com.lanlevio.edrive.utils.NetworkUtils;

import javax.inject.Inject;
import javax.inject.Named;

public class EmptyCartAction extends BaseAction implements Response.Listener<String>, Response.ErrorListener{
    @Inject Context context;
    private ActionDelegate<Void> delegate;
    /**
     * Parses the status reply; its Void result is passed unchanged to onSuccess.
     */
    @Inject @Named("StatusParser") Parser<Void> parser;

    public EmptyCartAction(){
        DIManagerEDrive.getComponent().inject(this);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        delegate.onError(error);
    }

    @Override
    public void onResponse(String response) {
        // A null body gives a ServerError with no bytes, and an empty body gives one with its
        // empty bytes. In both cases the delegate is told of an error and the parser is not
        // called.
        if (response == null || response.equals("")) {
            delegate.onError(new ServerError(new NetworkResponse(response == null ? new byte[0] : response.getBytes())));
        } else {
            try {
                delegate.onSuccess(parser.parse(response));
            } catch (Exception e) {
                delegate.onError(e);
            }
        }
    }

    public void perform(ActionDelegate<Void> delegate) {
        this.delegate = delegate;


        final UserSession session = userManager.getUserSession();


        // Both guards notify the delegate synchronously and return before any request is created.
        if (session == null || !session.isLogged()) {
            delegate.onError(new NotLoggedException());
            return;
        }

        if (!NetworkUtils.isConnected(context)) {
            delegate.onError(new NoConnectionError());
            return;
        }


        // The request carries only the user id, shop id, token and the v2 flag.
        AuthRequest req = new AuthRequest(config, Request.Method.POST, config.getEMPTY_CART(), this, this);

        req.addParam("userId", session.getID());
        req.addParam("shopId", String.format("%d", session.getShopID()));
        req.addParam("token", session.getToken());
        req.addParam("v2", "true");


        requestQueue.add(req);
    }
}
