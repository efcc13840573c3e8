/*
 * Fetches the user's shopping lists and hands them to an ActionDelegate as a collection. perform
 * saves the delegate, checks the session, posts an AuthRequest with the user, shop and token
 * parameters, and queues it. Volley then calls onResponse, which parses non-empty bodies, or
 * onErrorResponse, which forwards the error. The saved delegate is the only state the callbacks
 * share with perform.
 */
package com.lanlevio.edrive.manager.lists.actions.get;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.lanlevio.edrive.BaseAction;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.exceptions.NotLoggedException;
import com.lanlevio.edrive.manager.AuthRequest;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.lists.ShoppingList;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.edrive.utils.ActionDelegate;
import com.lanlevio.edrive.utils.NullUtil;

import java.util.Collection;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

public class GetListOfListsAction extends BaseAction implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = "GetListOfListsAction";

    /**
     * Converts the body into the collection of lists; its exceptions are caught in onResponse.
     */
    @Inject
    @Named("GetListOfListsParser")
    Parser<Collection<ShoppingList>> parser;

    /**
     * Read by both callbacks; each perform call replaces it, so replies to earlier requests go to
     * the newest delegate.
     */
    private ActionDelegate<Collection<ShoppingList>> delegate;

    @Inject
    public GetListOfListsAction() {
        DIManagerEDrive.getComponent().inject(this);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        delegate.onError(error);
    }

    @Override
    public void onResponse(String response) {
        if(NullUtil.isNullOrEmpty(response)) {
            // A null body turns into an empty byte array and an empty body into its own bytes, so
            // the ServerError always has a response object.
            delegate.onError(new ServerError(new NetworkResponse((response==null) ? "".getBytes() : response.getBytes())));
            return;
        }
        // Any Exception from the parser, including one caused by a null parser, is passed to the
        // delegate rather than thrown.
        try {
            delegate.onSuccess(parser.parse(response));
        } catch (Exception e) {
            delegate.onError(e);
        }
    }

    public void perform(ActionDelegate<Collection<ShoppingList>> delegate) {
        this.delegate = delegate;
        final UserSession userSession = this.userManager.getUserSession();
        if(userSession!=null && userSession.isLogged()) {
            AuthRequest request = new AuthRequest(this.config,Request.Method.POST, this.config.getLIST_OF_LISTS(), this, this);
            request.addParam("userId", userSession.getID());
            // Formatted with the default locale given explicitly; %d needs an integral shop ID.
            request.addParam("shopId", String.format(Locale.getDefault(), "%d", userSession.getShopID()));
            request.addParam("token", userSession.getToken());
            request.addParam("v2","true");
            requestQueue.add(request);
        } else {
            // Reported synchronously; no request is added to the queue.
            delegate.onError(new NotLoggedException());
        }
    }
}
