/*
 * Sends a request asking the server to delete a set of shopping lists, and reports the outcome to
 * a caller-supplied delegate. perform checks the user session first and then queues an
 * authenticated request. Volley later calls onResponse or onErrorResponse on this same object, and
 * both of these use the delegate that perform stored.
 */
package com.lanlevio.edrive.manager.lists.actions.delete;

import com.android.volley.NetworkResponse;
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
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.edrive.utils.ActionDelegate;
import com.lanlevio.edrive.utils.Collections;

import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Named;

public class DeletesListAction extends BaseAction implements Response.Listener<String>, Response.ErrorListener {
    /**
     * Set by perform and read by both callbacks. A later perform call replaces it, so a pending
     * response then goes to the newer delegate.
     */
    private ActionDelegate<Void> delegate;
    @Inject
    @Named("StatusParser")
    Parser<Void> parser;

    /**
     * The constructor asks the application component to inject fields; DeletesListAction_Factory
     * sets the same fields again after construction.
     */
    @Inject
    public DeletesListAction() {
        DIManagerEDrive.getComponent().inject(this);
    }

    public void onErrorResponse(VolleyError error) {
        this.delegate.onError(error);
    }

    public void onResponse(String response) {
        // A null or empty body becomes a ServerError whose NetworkResponse carries the body bytes,
        // or an empty array when the body is null.
        if (response == null || response.equals("")) {
            this.delegate.onError(new ServerError(new NetworkResponse(response == null ? new byte[0] : response.getBytes())));
            return;
        }
        // A parser failure is routed to onError rather than thrown back into Volley. On success
        // the delegate receives the parser's Void result.
        try {
            this.delegate.onSuccess(this.parser.parse(response));
        } catch (Exception e) {
            this.delegate.onError(e);
        }
    }

    public void perform(ActionDelegate<Void> delegate, Collection<ShoppingList> listsToDelete) {
        this.delegate = delegate;
        // If no user is logged in, the delegate gets NotLoggedException and nothing is queued.
        UserSession session = this.userManager.getUserSession();
        if (session == null || !session.isLogged()) {
            delegate.onError(new NotLoggedException());
            return;
        }
        // In Volley, method 1 is POST. This object acts as both the success listener and the error
        // listener.
        AuthRequest request = new AuthRequest(this.config, 1, this.config.getDELETE_LISTS(), this, this);
        request.addParam("userId", session.getID());
        request.addParam("token", session.getToken());
        // Collections2.transform returns a lazy view, so getIdentifier runs only when
        // collectionToString iterates over the lists.
        request.addParam("listIds", Collections.collectionToString(Collections2.transform(listsToDelete, new Function<ShoppingList, String>() {
            public String apply(ShoppingList list) {
                return list.getIdentifier();
            }
        })));
        request.addParam("v2", "true");
        this.requestQueue.add(request);
    }
}
