/*
 * Sends a request that adds products to a shopping list or removes them, and reports the outcome
 * through a caller-supplied ActionDelegate. perform stores the delegate, checks the user session,
 * builds a POST AuthRequest with one entry per product, and queues it. Volley then calls
 * onResponse or onErrorResponse, and both report to the stored delegate. The delegate field is the
 * only state shared between perform and the callbacks, so perform must run before any callback,
 * and a later perform on the same instance sends the callbacks of earlier requests to the new
 * delegate.
 */
package com.lanlevio.edrive.manager.lists.actions.edit;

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
import com.lanlevio.edrive.manager.lists.ShoppingList;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.edrive.utils.ActionDelegate;
import com.lanlevio.edrive.utils.Collections;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class EditListAction extends BaseAction implements Response.Listener<String>, Response.ErrorListener {

    /**
     * Turns a non-empty response body into a Void result; any exception it throws reaches the
     * delegate as an error.
     */
    @Inject
    @Named("StatusParser")
    Parser<Void> parser;

    /**
     * Written by each perform call and read by both callbacks; null until perform has run once.
     */
    private ActionDelegate<Void> delegate;

    @Inject
    public EditListAction() {
        // Asks the component from DIManagerEDrive to inject this instance, so an action built with
        // plain new also gets its fields.
        DIManagerEDrive.getComponent().inject(this);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        delegate.onError(error);
    }

    @Override
    public void onResponse(String response) {
        // A null or empty body never reaches the parser: it becomes a ServerError whose
        // NetworkResponse holds the body bytes, or no bytes when the body was null.
        if(response!=null && !response.equals("")) {
            // Any Exception from parsing goes to onError instead of back to Volley, including a
            // NullPointerException when no parser was set.
            try {
                delegate.onSuccess(parser.parse(response));
            } catch (Exception e) {
                delegate.onError(e);
            }
        } else {
            delegate.onError(new ServerError(new NetworkResponse((response == null ? "" : response).getBytes())));
        }
    }

    public void perform (ActionDelegate<Void> delegate, final EditMode edit, ShoppingList shoppingList, List<Product> productList) {
        this.delegate = delegate;
        final UserSession userSession = this.userManager.getUserSession();
        if (userSession!=null && userSession.isLogged()) {
            // ADD gives 1 and every other mode gives -1, so REMOVE and even a null edit both count
            // as removal.
            final int value = (edit == EditMode.ADD) ? +1 : -1;

            AuthRequest request = new AuthRequest(config, Request.Method.POST, config.getEDIT_LIST(), this, this);
            request.addParam("userId", userSession.getID());
            request.addParam("token", userSession.getToken());
            request.addParam("listId", shoppingList.getIdentifier());
            // %d needs an integral shop ID and formats it in the default locale.
            request.addParam("shopId", String.format("%d", userSession.getShopID()));
            // Each product becomes "splitIdentifier:value", e.g. split identifier "123" with ADD
            // gives "123:1" and with REMOVE gives "123:-1"; transform returns a lazy view, so
            // apply runs while collectionToString walks it.
            request.addParam("cugs", Collections.collectionToString(Collections2.transform(productList, new Function<Product, String>() {
                @Override
                public String apply(Product input) {
                    return String.format("%s:%d", input.getSplitedIdentifier(), value);
                }
            })));
            request.addParam("v2", "true");
            this.requestQueue.add(request);
        } else {
            // Without a session, or when it is not logged in, nothing is queued and the error is
            // delivered before perform returns.
            delegate.onError(new NotLoggedException());
        }
    }

    public enum EditMode {
        ADD, REMOVE
    }
}
