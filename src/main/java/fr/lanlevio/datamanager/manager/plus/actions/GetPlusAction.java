/*
 * Fetches a Plus from the server. perform checks the session, then queues an authenticated POST
 * carrying the user, shop and token. Volley later calls onResponse or onErrorResponse, and both
 * report to the delegate stored by perform. That delegate is the only per-call state, so an
 * instance serves one request at a time: a second perform replaces the delegate that the pending
 * response will reach. The userManager, queue and chronoConfig fields come from BaseAction.
 */
package fr.lanlevio.datamanager.manager.plus.actions;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.lanlevio.edrive.exceptions.NotLoggedException;
import com.lanlevio.edrive.manager.AuthRequest;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.edrive.utils.ActionDelegate;

import fr.lanlevio.datamanager.BaseAction;
import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.globals.ChronoConfig;
import fr.lanlevio.datamanager.manager.plus.Plus;
import com.lanlevio.edrive.utils.NullUtil;

import javax.inject.Inject;
import javax.inject.Named;

public class GetPlusAction extends BaseAction implements Response.Listener<String>, Response.ErrorListener {

    public static final String TAG = "GetPlusAction";

    @Inject
    @Named("GetPlusParser")
    Parser<Plus> parser;

    @Inject
    ChronoConfig config;

    /**
     * Set by perform and read by both Volley callbacks; it is null until perform runs.
     */
    private ActionDelegate<Plus> delegate;

    @Inject
    public GetPlusAction() {
        DIManagerDataManager.getComponent().inject(this);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        delegate.onError(error);
    }

    @Override
    public void onResponse(String response) {
        if (NullUtil.isNullOrEmpty(response)) {
            // An empty body counts as a server error; a null body gets an empty byte array for the
            // NetworkResponse.
            delegate.onError(new ServerError(new NetworkResponse(response == null ? new byte[0] : response.getBytes())));
        } else {
            try {
                Plus p = parser.parse(response);
                // The delegate's own onSuccess runs inside this try, so an exception it throws is
                // also logged and handed to its onError.
                delegate.onSuccess(p);
            } catch (Exception e) {
                // The "" prefix gives Log.e a string even when the message is null.
                Log.e(TAG, "" + e.getMessage(), e);
                delegate.onError(e);
            }
        }
    }

    public void perform(ActionDelegate<Plus> delegate) {
        this.delegate = delegate;
        UserSession session = userManager.getUserSession();
        if (session != null && session.isLogged()) {// Si l'utilisateur est bien connecté

            // Préparation de la requête
            AuthRequest request = new AuthRequest(config, com.android.volley.Request.Method.POST, chronoConfig.getPlus(),
                    this, this);
            request.addParam("userId", session.getID());
            // The shop ID is sent as its decimal text through %d.
            request.addParam("shopId", String.format("%d", session.getShopID()));
            request.addParam("token", session.getToken());
            request.addParam("v2", "true");

            // Lancer la requête
            queue.add(request);
        } else {
            // Reported synchronously, and no request is queued.
            delegate.onError(new NotLoggedException());
        }
    }

}
