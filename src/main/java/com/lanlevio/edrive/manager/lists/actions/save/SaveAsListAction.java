/*
 * Saves a set of products to the server as a new named shopping list over Volley and reports the
 * outcome through an ActionDelegate. perform stores the delegate, checks the user session, builds
 * an authenticated POST and queues it. This same object is registered as both the response
 * listener and the error listener, so every reply or failure is routed to the stored delegate. The
 * delegate lives in a field, so a second perform call before the first reply arrives sends that
 * first reply to the newer delegate.
 */
package com.lanlevio.edrive.manager.lists.actions.save;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.lanlevio.edrive.BaseAction;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.exceptions.NotLoggedException;
import com.lanlevio.edrive.manager.AuthRequest;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.edrive.utils.ActionDelegate;
import com.lanlevio.edrive.utils.Collections;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class SaveAsListAction extends BaseAction implements Response.Listener<String>, Response.ErrorListener {
    /**
     * The success payload is whatever this parser returns, and for Void that can only be null.
     */
    @Inject
    @Named("StatusParser")
    Parser<Void> parser;
    private ActionDelegate<Void> delegate;

    @Inject
    public SaveAsListAction() {
        DIManagerEDrive.getComponent().inject(this);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        delegate.onError(error);
    }

    @Override
    public void onResponse(String response) {
        // A null or empty body counts as a failure instead of being handed to the parser.
        if (response != null && !response.equals("")) {
            try {
                // Parse exceptions are caught and passed to onError, so they do not escape into
                // Volley's delivery thread.
                delegate.onSuccess(parser.parse(response));
            } catch (Exception e) {
                delegate.onError(e);
            }
        } else {
            // The raw body is wrapped in a NetworkResponse so the failure is reported as a
            // ServerError, with an empty byte array when the body is null.
            delegate.onError(new ServerError(new NetworkResponse(response == null ? new byte[0] : response.getBytes())));
        }
    }

    public void perform(ActionDelegate<Void> delegate, String name, List<Product> products) {
        this.delegate = delegate;
        final UserSession session = userManager.getUserSession();
        if (session != null && session.isLogged()) {
            AuthRequest request = new AuthRequest(config, Request.Method.POST, config.getSAVE_AS_LIST(), this, this);
            request.addParam("userId", session.getID());
            request.addParam("shopId", String.valueOf(session.getShopID()));
            request.addParam("token", session.getToken());
            request.addParam("nom", name);
            // Each product is written as "identifier:1", so the quantity sent is fixed at one. For
            // example, products A and B give the entries "A:1" and "B:1", which collectionToString
            // then joins into a single parameter.
            request.addParam("cugs", Collections.collectionToString(
                    Collections2.transform(products, new Function<Product, String>() {
                        @Override
                        public String apply(Product product) {
                            return String.format("%s:%d", product.getSplitedIdentifier(), 1);
                        }
                    })
            ));
            request.addParam("v2", "true");
            requestQueue.add(request);
        } else {
            // No request is queued when there is no logged-in session; the caller learns of this
            // synchronously through onError.
            delegate.onError(new NotLoggedException());
        }
    }
}
