/*
 * Fetches the user's top cart from the server and turns the JSON reply into cart elements. perform
 * checks the session, stores the caller's delegate and queues an authenticated request, with this
 * object as both success and error listener. Volley later calls onResponse or onErrorResponse, and
 * both report through the stored delegate. While parsing, onResponse also rebuilds the cug and lvd
 * maps of TopCartManager in a fixed order: the current map is cleared first, then filled entry by
 * entry.
 */
package com.lanlevio.edrive.manager.topcart.actions;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.lanlevio.edrive.BaseAction;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.exceptions.NotLoggedException;
import com.lanlevio.edrive.manager.AuthRequest;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.cart.CartElement;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.edrive.utils.ActionDelegate;
import com.lanlevio.edrive.utils.NullUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopCartAction extends BaseAction implements Response.Listener<String>, Response.ErrorListener {
    public static final String TAG = "TopCartAction";
    @Inject
    @Named("TopCartParser")
    Parser<Collection<CartElement>> parser;
    @Inject
    TopCartManager topCartManager;
    /**
     * perform sets this and both listener methods read it, so one instance serves one request at a
     * time; a second perform replaces the delegate of a pending request.
     */
    private ActionDelegate<Collection<CartElement>> delegate;

    @Inject
    public TopCartAction() {
        DIManagerEDrive.getComponent().inject(this);
    }

    public void onErrorResponse(VolleyError error) {
        this.delegate.onError(error);
    }

    public void onResponse(String response) {
        if (NullUtil.isNullOrEmpty(response)) {
            // A null or empty body becomes a ServerError; when the body is null, an empty byte
            // array is used.
            this.delegate.onError(new ServerError(new NetworkResponse(response == null ? new byte[0] : response.getBytes())));
            return;
        }
        // This runs before parsing, so a reply that fails partway leaves the current map with only
        // the cugs read before the failure.
        this.topCartManager.clearCugsAndLvd();
        try {
            Collection<CartElement> cartElements = new ArrayList<>();
            JSONObject json = new JSONObject(response);
            List<String> addedCug = new ArrayList<>();
            if (json.has("cugs")) {
                JSONArray cugs = json.getJSONArray("cugs");
                int order = 0;
                int i = 0;
                while (i < cugs.length()) {
                    JSONObject cugData = cugs.getJSONObject(i);
                    String cug = cugData.getString("cug");
                    int qtte = cugData.getInt("qte");
                    Product p = new Product();
                    p.setIdentifier(cug);
                    // Each product gets its zero-based position in the cugs array: the first gets
                    // order 0, the third gets order 2.
                    int nextOrder = order + 1;
                    p.setOrder(order);
                    cartElements.add(new CartElement(p, qtte));
                    this.topCartManager.addCug(cug);
                    addedCug.add(cug);
                    this.topCartManager.addCugAll(cug);
                    // Together with the addedCug check below, this keeps any identifier that is
                    // itself a cug out of the current lvd lists, whichever order the two appear
                    // in. For cug A with lv [B] followed by cug B with lv [A]: A gets B, then this
                    // call removes B from A, and A is skipped as an lvd of B. The current map ends
                    // as {A:[], B:[]}, while the All map keeps {A:[B], B:[A]}.
                    this.topCartManager.removeLvd(cug);
                    JSONArray lvDs = cugData.getJSONArray("lv");
                    for (int j = 0; j < lvDs.length(); j++) {
                        if (!addedCug.contains(lvDs.getString(j))) {
                            this.topCartManager.addLvd(cug, lvDs.getString(j));
                        }
                        this.topCartManager.addLvdAll(cug, lvDs.getString(j));
                    }
                    i++;
                    order = nextOrder;
                }
            }
            // A reply without a cugs key still succeeds, with an empty collection.
            this.delegate.onSuccess(cartElements);
        } catch (Exception e) {
            this.delegate.onError(e);
        }
    }

    public void perform(ActionDelegate<Collection<CartElement>> delegate) {
        this.delegate = delegate;
        // userManager, config and requestQueue come from BaseAction.
        UserSession userSession = this.userManager.getUserSession();
        if (userSession == null || !userSession.isLogged()) {
            delegate.onError(new NotLoggedException());
            return;
        }
        AuthRequest request = new AuthRequest(this.config, 1, this.config.getTOP_CART(), this, this);
        request.addParam("userId", userSession.getID());
        request.addParam("shopId", String.format(Locale.getDefault(), "%d", Integer.valueOf(userSession.getShopID())));
        request.addParam("token", userSession.getToken());
        request.addParam("v3", "true");
        this.requestQueue.add(request);
    }
}
