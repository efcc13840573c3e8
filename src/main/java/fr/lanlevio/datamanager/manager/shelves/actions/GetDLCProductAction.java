/*
 * Fetches the shop's DLC product list over Volley and passes the parsed list, or an error, to a
 * delegate the caller supplies. perform checks the user session and stores the delegate. It then
 * builds an AuthRequest carrying the shop id and a v2 flag, and queues it with this object as both
 * success and error listener. Volley later calls onResponse or onErrorResponse, and both report
 * through the stored delegate, so each result goes to whichever delegate the latest perform call
 * stored.
 */
package fr.lanlevio.datamanager.manager.shelves.actions;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.lanlevio.edrive.exceptions.NotLoggedException;
import com.lanlevio.edrive.manager.AuthRequest;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.edrive.utils.ActionDelegate;

import fr.lanlevio.datamanager.BaseAction;
import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.globals.ChronoConfig;
import com.lanlevio.edrive.utils.NullUtil;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class GetDLCProductAction extends BaseAction implements Response.Listener<String>, Response.ErrorListener {

    public static final String TAG = "GetDLCProductAction";

    @Inject
    ChronoConfig config;

    @Inject
    @Named("GetDLCProductParser")
    Parser<List<Product>> parser;

    /**
     * Assigned by perform and read by both callbacks, so it is null until perform has run once.
     */
    private ActionDelegate<List<Product>> delegate;

    @Inject
    public GetDLCProductAction() {
        // Runs component injection at construction, so an instance made with plain new already has
        // its injected fields assigned.
        DIManagerDataManager.getComponent().inject(this);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        delegate.onError(error);
    }

    @Override
    public void onResponse(String response) {
        if (NullUtil.isNullOrEmpty(response)) {
            // A null or empty body is reported as a ServerError. A null body becomes an empty byte
            // array so getBytes is never called on null, and the return keeps the parser from
            // seeing it.
            delegate.onError(new ServerError(new NetworkResponse(response == null ? new byte[0] : response.getBytes())));
            return;
        }
        try {
            delegate.onSuccess(parser.parse(response));
        } catch (Exception e) {
            // Prefixing "" means a null message is logged as the text "null" rather than failing.
            Log.e(TAG, "" + e.getMessage(), e);
            delegate.onError(e);
        }
    }

    public void perform(ActionDelegate<List<Product>> delegate) {
        this.delegate = delegate;
        UserSession session = userManager.getUserSession();
        // No request is sent without a logged-in session, and the delegate gets NotLoggedException
        // at once, before perform returns.
        if (session == null || !session.isLogged()) {
            delegate.onError(new NotLoggedException());
            return;
        }

        AuthRequest request = new AuthRequest(config, chronoConfig.getDLCProducts(), this, this);
        // The shop id is turned into text, so a shop id of 42 is sent as "42".
        request.addParam("shopId", "" + session.getShopID());
        request.addParam("v2", "true");

        queue.add(request);
    }
}
