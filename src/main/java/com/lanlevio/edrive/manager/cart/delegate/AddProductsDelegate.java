/*
 * Receives a cug-to-status map, after being configured with the delta pairs and the delegate to
 * call when done.
 */
package com.lanlevio.edrive.manager.cart.delegate;

import com.lanlevio.edrive.utils.ActionDelegate;
import com.lanlevio.edrive.utils.ParcelableDeltaPair;

import java.util.ArrayList;
import java.util.Map;

public interface AddProductsDelegate extends ActionDelegate<Map<String, Integer>> {
    void setConfiguration(ArrayList<ParcelableDeltaPair> pairArrayList, ActionDelegate<Void> next);
}
