/*
 * Sends a favorites-remove request and rebuilds the local top-cart identifier state from the
 * server's reply. The request goes to the same top-cart edit URL as an add; only the ":0" suffix
 * on each identifier marks a removal. The reply is handled the same way as in AddFavoriteAction.
 * After a removal, the local state is therefore replaced by the full list the server returns,
 * rather than by deleting single entries. Because the delegate is kept in a field, one instance
 * serves one request at a time.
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

public class DeleteFavoriteAction extends BaseAction implements Response.Listener<String>, Response.ErrorListener {
	public static final String TAG = DeleteFavoriteAction.class.getSimpleName();
	
	
    @Inject
    TopCartManager topCartManager;
    
    @Inject
    @Named("StatusParser")
    Parser<Void> parser;
  
    /**
     * Written by perform and read by both callbacks; an overlapping perform would redirect the
     * earlier reply to the newer delegate.
     */
    private ActionDelegate<Void> delegate;
	
	
	
	public DeleteFavoriteAction() {
		super();
		DIManagerDataManager.getComponent().inject(this);
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		Log.e("DeleteFavoriteAction", "Volley error here");
		delegate.onError(arg0);
	}

	@Override
	public void onResponse(String response) {
		// An empty reply is reported as a ServerError built from the reply's bytes.
		if (NullUtil.isNullOrEmpty(response)) {
			delegate.onError(new ServerError(new NetworkResponse(response.getBytes())));
			return;
		}
		
		// State is cleared before parsing, so a parse failure leaves only the entries added before
		// the error.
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
					// A missing "lv" array throws, and the catch below reports it through onError.
					JSONArray lvArray = productJsonObject.getJSONArray("lv");
					
					
					for (int j = 0; j < lvArray.length(); j++) {
						// Only identifiers listed earlier in this reply are filtered. Example: for
						// A (lv ["B"]) then B (lv ["A"]), addLvd receives A→B but not B→A, while
						// addLvdAll receives both pairs.
						if(!cugList.contains(lvArray.getString(j))) {
							topCartManager.addLvd(cug, lvArray.getString(j));
						}
						topCartManager.addLvdAll(cug, lvArray.getString(j));
					}
				}
			}
			
			delegate.onSuccess(null);
			
			
		} catch (Exception e) {
			delegate.onError(e);
		}

	}

	/**
	 * Rewrites the given list in place. Example: ["A","B"] becomes ["A:0","B:0"] and is sent as
	 * "A:0;B:0".
	 */
	public void perform(List<String> cugs, ActionDelegate<Void> delegate) {
		this.delegate = delegate;
		
		UserSession userSession = userManager.getUserSession();
		if (userSession == null || !userSession.isLogged()) {
			// With no logged-in session the error is delivered synchronously and nothing is
			// queued.
			delegate.onError(new NotLoggedException());
			return;
		}
		
		// Same endpoint and method as the add request; the per-identifier suffix is what selects
		// removal.
		AuthRequest request = new AuthRequest(chronoConfig, Request.Method.POST, chronoConfig.getEDIT_TOP_CART(), this, this);
		
		request.addParam("userId", userSession.getID());
		request.addParam("token", userSession.getToken());
		
		// each cug is sent with the ":0" flag to remove it
		for (int i = 0;i<cugs.size();i++) {
			String cug = cugs.get(i);
			cug = cug+":"+String.valueOf(0);
			cugs.set(i, cug);
		}
					
		
		request.addParam("cugs", Joiner.on(";").skipNulls().join(cugs));
		
		request.addParam("v3", String.valueOf(true));

		request.addParam("shopId", String.valueOf(userManager.getUserSession().getShopID()));
		

		// Logs the request URL at error level before the request is queued.
		Log.e("PERFORM_DELETE", request.getUrl());
		
		// Queuing returns at once; Volley later calls onResponse or onErrorResponse on this
		// object.
		queue.add(request);

	}
	
  

}
