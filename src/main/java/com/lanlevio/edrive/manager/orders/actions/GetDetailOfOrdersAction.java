/*
 * Fetches the details of given orders from the server and passes a parsed map from each order to
 * its products to a caller's delegate. perform stores the delegate and queues an authenticated
 * POST. Volley then calls onResponse or onErrorResponse on this same object, and both read that
 * stored delegate, so perform must run first.
 */
package com.lanlevio.edrive.manager.orders.actions;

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
import com.lanlevio.edrive.manager.orders.Order;
import com.lanlevio.edrive.manager.orders.OrderProduct;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.edrive.utils.ActionDelegate;
import com.lanlevio.edrive.utils.Collections;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class GetDetailOfOrdersAction extends BaseAction implements
        Response.Listener<String>,
        Response.ErrorListener {

    /**
     * The qualifier picks the parser binding named GetDetailOfOrdersParser.
     */
    @Inject @Named("GetDetailOfOrdersParser")
    protected Parser<Map<Order, List<OrderProduct>>> parser;
    /**
     * Overwritten by each perform call, so a second call made before the first response arrives
     * sends both outcomes to the newer delegate.
     */
    protected ActionDelegate<Map<Order, List<OrderProduct>>> delegate;

    @Inject
    public GetDetailOfOrdersAction() {
        super();
        DIManagerEDrive.getComponent().inject(this);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.delegate.onError(volleyError);
    }

    @Override
    public void onResponse(String response) {
        // A null or empty body is reported as a ServerError instead of being parsed; for null, the
        // wrapped NetworkResponse gets an empty byte array.
        if ((response != null) && !response.equals("")){
            try {
                Map<Order, List<OrderProduct>> orderProdcuts = parser.parse(response);
                this.delegate.onSuccess(orderProdcuts);
            } catch (Exception e) {
                this.delegate.onError(e);
            }
        }
        else
            this.delegate.onError(new ServerError(new NetworkResponse(
                    response != null ? response.getBytes() : new byte[0])));
    }

    public void perform(ActionDelegate<Map<Order, List<OrderProduct>>> delegate, List<Order> orders) {
        this.delegate = delegate;

        UserSession session = userManager.getUserSession();
        // Without a logged-in session no request is queued, and the delegate gets a
        // NotLoggedException at once, before perform returns.
        if ((session != null) && session.isLogged()) {
            AuthRequest request = new AuthRequest(config, Request.Method.POST, config.getDETAIL_OF_ORDER(), this, this);
            request.addParam("userId", session.getID());
            request.addParam("shopId", String.format("%d", session.getShopID()));
            request.addParam("token", session.getToken());
            // Guava's transform maps each order to its identifier, and
            // Collections.collectionToString turns that collection into one string parameter.
            request.addParam("orders", Collections.collectionToString(
                    Collections2.transform(orders, new Function<Order, String>() {
                        @Override
                        public String apply(Order input) {
                            return input.getIdentifier();
                        }
                    })
            ));
            request.addParam("v2", "true");
            requestQueue.add(request);
        } else
            this.delegate.onError(new NotLoggedException());
    }

}
