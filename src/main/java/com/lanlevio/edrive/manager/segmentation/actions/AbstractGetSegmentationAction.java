/*
 * Sends an authenticated POST for segmentation data and passes the raw response string to a
 * delegate supplied by the caller. perform checks the user session and the user's promo segments
 * first. If either check fails, it reports the failure at once through the delegate and sends
 * nothing. Otherwise it queues a request whose success and error callbacks come back to this same
 * object. Those callbacks find the delegate through a field, so each call to perform replaces the
 * delegate that any earlier request still in flight will report to. Subclasses only choose the
 * endpoint through getUrl.
 */
package com.lanlevio.edrive.manager.segmentation.actions;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanlevio.edrive.BaseAction;
import com.lanlevio.edrive.exceptions.NoPromoSegmentsException;
import com.lanlevio.edrive.exceptions.NotLoggedException;
import com.lanlevio.edrive.manager.AuthRequest;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.edrive.utils.ActionDelegate;
import com.lanlevio.edrive.utils.Logger;

/**
 * Get products or shelves using segmentation parameters
 */
public abstract class AbstractGetSegmentationAction extends BaseAction implements Response.Listener<String>, Response.ErrorListener {

    private static final String TAG = AbstractGetSegmentationAction.class.getSimpleName();

    /**
     * Written by perform and read by both Volley callbacks. If perform is called again before the
     * first response arrives, the first response goes to the newer delegate.
     */
    private ActionDelegate<String> delegate;

    /**
     * Endpoint that receives the POST. It is read once per perform, and only after both checks
     * pass.
     */
    abstract String getUrl();

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.w(TAG, "Error getting segmentation products");
        if (delegate != null) {
            delegate.onError(error);
        }
    }

    @Override
    public void onResponse(String response) {
        Logger.d(TAG, "Successfully got the segmentation products");
        if (delegate != null) {
            delegate.onSuccess(response);
        }
    }

    /**
     * Build the request and fetch the segmentation products
     * @param delegate Response delegate
     */
    public void perform(ActionDelegate<String> delegate) {
        // Stored before the checks, so the field holds this delegate even when perform returns
        // early.
        this.delegate = delegate;
        UserSession mUserSession = userManager.getUserSession();
        // A missing session and a logged-out session get the same result: NotLoggedException and
        // no request.
        if (mUserSession == null || !mUserSession.isLogged()) {
            delegate.onError(new NotLoggedException());
            Log.w(TAG, "User not logged in. Aborting fetching segmented promo shelves or products");
            return;
        }
        if (!userManager.userHasPromoSegments()) {
            delegate.onError(new NoPromoSegmentsException());
            Log.w(TAG, "User has no promo segments defined. Aborting fetching segmented promo shelves or products");
            return;
        }
        // This object is both the success listener and the error listener, so results come back
        // through onResponse or onErrorResponse.
        AuthRequest request = new AuthRequest(config, Request.Method.POST, getUrl(), this, this);
        request.addParam("v2", "true");
        request.addParam("token", mUserSession.getToken());
        request.addParam("shopId", String.valueOf(mUserSession.getShopID()));
        request.addParam("userId", mUserSession.getID());
        // Volley grows the timeout by timeout × multiplier on each retry. With 3000 ms, 2 retries
        // and a multiplier of 1.0, the attempts wait 3000, 6000 and then 12000 ms, for at most
        // three attempts.
        request.setRetryPolicy(new DefaultRetryPolicy(3000, 2, 1.0f));
        requestQueue.add(request);
    }
}
