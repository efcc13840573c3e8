/*
 * Sends authentication requests through the Volley queue and turns the string replies into a
 * UserSession for the caller's delegate. Each perform method stores its delegate in one shared
 * field, so a reply still pending goes to whichever delegate was set last. Password login and
 * token refresh use this class's onResponse, which hands the body to the injected parser.
 * Token-for-name login uses a separate listener that reads the JSON itself, then updates and saves
 * the stored session.
 */
package com.lanlevio.edrive.manager.user.actions;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.lanlevio.edrive.BaseAction;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.manager.AuthRequest;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.edrive.utils.ActionDelegate;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActionImpl extends BaseAction implements LoginAction {

	@Inject
	@Named("LoginParser")
	protected Parser<UserSession> parser;

	@Inject
	UserManager userManager;

	protected String login;

	private ActionDelegate<UserSession> delegate;

	public LoginActionImpl() {
		DIManagerEDrive.getComponent().inject(this);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// A missing connection becomes an exception whose message is the OFFLINE code "4", which
		// LoginResultType.forCode maps back. Any other Volley error is passed on unchanged.
		if (error instanceof NoConnectionError) {
			delegate.onError(new Exception(LoginResultType.OFFLINE.getErrorCode()));
		} else {
			delegate.onError(error);
		}
	}

	@Override
	public void onResponse(String response) {
		if (response != null && !response.equals("")) {
			try {
				delegate.onSuccess(parser.parse(response));
			} catch (Exception e) {
				delegate.onError(e);
			}
		} else {
			// A null or empty body is reported as a ServerError carrying the body's bytes, or an
			// empty array for null.
			delegate.onError(new ServerError(new NetworkResponse(response == null ? new byte[0] : response.getBytes())));
		}
	}

	@Override
	public void performLogin(ActionDelegate<UserSession> delegate) {
		// Only stores the delegate and sends nothing. Any later reply handled by this instance
		// goes to it.
		this.delegate = delegate;
	}

	@Override
	public void performLogin(ActionDelegate<UserSession> delegate, String login, String pass) {
		this.delegate = delegate;
		AuthRequest authRequest =
				new AuthRequest(config, Request.Method.POST, config.getLOGIN(), this, this);
		authRequest.addParam("password", pass);
		// Numeric identifiers are sent as a login, anything else as an e-mail
		authRequest.addParam(
				TextUtils.isDigitsOnly(login) ? "login" : "email", login);
		 authRequest.addParam("v2", "true");

		requestQueue.add(authRequest);
	}



	@Override
	public void performLoginWithTokenForName(final ActionDelegate<UserSession> delegate,
											 final String login, String token) {
		this.delegate = delegate;
		this.login = login;
		AuthRequest authRequest =
				new AuthRequest(config, Request.Method.POST, config.getLOGIN_WITH_TOKEN(), loginWithTokenForNameResponse, this);
		authRequest.addParam("login", login);
		authRequest.addParam("token", token);
		authRequest.addParam("v2", "true");

		requestQueue.add(authRequest);
	}

	private Response.Listener<String> loginWithTokenForNameResponse = new Response.Listener<String>() {

		@Override
		public void onResponse(String response) {
			if (response != null && !response.equals("")) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					// The "login" field holds a result code. Anything other than "1", including
					// unknown codes that forCode maps to UNDEFINED_ERROR, ends the call with the
					// raw code as the error message. A missing field throws JSONException, which
					// is also passed to onError.
					String error = jsonObject.getString("login");
					LoginResultType loginResultType = LoginResultType.forCode(error);
					if (loginResultType != LoginResultType.OK) {
						delegate.onError(new Exception(error));
						return;
					}

					// infos is read by position: index 2 is the surname, 3 the name, and 4 the
					// shop id. The shop id falls back to -1 when absent or not numeric. A missing
					// index 2 or 3 throws JSONException.
					JSONArray infos = jsonObject.getJSONArray("infos");
					UserSession userSession = userManager.getUserSession();
					userSession.setSurname(infos.getString(2));
					userSession.setName(infos.getString(3));
					userSession.setShopID(infos.optInt(4, -1));
					userSession.setSegments(jsonObject.optJSONArray("segment"));
					// The session is saved before the delegate is told of success.
					userManager.saveUserSession(userSession);
					delegate.onSuccess(userSession);

				} catch (JSONException e) {
					delegate.onError(e);
				}

			} else {
				delegate.onError(new ServerError(new NetworkResponse(response == null ? new byte[0] : response.getBytes())));
			}
		}
	};


	@Override
	public void performRefreshToken(final ActionDelegate<UserSession> delegate, String login, String token) {
		// Posts to the same endpoint as performLoginWithTokenForName. Here the reply goes to
		// onResponse and the injected parser instead of the manual JSON reading.
		this.delegate = delegate;
		this.login = login;
		AuthRequest authRequest =
				new AuthRequest(config, Request.Method.POST, config.getLOGIN_WITH_TOKEN(), this, this);

		authRequest.addParam("login", login);
		authRequest.addParam("token", token);
		authRequest.addParam("v2", "true");

		requestQueue.add(authRequest);
	}
}
