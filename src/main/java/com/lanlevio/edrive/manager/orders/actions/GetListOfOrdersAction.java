/*
 * Fetches the current user's list of orders from the server and hands the parsed list to a
 * caller's delegate. perform stores the delegate, checks the session and queues an authenticated
 * POST. This object is also the Volley listener and error listener, and both callbacks report
 * through the delegate stored by perform.
 */
package com.lanlevio.edrive.manager.orders.actions;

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
import com.lanlevio.edrive.manager.orders.Order;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.edrive.utils.ActionDelegate;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class GetListOfOrdersAction extends BaseAction implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = "GetListOfOrdersAction";
    @Inject @Named("GetListOfOrdersParser")
    protected Parser<List<Order>> parser;
    /**
     * Replaced on every perform; with two requests in flight, both results reach the later
     * delegate.
     */
    protected ActionDelegate<List<Order>> delegate;

    @Inject
    public GetListOfOrdersAction() {
        super();
        DIManagerEDrive.getComponent().inject(this);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.delegate.onError(volleyError);
    }

    @Override
    public void onResponse(String response) {
        // Only a non-empty body is parsed. A null or empty body becomes a ServerError whose
        // NetworkResponse holds the body's bytes, or an empty array for null.
        if ((response != null) && !response.equals("")){
            try {
                List<Order> orders = parser.parse(response);
                this.delegate.onSuccess(orders);
            } catch (Exception e) {
                this.delegate.onError(e);
            }
        }
        else
            this.delegate.onError(new ServerError(new NetworkResponse(
                    response != null ? response.getBytes() : new byte[0])));
    }

    public void perform(ActionDelegate<List<Order>> delegate) {
        this.delegate = delegate;

        UserSession session = userManager.getUserSession();
        // A missing or logged-out session fails at once with NotLoggedException, and nothing is
        // sent.
        if ((session != null) && session.isLogged()) {
            AuthRequest request = new AuthRequest(config, Request.Method.POST, config.getLIST_OF_ORDERS(), this, this);
            request.addParam("userId", session.getID());
            request.addParam("shopId", String.format("%d", session.getShopID()));
            request.addParam("token", session.getToken());
            // These are the same userId, shopId, token and v2 parameters that
            // GetDetailOfOrdersAction sends, without an orders parameter.
            request.addParam("v2", "true");
            requestQueue.add(request);
        } else
            this.delegate.onError(new NotLoggedException());
    }
}
