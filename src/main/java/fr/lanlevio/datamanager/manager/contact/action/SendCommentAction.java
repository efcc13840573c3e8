/*
 * Posts a user comment as a form request through a Volley queue and reports the outcome to an
 * ActionDelegate. perform checks the session, stores the delegate, and queues a StringRequest
 * whose listener and error listener are both this object. onResponse runs the reply through the
 * injected status parser, and onErrorResponse forwards network errors. Both callbacks read the
 * shared delegate field, so perform must run before either fires.
 */
package fr.lanlevio.datamanager.manager.contact.action;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lanlevio.edrive.exceptions.NotLoggedException;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.edrive.utils.ActionDelegate;

import fr.lanlevio.datamanager.BaseAction;
import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.manager.contact.parser.SendCommentStatusParser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class SendCommentAction extends BaseAction implements Response.Listener<String>, Response.ErrorListener {

	@Inject
	@Named(SendCommentStatusParser.NAME)
	Parser<Void> parser;
	/**
	 * Replaced by each perform call, so callbacks go to the most recently stored delegate.
	 */
	private ActionDelegate<Void> delegate;

	@Inject
	public SendCommentAction() {
		DIManagerDataManager.getComponent().inject(this);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		delegate.onError(error);
	}

	@Override
	public void onResponse(String response) {
		try {
			// Parser failures, including a reply without the expected marker, reach onError
			// instead of onSuccess.
			delegate.onSuccess(parser.parse(response));
		} catch (Exception e) {
			delegate.onError(e);
		}
	}

	public void perform(final ActionDelegate<Void> delegate, final String subject, final String message) {
		this.delegate = delegate;
		final UserSession userSession = userManager.getUserSession();

		if (userSession != null && userSession.isLogged()) {
			StringRequest request = new StringRequest(Request.Method.POST, chronoConfig.getSendComment(), this, this) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> data = new HashMap<>();
					data.put("IDCLIENT", userSession.getID());
					data.put("OBJET", subject);
					data.put("MESSAGE", message);
					data.put("IDCANAL", String.valueOf(3));
					// Calendar months are zero-based, hence the +1; for month index 2 (March) and
					// day 15, CODE is year × 3 × 15.
					data.put("CODE", Integer.toString(Calendar.getInstance().get(Calendar.YEAR) * (Calendar.getInstance().get(Calendar.MONTH) + 1) * Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					data.put("DTRECEP", sdf.format(new Date()));
					data.put("IDMAG", String.valueOf(userSession.getShopID()));

					return data;
				}
			};
			queue.add(request);
		} else {
			// No request is queued when there is no logged-in session.
			delegate.onError(new NotLoggedException());
		}
	}
}
