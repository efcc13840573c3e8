/*
 * Fetches stock-out quantities for the current user's shop with an authenticated POST through
 * Volley, and reports a map of product id to quantity to the delegate passed to perform. The
 * action is its own success and error listener, so every outcome reaches that delegate.
 */
package com.lanlevio.edrive.manager.shelves.actions;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.lanlevio.edrive.BaseAction;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.manager.AuthRequest;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.utils.ActionDelegate;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class StockoutAction extends BaseAction implements Response.Listener<String>,
    Response.ErrorListener {

  public static final String TAG = "StockoutAction";

  @Inject @Named("StockOutParser") protected Parser<Map<String, Integer>> parser;

  protected ActionDelegate<Map<String, Integer>> delegate;

  public StockoutAction() {
    DIManagerEDrive.getComponent().inject(this);
  }

  @Override
  public void onErrorResponse(VolleyError volleyError) {
    delegate.onError(volleyError);
  }

  @Override
  public void onResponse(String json) {
    // A null or empty body is reported as a ServerError carrying the body bytes (an empty array
    // for null), and a parse failure is also routed to onError.
    if (json != null && !json.equals("")) {
      try {
        delegate.onSuccess(parser.parse(json));
      } catch (Exception e) {
        delegate.onError(e);
      }
    } else {
      delegate.onError(
          new ServerError(new NetworkResponse(json != null ? json.getBytes() : new byte[0])));
    }
  }

  public void perform(ActionDelegate<Map<String, Integer>> delegate) {
    // The delegate must be set before the request is queued, because the listener callbacks read
    // it.
    this.delegate = delegate;

    String endPoint =
        String.format(config.getSTOCKOUT(), userManager.getUserSession().getShopID());

    AuthRequest imeiRequest =
        new AuthRequest(config, Request.Method.POST, endPoint, this, this);

    requestQueue.add(imeiRequest);
  }

}
