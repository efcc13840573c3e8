/*
 * Applies the per-product result map of an add-to-cart request to the local cart and reports the
 * outcome by broadcast. Refused products, and products whose allowed count is zero, are removed;
 * other counts become the element's max quantity. Accepted cugs are collected and sent, with the
 * stored delta pairs, in a cart-modified broadcast. setConfiguration must be called first, since
 * it supplies both the next delegate and those pairs.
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

public class AddProductsDelegateV2 implements AddProductsDelegate {
    /**
     * Extra keys under which the delta pairs and accepted cugs travel in the ACTION_CART_MODIFIED
     * intent.
     */
    private static final String DELTA_ARRAYLIST_EXTRA = "DELTA_ARRAYLIST_EXTRA";
    private static final String CUG_LIST_EXTRA = "CUG_LIST_EXTRA";

    @Inject CartManager cartManager;
    @Inject Context context;

    private ActionDelegate<Void> next;
    private ArrayList<ParcelableDeltaPair> pairArrayList;

    public AddProductsDelegateV2() {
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

        Cart cart = null;
        CartElement cartElement;
        boolean error = false;

        ArrayList<String> cugListAdded = new ArrayList<>();

        for (String cug : result.keySet()) {
            int value = result.get(cug);

            if (value == AddProductsParser.RESULT_OK) {
                cugListAdded.add(cug);
                continue;
            }

            // Loaded lazily, so when every product is accepted the cart is neither read nor saved.
            if (cart == null) {
                cart = cartManager.getCart();
            }

            cartElement = cart.getElement(cug);

            if (value == AddProductsParser.RESULT_NOK) {
                if (cartElement == null) continue;
            } else {
                if (cartElement == null) continue;
                cartElement.setMaxQuantity(value);
                if (value != 0) continue;
            }

            // Reached only for a refused product, or a zero count, on an element present in the
            // cart; both cases raise the error broadcast.
            cart.removeProduct(cartElement.getProduct());
            error = true;
        }

        if (error) context.sendBroadcast(new Intent(BroadcastAction.ACTION_ADD_TO_CART_ERROR_BROADCAST));

        if (cart != null) cartManager.saveCartLocalAndRemote(cart);

        // The cart-modified broadcast goes out only if at least one cug was accepted, and only
        // after the cart has been saved.
        if (!cugListAdded.isEmpty()) {
            Intent broadcast = new Intent(BroadcastAction.ACTION_CART_MODIFIED);
            broadcast.putParcelableArrayListExtra(DELTA_ARRAYLIST_EXTRA, pairArrayList);
            broadcast.putStringArrayListExtra(CUG_LIST_EXTRA, cugListAdded);

            context.sendBroadcast(broadcast);
        }

        next.onSuccess(null);
    }

    @Override
    public void setConfiguration(ArrayList<ParcelableDeltaPair> pairArrayList, ActionDelegate<Void> next) {
        this.next = next;
        this.pairArrayList = pairArrayList;
    }
}
