/*
 * Asks the server to set each given product identifier to quantity 0 in the logged-in user's top
 * cart, then rebuilds the top cart manager's cug and lvd sets from the JSON the server returns.
 * The object is its own Volley success and error listener, and perform must run first because it
 * stores the delegate that those callbacks report to.
 */
package fr.lanlevio.datamanager.manager.topcart.action;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.google.common.base.Joiner;
import com.lanlevio.edrive.exceptions.NotLoggedException;
import com.lanlevio.edrive.manager.AuthRequest;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.cart.CartElement;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.edrive.utils.ActionDelegate;

import fr.lanlevio.datamanager.BaseAction;
import fr.lanlevio.datamanager.di.DIManagerDataManager;
import com.lanlevio.edrive.utils.NullUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeleteTopCartAction extends BaseAction implements Response.Listener<String>, Response.ErrorListener {
	public static final String	TAG	= "DeleteTopCartAction";

	/**
	 * Holds the delegate of the latest perform call; a second perform before the reply arrives
	 * redirects the first call's outcome.
	 */
	private ActionDelegate<Void>	delegate;

	@Inject
	@Named("StatusParser")
	Parser<Void>				parser;

	@Inject
	TopCartManager				topCartManager;

	@Inject
	public DeleteTopCartAction() {
		DIManagerDataManager.getComponent().inject(this);
	}

	/*
	 * (non Javadoc)
	 * @see com.android.volley.Response.ErrorListener#onErrorResponse(com.android.volley.VolleyError)
	 */
	@Override
	public void onErrorResponse(final VolleyError error) {
		Log.e(TAG, "Volley error here");
		delegate.onError(error);
	}

	/*
	 * (non Javadoc)
	 * @see com.android.volley.Response.Listener#onResponse(java.lang.Object)
	 */
	@Override
	public void onResponse(final String response) {
		if (NullUtil.isNullOrEmpty(response)) {
			// An empty body counts as a server failure even though the request itself succeeded.
			delegate.onError(new ServerError(new NetworkResponse(response.getBytes())));
		} else {

			// The sets are cleared before parsing, so JSON that breaks partway through leaves only
			// the entries read so far, and the delegate then gets onError.
			topCartManager.clearCugsAndLvd();

			try {
				final Collection<CartElement> elements = new ArrayList<CartElement>();
				final JSONObject json = new JSONObject(response);

				final List<String> cugs = new ArrayList<String>();

				// Without a cugs key the sets stay empty and success is still reported.
				if (json.has("cugs")) {
					final JSONArray jsonCugsArray = json.getJSONArray("cugs");
					int orderCounter = 0;
					for (int cugCount = 0; cugCount < jsonCugsArray.length(); cugCount++) {
						final JSONObject cugJson = jsonCugsArray.getJSONObject(cugCount);
						// A missing cug, qte or lv key throws JSONException, which the catch below
						// turns into onError.
						final String cug = cugJson.getString("cug");
						final int quantity = cugJson.getInt("qte");

						final Product product = new Product();
						product.setIdentifier(cug);
						product.setOrder(orderCounter++);
						elements.add(new CartElement(product, quantity));

						topCartManager.addCug(cug);
						cugs.add(cug);

						topCartManager.addCugAll(cug);
						topCartManager.removeLvd(cug);

						// Add the LVD associated to the current CUG, the distinct ones only if not already a known CUG
						final JSONArray jsonLvdArray = cugJson.getJSONArray("lv");
						for (int i = 0; i < jsonLvdArray.length(); i++) {
							// cugs holds only this entry and earlier ones: for an entry A with lv
							// [A, C], A is skipped and C goes to addLvd, while both go to
							// addLvdAll.
							if (!cugs.contains(jsonLvdArray.getString(i))) {
								topCartManager.addLvd(cug, jsonLvdArray.getString(i));
							}
							topCartManager.addLvdAll(cug, jsonLvdArray.getString(i));
						}
					}
				}

				delegate.onSuccess(null);
			} catch (final Exception e) {
				delegate.onError(e);
			}
		}
	}

	public void perform(final List<String> cugs, final ActionDelegate<Void> delegate) {
		this.delegate = delegate;
		final UserSession userSession = userManager.getUserSession();
		if (userSession != null && userSession.isLogged()) {
			final AuthRequest request = new AuthRequest(chronoConfig, Request.Method.POST, chronoConfig.getEDIT_TOP_CART(), this, this);
			request.addParam("userId", userSession.getID());
			request.addParam("token", userSession.getToken());
			// Each CUG is sent with a quantity of 0
			for (int i = 0; i < cugs.size(); i++) {
				// The caller's list is rewritten in place, e.g. ["123", "456"] becomes ["123:0",
				// "456:0"], which is then joined to "123:0;456:0".
				cugs.set(i, cugs.get(i) + ":" + String.valueOf(0));
			}
			final String joinCug = Joiner.on(";").skipNulls().join(cugs);
			request.addParam("cugs", joinCug);
			request.addParam("shopId", String.valueOf(userManager.getUserSession().getShopID()));
			request.addParam("v3", "true");
			queue.add(request);
		} else {
			// Without a logged-in session no request is queued and the delegate is told at once.
			delegate.onError(new NotLoggedException());
		}
	}
}
