/*
 * Uploads the whole cart content to the server as one POST and reports the parsed status to an
 * ActionDelegate of Void. perform checks the session, encodes each cart element into the cugs
 * parameter and queues the request. This object is the Volley listener, so its callbacks answer
 * the delegate stored by the latest perform.
 */
package com.lanlevio.edrive.manager.cart.actions;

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
import com.lanlevio.edrive.manager.cart.Cart;
import com.lanlevio.edrive.manager.cart.CartElement;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.edrive.utils.ActionDelegate;
import com.lanlevio.edrive.utils.Collections;

import javax.inject.Inject;
import javax.inject.Named;

public class SendCartAction extends BaseAction implements Response.Listener<String>, Response.ErrorListener {
    private ActionDelegate<Void> delegate;
    public static final String NAME = "SendCartActionStatusParser";
    @Inject @Named(NAME) Parser<Void> parser;


    @Inject
    public SendCartAction(){
        DIManagerEDrive.getComponent().inject(this);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        delegate.onError(error);
    }

    @Override
    public void onResponse(String response) {
        // A null body gives a ServerError with no bytes, and an empty body gives one with its
        // empty bytes; in both cases the parser is not called.
        if(response == null||response.equals("")) {
            delegate.onError(new ServerError(new NetworkResponse(response == null ? new byte[0] : response.getBytes())));
        }else{
            try{
                delegate.onSuccess(parser.parse(response));
            }catch(Exception e){
                delegate.onError(e);
            }

        }
    }

    public void perform(ActionDelegate<Void> delegate, Cart cart){
        this.delegate = delegate;


        final UserSession session = userManager.getUserSession();


        // Without a logged-in session the delegate gets NotLoggedException synchronously and
        // nothing is queued.
        if(session == null || !session.isLogged()) {
            delegate.onError(new NotLoggedException());
            return;
        }

        AuthRequest req = new AuthRequest(config, Request.Method.POST, config.getSEND_CART(),this,this);
        req.addParam("userId", session.getID());
        req.addParam("shopId",String.format("%d", session.getShopID()));
        req.addParam("token", session.getToken());
        // Each element becomes "<identifier>:<quantity>:android", so a quantity of 3 gives
        // "<identifier>:3:android". Entries follow the iteration order of cart.getContent().
        req.addParam("cugs", Collections.collectionToString(Collections2.transform(cart.getContent(), new Function<CartElement, String>() {
            @Override
            public String apply(CartElement cartElement) {
                return cartElement.getProduct().getIdentifier()+":"+cartElement.getQuantity()+":android";
            }
        })));
        req.addParam("v2", "true");
        requestQueue.add(req);
    }
}
