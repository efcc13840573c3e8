/*
 * Sends a batch of cart quantity changes to the server as one POST and reports the parsed result,
 * a map of String to Integer, to an ActionDelegate. perform checks the session and connectivity,
 * then builds and queues an authenticated request with this object as its listener. onResponse or
 * onErrorResponse later reports to the delegate that perform stored in a field, so the callbacks
 * answer whichever delegate the most recent perform set.
 */
package com.lanlevio.edrive.manager.cart.actions;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.lanlevio.edrive.BaseAction;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.exceptions.NotLoggedException;
import com.lanlevio.edrive.manager.AuthRequest;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.cart.CartDelta;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.edrive.utils.ActionDelegate;
import com.lanlevio.edrive.utils.Collections;
import com.lanlevio.edrive.utils.NetworkUtils;

import java.util.Collection;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class AddProductsActionImplV1 extends BaseAction implements AddProductsAction{
    /**
     * Context passed to the constructor and used for the connectivity check in perform.
     */
    protected Context mContext;
    @Inject @Named("AddProductsParser") protected Parser<Map<String,Integer>> parser;
    protected ActionDelegate<Map<String,Integer>> delegate;

    public AddProductsActionImplV1(Context context){
        mContext = context;
        DIManagerEDrive.getComponent().inject(this);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        delegate.onError(error);
    }

    @Override
    public void onResponse(String response) {
        // A null or empty body becomes a ServerError wrapping an empty byte array instead of being
        // handed to the parser.
        if(response == null||response.equals("")) {
            delegate.onError(new ServerError(new NetworkResponse(new byte[0])));
        }else{
            // Any exception the parser throws is passed to onError, not only Volley errors.
            try{
                Map<String,Integer> pair = parser.parse(response);
                delegate.onSuccess(pair);
            }catch(Exception e){
                delegate.onError(e);
            }

        }
    }

    @Override
    public void perform(final ActionDelegate<Map<String,Integer>> delegate, Collection<CartDelta> deltas) {
        this.delegate = delegate;

        // Both guards call the delegate synchronously and return before any request is built or
        // queued.
        final UserSession session = userManager.getUserSession();


        if(session == null || !session.isLogged()) {
            delegate.onError(new NotLoggedException());
            return;
        }


        if(!NetworkUtils.isConnected(mContext)){
            delegate.onError(new NoConnectionError());
            return;
        }
        AuthRequest req = new AuthRequest(config, Request.Method.POST, config.getCHANGE_QUANTITIES(), this, this);
        req.addParam("userId", session.getID());
        req.addParam("shopId", String.format("%d", session.getShopID()));
        req.addParam("token", session.getToken());
        req.addParam("device", "Android");
        req.addParam("lvd", "1");
        req.addParam("useSegmented", "1");
        // Each delta becomes "android,<split identifier>,<difference>", so a difference of -2 ends
        // in ",-2". Collections2.transform returns a lazy view, so this function runs when
        // collectionToString iterates it.
        req.addParam("cugs", Collections.collectionToString(Collections2.transform(deltas, new Function<CartDelta, String>() {
            @Override
            public String apply(CartDelta cartDelta) {
                return "android," + cartDelta.getProduct().getSplitedIdentifier() + "," + cartDelta.getDifference();
            }
        })));
        // The value falls in 1000..Integer.MAX_VALUE-1. For example, Math.random() = 0.5 gives
        // (int)(0.5 * 2147482647) = 1073741323, and adding 1000 gives 1073742323.
        req.addParam("transaction", String.format("%d", (int)(Math.random()*(Integer.MAX_VALUE-1000))+1000));
        req.addParam("v2", "true");


        requestQueue.add(req);

    }
}
