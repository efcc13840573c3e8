package fr.lanlevio.datamanager.manager.search.actions;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.lanlevio.edrive.exceptions.NotLoggedException;
import com.lanlevio.edrive.manager.AuthRequest;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.edrive.utils.ActionDelegate;

import fr.lanlevio.datamanager.BaseAction;
import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.globals.ChronoConfig;
import com.lanlevio.edrive.utils.NullUtil;

import javax.inject.Inject;

/**
 * Sends one product EAN to the server in an authenticated POST and reports the outcome to an
 * ActionDelegate<Void>. perform checks the session, stores the delegate and queues the request
 * with this object as both listeners. onResponse treats any non-empty body as success without
 * reading it, while an empty or null body is turned into a ServerError.
 */
public class SubstitutionAction extends BaseAction implements Response.Listener<String>, Response.ErrorListener {

    @Inject
    ChronoConfig config;

    @Inject
    public SubstitutionAction() {
        DIManagerDataManager.getComponent().inject(this);
    }

    /**
     * Overwritten by each perform; the Volley callbacks report to whichever delegate was stored
     * last.
     */
    private ActionDelegate<Void> delegate;

    @Override
    public void onErrorResponse(VolleyError error) {
        delegate.onError(error);
    }

    @Override
    public void onResponse(String response) {
        // Null and empty bodies are both failures. Null is turned into an empty byte array,
        // because calling getBytes() on it would throw.
        if (NullUtil.isNullOrEmpty(response)) {
            byte[] body = response == null ? new byte[0] : response.getBytes();
            delegate.onError(new ServerError(new NetworkResponse(body)));
            return;
        }

        try {
            // The body is not inspected; any non-empty text counts as success, and the delegate
            // receives null as its Void result.
            delegate.onSuccess(null);
        } catch (Exception e) {
            // An exception thrown by the delegate's own onSuccess is caught here and reported to
            // the same delegate through onError.
            delegate.onError(e);
        }
    }

    public void perform(ActionDelegate<Void> delegate, String ean) {
        this.delegate = delegate;
        UserSession userSession = userManager.getUserSession();

        // A missing or logged-out session is reported immediately, and no request is sent.
        if (userSession == null || !userSession.isLogged()) {
            delegate.onError(new NotLoggedException());
            return;
        }

        // The URL comes from the inherited chronoConfig, while the config argument is the injected
        // field.
        final AuthRequest request = new AuthRequest(config, Request.Method.POST, chronoConfig.getSuggestProduct(),
                this,
                this);
        request.addParam("userId", userSession.getID());
        // Appending "" turns the token and shop id into Strings whatever their type; a null token
        // becomes the text "null".
        request.addParam("token", userSession.getToken() + "");
        request.addParam("ean", ean);
        request.addParam("shopId", userSession.getShopID() + "");
        request.addParam("v2", "true");
        queue.add(request);
    }
}
