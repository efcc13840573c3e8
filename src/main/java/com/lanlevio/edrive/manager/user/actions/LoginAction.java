/*
 * Declares the login operations, each reporting a UserSession or an error through the given
 * delegate. Implementers also act as the Volley string listener and error listener for their own
 * requests.
 */
package com.lanlevio.edrive.manager.user.actions;

import com.android.volley.Response;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.edrive.utils.ActionDelegate;

public interface LoginAction extends Response.Listener<String>, Response.ErrorListener {

	void performLogin(ActionDelegate<UserSession> delegate);

	void performLogin(ActionDelegate<UserSession> delegate, String login, String pass);

	void performLoginWithTokenForName(final ActionDelegate<UserSession> delegate, String login, String token);

	void performRefreshToken(final ActionDelegate<UserSession> delegate, String login, String token);
}
