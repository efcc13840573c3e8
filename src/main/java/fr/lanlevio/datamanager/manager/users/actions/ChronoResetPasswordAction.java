/*
 * Sends a password-reset POST with an email parameter to the configured reset endpoint and reports
 * the outcome to one callback. perform stores the callback and queues the request, with this
 * object acting as both the success and the error listener. onResponse turns a null or empty body
 * into a server error; any other body is passed to the injected parser. The callback sits in one
 * field, so each instance serves one request at a time.
 */
package fr.lanlevio.datamanager.manager.users.actions;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.lanlevio.edrive.manager.AuthRequest;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.utils.ActionDelegate;

import fr.lanlevio.datamanager.BaseAction;
import fr.lanlevio.datamanager.di.DIManagerDataManager;
import com.lanlevio.edrive.utils.NullUtil;

import javax.inject.Inject;
import javax.inject.Named;

public class ChronoResetPasswordAction extends BaseAction implements Response.Listener<String>, Response.ErrorListener {
    private static final String TAG = ChronoResetPasswordAction.class.getSimpleName();

    private ActionDelegate<Void> mDelegate;

    @Inject
    @Named("ResetPasswordParser")
    Parser<Void> parser;

    public ChronoResetPasswordAction() {
        DIManagerDataManager.getComponent().inject(this);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        mDelegate.onError(error);
    }

    @Override
    public void onResponse(String response) {
        if (NullUtil.isNullOrEmpty(response)) {
            // A null body becomes an empty byte array so the error always carries non-null
            // response data.
            byte[] data = response == null ? new byte[0] : response.getBytes();
            mDelegate.onError(new ServerError(new NetworkResponse(data)));
        } else {
            try {
                mDelegate.onSuccess(parser.parse(response));

            } catch (Exception e) {
                // A parser failure is logged and passed to the callback instead of escaping into
                // the network library's listener.
                Log.e(TAG, "" + e.getMessage(), e);
                mDelegate.onError(e);
            }
        }
    }

    public void perform(ActionDelegate<Void> delegate, String email) {
        mDelegate = delegate;
        // The config object is passed both to build the request and to supply the reset endpoint
        // URL.
        AuthRequest authRequest = new AuthRequest(chronoConfig, Request.Method.POST, chronoConfig.getResetPassword(), this, this);
        authRequest.addParam("email", email);
        queue.add(authRequest);
    }
}
