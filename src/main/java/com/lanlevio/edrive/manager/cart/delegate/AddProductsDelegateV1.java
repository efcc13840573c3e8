/*
 * Applies the per-product result map of an add-to-cart request to the cart. A refused product has
 * its quantity decremented or is removed, and a numeric status becomes the element's max quantity.
 * The changed cart is saved locally and remotely before the next delegate is told of success.
 * setConfiguration must run first, since it supplies that next delegate.
 */
package com.lanlevio.edrive.manager.cart.delegate;

import android.content.Context;
import android.content.Intent;

import com.lanlevio.edrive.broadcast.BroadcastAction;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.manager.cart.Cart;
import com.lanlevio.edrive.manager.cart.CartElement;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.cart.parsers.AddProductsParser;
import com.lanlevio.edrive.utils.ActionDelegate;
import com.lanlevio.edrive.utils.ParcelableDeltaPair;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

public class AddProductsDelegateV1 implements AddProductsDelegate {
    @Inject protected Context context;
    @Inject protected CartManager cartManager;

    private ActionDelegate<Void> next;

    public AddProductsDelegateV1() {
        DIManagerEDrive.getComponent().inject(this);
    }

    @Override
    public void onError(Exception error) {
        cartManager.setCartSync(false);
        next.onError(error);
    }

    @Override
    public void onSuccess(Map<String, Integer> result) {
        if (next == null) throw new IllegalArgumentException("call setConfiguration before call this method");

        // The cart is loaded only on the first non-OK entry, so an all-OK result neither reads nor
        // saves it.
        Cart cart = null;
        CartElement cartElement;
        boolean error = false;

        for (String cug : result.keySet()) {
            int value = result.get(cug);

            if (value == AddProductsParser.RESULT_OK) continue;

            if (cart == null) {
                cart = cartManager.getCart();
            }

            if (value == AddProductsParser.RESULT_NOK) {
                // An error is flagged only when decrementQuantityOrRemove returns true.
                if (cartManager.decrementQuantityOrRemove(cart, cug)) error = true;
            } else if (value == 0) {
                error = true;
            } else if ((cartElement = cart.getElement(cug)) != null) {
                cartElement.setMaxQuantity(value);
            }
        }

        if (error) context.sendBroadcast(new Intent(BroadcastAction.ACTION_ADD_TO_CART_ERROR_BROADCAST));

        if (cart != null) cartManager.saveCartLocalAndRemote(cart);

        next.onSuccess(null);
    }

    @Override
    public void setConfiguration(ArrayList<ParcelableDeltaPair> pairArrayList, ActionDelegate<Void> next) {
        // The pair list is not kept here; only next is stored.
        this.next = next;
    }
}
