/*
 * Requests the substitutes for one code over Volley and gives the parsed Pair of a string and a
 * string list to a delegate the caller supplies. perform stores the delegate and queues an
 * AuthRequest carrying the shop id, the code as cug, and a v2 flag, with this object as both
 * listeners. onResponse and onErrorResponse then answer through the stored delegate.
 */
package fr.lanlevio.datamanager.manager.shelves.actions;

import android.util.Pair;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.lanlevio.edrive.manager.AuthRequest;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.edrive.utils.ActionDelegate;

import fr.lanlevio.datamanager.BaseAction;
import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.globals.ChronoConfig;
import com.lanlevio.edrive.utils.NullUtil;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class GetSubstituteAction extends BaseAction implements Response.Listener<String>, Response.ErrorListener {

    @Inject
    ChronoConfig config;

    @Inject
    @Named("GetSubstituteParser")
    Parser<Pair<String, List<String>>> parser;

    /**
     * Overwritten on every perform call; callbacks reach whichever delegate was stored last.
     */
    private ActionDelegate<Pair<String, List<String>>> delegate;

    @Inject
    public GetSubstituteAction() {
        DIManagerDataManager.getComponent().inject(this);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        delegate.onError(error);
    }

    @Override
    public void onResponse(String response) {
        if (NullUtil.isNullOrEmpty(response)) {
            // A null or empty body becomes a ServerError, with null replaced by an empty byte
            // array so getBytes is never called on null.
            delegate.onError(new ServerError(new NetworkResponse(response == null ? new byte[0] : response.getBytes())));
            return;
        }
        try {
            // Any exception from parse, including runtime ones, is sent to onError instead of
            // escaping the Volley callback.
            delegate.onSuccess(parser.parse(response));
        } catch (Exception e) {
            delegate.onError(e);
        }
    }

    public void perform(ActionDelegate<Pair<String, List<String>>> delegate, String code) {
        this.delegate = delegate;
        UserSession session = userManager.getUserSession();
        AuthRequest request = new AuthRequest(config, chronoConfig.getSubstitute(), this, this);
        request.addParam("shopId", "" + session.getShopID());
        // The code is passed through unchanged as the cug parameter.
        request.addParam("cug", code);
        request.addParam("v2", "true");

        queue.add(request);
    }
}
