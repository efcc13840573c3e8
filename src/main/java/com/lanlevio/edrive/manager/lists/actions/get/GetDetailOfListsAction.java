/*
 * Asks the server for the contents of several shopping lists and delivers a map from each list to
 * its cart elements through an ActionDelegate. perform saves the delegate, checks the session,
 * posts an AuthRequest whose "lists" parameter is built from the list identifiers, and queues it.
 * onResponse passes non-empty bodies to the injected parser, and onErrorResponse forwards Volley
 * errors. Both callbacks rely on the delegate saved by the most recent perform call.
 */
package com.lanlevio.edrive.manager.lists.actions.get;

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
import com.lanlevio.edrive.manager.cart.CartElement;
import com.lanlevio.edrive.manager.lists.ShoppingList;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.edrive.utils.ActionDelegate;
import com.lanlevio.edrive.utils.Collections;
import com.lanlevio.edrive.utils.NullUtil;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class GetDetailOfListsAction extends BaseAction implements Response.Listener<String>, Response.ErrorListener {
    protected static final String TAG = "GetDetailOfListsAction";

    /**
     * Builds the list-to-elements map from the body; what the map holds depends wholly on this
     * parser.
     */
    @Inject
    @Named("GetDetailOfListsParser")
    Parser<Map<ShoppingList, List<CartElement>>> parser;

    /**
     * Set by perform and read by both callbacks, so a second perform redirects the replies to
     * earlier requests.
     */
    private ActionDelegate<Map<ShoppingList, List<CartElement>>> delegate;

    @Inject
    public GetDetailOfListsAction() {
        DIManagerEDrive.getComponent().inject(this);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        delegate.onError(error);
    }

    @Override
    public void onResponse(String response) {
        // The early return keeps null or empty bodies away from the parser; they become a
        // ServerError that carries the body bytes, or none for null.
        if(NullUtil.isNullOrEmpty(response)) {
            delegate.onError(new ServerError(new NetworkResponse((response == null ? "" : response).getBytes())));
            return;
        }
        // Parser exceptions of any type are caught here and passed to the delegate.
        try {
            delegate.onSuccess(parser.parse(response));
        } catch (Exception e) {
            delegate.onError(e);
        }
    }

    /**
     * An empty shoppingListList still sends a request; its "lists" value is then built from no
     * identifiers.
     */
    public void perform(ActionDelegate<Map<ShoppingList, List<CartElement>>> delegate, List<ShoppingList> shoppingListList) {
        this.delegate = delegate;
        final UserSession session = userManager.getUserSession();
        if (session!=null && session.isLogged()) {
            AuthRequest request = new AuthRequest(this.config, Request.Method.POST, this.config.getDETAIL_OF_LISTS(), this, this);
            request.addParam("userId", session.getID());
            // The locale is passed explicitly, and %d needs an integral shop ID.
            request.addParam("shopId", String.format(Locale.getDefault(), "%d", session.getShopID()));
            request.addParam("token", session.getToken());
            // Each list contributes its identifier through "%s", so an identifier of 42 gives "42"
            // and a null identifier gives "null".
            request.addParam("lists", Collections.collectionToString(Collections2.transform(shoppingListList,
                    new Function<ShoppingList, String>() {
                        @Override
                        public String apply(ShoppingList input) {
                            return String.format("%s", input.getIdentifier());
                        }
                    }
            )));
            request.addParam("v2","true");
            this.requestQueue.add(request);
        } else {
            // When not logged in, the error arrives synchronously and no request is queued.
            delegate.onError(new NotLoggedException());
        }
    }
}
