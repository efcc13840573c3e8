/*
 * Cancels an order by posting the user's session values and the order identifier to the
 * cancel-order URL through the shared request queue, then reports the outcome to the caller's
 * delegate. perform stores the delegate, checks the login, and builds an AuthRequest with this
 * object as both its success and its error listener. onResponse passes a non-empty body to the
 * injected parser and reports its result, while onErrorResponse forwards network errors. The
 * delegate is one shared field, so the callbacks report to whichever delegate the most recent
 * perform call stored.
 */
package fr.lanlevio.datamanager.manager.orders.actions;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.lanlevio.edrive.exceptions.NotLoggedException;
import com.lanlevio.edrive.manager.AuthRequest;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.orders.Order;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.edrive.utils.ActionDelegate;

import fr.lanlevio.datamanager.BaseAction;
import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.globals.ChronoConfig;
import com.lanlevio.edrive.utils.NullUtil;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * @see BaseAction
 * @see com.android.volley.Response.Listener
 * @see com.android.volley.Response.ErrorListener
 */
public class CancelOrderAction extends BaseAction implements Response.Listener<String>, Response.ErrorListener {

    private ActionDelegate<Void> delegate;

    /**
     * The name qualifier selects which Parser<Void> binding is injected, since several parsers
     * share this type.
     */
    @Named("CancelOrderStatusParser")
    @Inject
    Parser<Void> parser;

    @Inject
    ChronoConfig config;

    public CancelOrderAction() {
        // Injection runs in the constructor, so parser, config, userManager and queue are set
        // before perform can use them.
        DIManagerDataManager.getComponent().inject(this);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        delegate.onError(error);
    }

    @Override
    public void onResponse(String response) {
        // A null or empty body is reported as a ServerError and never reaches the parser.
        if (NullUtil.isNullOrEmpty(response)) {
            delegate.onError(new ServerError(new NetworkResponse(response.getBytes())));
        } else {
            try {
                delegate.onSuccess(parser.parse(response));
            } catch (Exception e) {
                // Any exception the parser throws becomes an error callback instead of escaping
                // the network callback.
                delegate.onError(e);
            }
        }
    }

    /**
     * @param delegate to handle success and error behaviour of the call
     * @param order    the order to cancel.
     */
    public void perform(ActionDelegate<Void> delegate, Order order) {

        this.delegate = delegate;

        final UserSession session = userManager.getUserSession();

        // A missing or logged-out session fails at once with NotLoggedException, and no request is
        // queued.
        if (session == null || !session.isLogged()) {
            delegate.onError(new NotLoggedException());
            return;
        }

        AuthRequest request;

        // The URL comes from the inherited chronoConfig, while the request itself gets this
        // class's config field, and both are filled from the same provider.
        String url = chronoConfig.getCancelOrder();

        request = new AuthRequest(config, Request.Method.POST, url, this, this);
        request.addParam("userId", session.getID());
        request.addParam("shopId", session.getShopID() + "");
        request.addParam("token", session.getToken());
        request.addParam("order", order.getIdentifier());
        request.addParam("v2", "true");

        // The call returns at once, and the answer arrives later on onResponse or onErrorResponse.
        queue.add(request);
    }

}
