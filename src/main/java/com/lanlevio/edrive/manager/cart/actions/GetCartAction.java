/*
 * Fetches the current cart from the server and delivers it both to a caller-supplied delegate and
 * to the rest of the app. perform checks the session and queues a POST. onResponse parses the
 * reply into a map for the delegate, then reads the discount, pot and cart-total amounts from the
 * same JSON. It stores these amounts in CartManager and posts a RefreshGetCatEvent on the default
 * EventBus.
 */
package com.lanlevio.edrive.manager.cart.actions;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.lanlevio.edrive.BaseAction;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.exceptions.NotLoggedException;
import com.lanlevio.edrive.manager.AuthRequest;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.edrive.utils.ActionDelegate;
import com.lanlevio.edrive.utils.NullDelegate;

import de.greenrobot.event.EventBus;

import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONObject;

public class GetCartAction extends BaseAction implements Response.Listener<String>, Response.ErrorListener {
    private ActionDelegate<Map<String,Integer>> delegate;
    @Inject @Named("GetCartParser") Parser<Map<String,Integer>> parser;
    @Inject CartManager mCartManager;

    public static final String TAG = "GetCartAction";

    @Inject
    public GetCartAction(){
        DIManagerEDrive.getComponent().inject(this);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        delegate.onError(error);
    }

    @Override
    public void onResponse(String response) {
        if(response == null||"".equals(response)) {
            delegate.onError(new ServerError(new NetworkResponse(response == null ? new byte[0] : response.getBytes())));
        }else{
            try{
                // The delegate's onSuccess runs before the amounts are read. If reading them then
                // throws, the same delegate also receives onError, and nothing is saved or posted
                // after the failing step.
                Map<String,Integer> map = parser.parse(response);
                delegate.onSuccess(map);

                JSONObject jsonObject = new JSONObject(response);
                // getInt throws when a key is missing or not numeric, which sends control to the
                // catch block.
                int epcoValue = jsonObject.getInt("montantRemise");
                int cagnotteValue = jsonObject.getInt("montantCagnotte");
                mCartManager.doSaveRemises(epcoValue, cagnotteValue);


                int totalPanier = jsonObject.getInt("montantPanier");
                mCartManager.saveTotalAmount(totalPanier);

                // post event
                EventBus.getDefault().post(new RefreshGetCatEvent(epcoValue, cagnotteValue, totalPanier));

            }catch(Exception e){
                delegate.onError(e);
            }

        }
    }

    public void perform(ActionDelegate<Map<String,Integer>> delegate){
        // A null delegate is replaced with a NullDelegate, so the callbacks below can call it
        // without null checks.
        this.delegate = delegate == null?new NullDelegate<Map<String,Integer>>():delegate;

        final UserSession session = userManager.getUserSession();


        // Without a logged-in session the delegate is notified synchronously and no request is
        // queued.
        if(session == null || !session.isLogged()) {
            this.delegate.onError(new NotLoggedException());
            return;
        }

        AuthRequest req = new AuthRequest(config, Request.Method.POST, config.getGET_CART(),this,this);
        req.addParam("userId", session.getID());
        req.addParam("shopId", String.format(Locale.getDefault(),"%d", session.getShopID()));
        req.addParam("token",session.getToken());
        req.addParam("lvd", "1");
        req.addParam("v2", "true");
        req.addParam("useSegmented", "1");

        requestQueue.add(req);
    }

    /**
     * Event posted after each successfully parsed cart response, carrying the discount, pot and
     * cart total in the order the constructor takes them.
     */
    public static class RefreshGetCatEvent {
        int eco ;
        int cagnotte ;
        int totalPanier;

        public RefreshGetCatEvent(int e, int c, int t) {
            eco = e;
            cagnotte = c;
            totalPanier = t;
        }

        public int getCagnotte() {
            return cagnotte;
        }

        public int getEco() {
            return eco;
        }

        public int getTotalPanier() {
            return totalPanier;
        }
    }

    /**
     * Marker event that carries no data.
     */
    public static class CartChangedEvent {

    }
}
