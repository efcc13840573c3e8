/*
 * Contract for sending product quantity changes to the cart: perform starts the request, and the
 * same object receives the Volley response and error callbacks.
 */
package com.lanlevio.edrive.manager.cart.actions;

import com.android.volley.Response;
import com.lanlevio.edrive.manager.cart.CartDelta;
import com.lanlevio.edrive.utils.ActionDelegate;

import java.util.Collection;
import java.util.Map;

public interface AddProductsAction extends Response.Listener<String>, Response.ErrorListener {
    public void perform(ActionDelegate<Map<String, Integer>> delegate, Collection<CartDelta> deltas);
}
