/*
 * Add-products action that extends the V1 action with a check on the server reply. perform records
 * the cart deltas it was given. When a reply's "status" equals "ko" in any case, those deltas are
 * reverted through the CartManager and a broadcast asks for the store migration screen; any other
 * reply goes to the V1 handling.
 */
package com.lanlevio.chronodrive.main.cart.actions;

import android.content.Context;
import android.util.Log;

import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.main.cart.dialogs.StoreMigrationReceiver;
import com.lanlevio.edrive.manager.cart.CartDelta;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.cart.actions.AddProductsAction;
import com.lanlevio.edrive.utils.ActionDelegate;

import dagger.Lazy;

import fr.lanlevio.datamanager.manager.cart.actions.ChronoAddProductActionImplV1;
import com.lanlevio.edrive.utils.NullUtil;

import java.util.Collection;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ChronoAddProductActionImplV2 extends ChronoAddProductActionImplV1 implements AddProductsAction {

    private static final String TAG = "ChronoAddProductActionImplV2";
    /**
     * Lazy, so the CartManager is resolved only on the first get(), here in revertCart.
     */
    @Inject Lazy<CartManager> mLazyCartManager;

    /**
     * Holds only the deltas of the latest perform call; revertCart undoes these.
     */
    private Collection<CartDelta> deltas;

    public ChronoAddProductActionImplV2(Context context) {
        super(context);
        // Field injection runs after the superclass constructor, so mLazyCartManager is unset
        // while super(context) runs.
        DIManagerChronoDrive.getComponent().inject(this);
    }

    private void goToScreenMigrating() {
        mContext.sendBroadcast(StoreMigrationReceiver.openStoreMigrating());
    }

    /**
     * Empty or null replies count as not KO; unparsable JSON, or a missing "status" key (getString
     * throws), is logged and also counts as not KO.
     */
    private boolean isKO(String response) {
        if (NullUtil.isNullOrEmpty(response)) {
            return false;
        }

        try {
            JSONObject jsonObject = new JSONObject(response);
            String responseStatus = jsonObject.getString("status");
            return responseStatus != null && responseStatus.equalsIgnoreCase("ko");
        }
        catch (JSONException e) {
            Log.e(TAG, "" + e.getMessage(), e);
        }

        return false;
    }

    private void revertCart() {
        mLazyCartManager.get().revertCart(deltas);
    }

    @Override
    public void onResponse(String response) {
        if (isKO(response)) {
            revertCart();
            goToScreenMigrating();
            // Returning here skips the V1 response handling entirely for a KO reply.
            return;
        }

        super.onResponse(response);
    }

    @Override
    public void perform(ActionDelegate<Map<String, Integer>> delegate, Collection<CartDelta> deltas) {
        super.perform(delegate, deltas);

        this.deltas = deltas;
    }

}
