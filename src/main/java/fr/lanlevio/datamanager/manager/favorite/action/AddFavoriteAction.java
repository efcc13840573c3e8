/*
 * Sends a favorites-add request and rebuilds the local top-cart identifier state from the server's
 * reply. perform checks the login, appends ":1" to each identifier, joins them with ";" and queues
 * an authenticated POST; Volley later calls onResponse or onErrorResponse on this same object.
 * Because perform stores the delegate in a field, one instance serves one request at a time.
 * ChronoFavoriteManagerImpl gets a new instance from its provider for each call.
 */
package fr.lanlevio.datamanager.manager.favorite.action;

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
import com.lanlevio.edrive.utils.NullUtil;

import fr.lanlevio.datamanager.BaseAction;
import fr.lanlevio.datamanager.di.DIManagerDataManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddFavoriteAction extends BaseAction implements Response.Listener<String>, Response.ErrorListener {
	public static final String TAG = AddFavoriteAction.class.getSimpleName();
	
	
    @Inject
    TopCartManager topCartManager;
    
    @Inject
    @Named("StatusParser")
    Parser<Void> parser;
  
    /**
     * Written by perform and read by both callbacks; a second perform before the reply arrives
     * would send the first reply to the newer delegate.
     */
    private ActionDelegate<Void> delegate;
	
	
	
	@Inject
	public AddFavoriteAction() {
		super();
		DIManagerDataManager.getComponent().inject(this);

	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		Log.e("AddFavoriteAction", "Volley error here");
		delegate.onError(arg0);
	}

	@Override
	public void onResponse(String response) {
		// An empty reply is reported as a ServerError built from the reply's bytes.
		if (NullUtil.isNullOrEmpty(response)) {
			delegate.onError(new ServerError(new NetworkResponse(response.getBytes())));
			return;
		}
		
		// Local identifier state is cleared before parsing and rebuilt from the reply. If parsing
		// fails partway, only the entries added before the failure remain.
		topCartManager.clearCugsAndLvd();
		
		try {
			
			Collection<CartElement> cartElements = new ArrayList<CartElement>();
			JSONObject responseJsonObject = new JSONObject(response);
			List<String> cugList = new ArrayList<String>();
			// A reply without "cugs" leaves the state empty and still reports success.
			if (responseJsonObject.has("cugs")) {
				JSONArray cugsJsonArray = responseJsonObject.getJSONArray("cugs");
				int order = 0;
				for (int i = 0; i < cugsJsonArray.length(); i++) {
					JSONObject productJsonObject  =  cugsJsonArray.getJSONObject(i);
					String cug = productJsonObject.getString("cug");
					int qte = productJsonObject.getInt("qte");
					
					Product product = new Product();
					product.setIdentifier(cug);
					// The order counts up from 0 in the sequence the reply lists products.
					product.setOrder(order++);
					
					CartElement cartElement = new CartElement(product, qte);
					cartElements.add(cartElement);
					topCartManager.addCug(cug);
					cugList.add(cug);
					topCartManager.addCugAll(cug);
					topCartManager.removeLvd(cug);
					// A missing "lv" array throws a JSONException, which the catch below reports
					// through onError.
					JSONArray lvArray = productJsonObject.getJSONArray("lv");
					
					
					for (int j = 0; j < lvArray.length(); j++) {
						// Only identifiers already seen earlier in this reply are filtered.
						// Example: for cugs A (lv ["B"]) then B (lv ["A"]), the pair A→B is added
						// via addLvd, but B→A is skipped because A is in cugList. addLvdAll
						// receives both pairs.
						if(!cugList.contains(lvArray.getString(j))) {
							topCartManager.addLvd(cug, lvArray.getString(j));
						}
						topCartManager.addLvdAll(cug, lvArray.getString(j));
					}
				}
			}
			
			// The Void result is always null.
			delegate.onSuccess(null);
			
			
		} catch (Exception e) {
			delegate.onError(e);
		}
	}

	/**
	 * Rewrites the given list in place, so the list must support set. Example: ["A","B"] becomes
	 * ["A:1","B:1"] and is sent as "A:1;B:1".
	 */
	public void perform(List<String> cugs, ActionDelegate<Void> delegate) {
		this.delegate = delegate;
		
		UserSession userSession = userManager.getUserSession();
		if (userSession == null || !userSession.isLogged()) {
			// A missing or logged-out session fails synchronously, and no request is queued.
			delegate.onError(new NotLoggedException());
			return;
		}
		
		// This object is registered as both the success and the error listener, which is why the
		// delegate field must be set first.
		AuthRequest request = new AuthRequest(chronoConfig, Request.Method.POST, chronoConfig.getEDIT_TOP_CART(), this, this);
		request.addParam("token", userSession.getToken());
		request.addParam("userId", userSession.getID());
		
		// each cug is sent with the ":1" flag to add it
		for (int i = 0;i<cugs.size();i++) {
			String cug = cugs.get(i);
			cug = cug+":"+String.valueOf(1);
			cugs.set(i, cug);
		}
			
		request.addParam("cugs", Joiner.on(";").skipNulls().join(cugs));
		
		request.addParam("shopId", String.valueOf(userManager.getUserSession().getShopID()));
		request.addParam("v3", String.valueOf(true));

		
		// The request is only queued here; the callbacks arrive later from Volley.
		queue.add(request);
	}
	
  

}
