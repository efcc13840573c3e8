/*
 * Sends cart quantity changes to the server and turns the answer into callbacks, broadcasts and
 * bus events. perform stores the delegate and builds a POST whose cugs parameter holds one
 * origins,identifier,difference entry per delta, with origins taken from the ProvenanceManager's
 * last provenance or a per-product discover origin. It then queues the request and clears the
 * discover origins. onResponse hands the parsed CUG-to-value map to that delegate, broadcasts a
 * failure for a single product answered with -2, then saves amounts to the cart manager and posts
 * events. perform must run before onResponse, which uses the delegate it sets.
 */
package fr.lanlevio.datamanager.manager.cart.actions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;

import androidx.annotation.Nullable;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.lanlevio.edrive.exceptions.NotLoggedException;
import com.lanlevio.edrive.manager.AuthRequest;
import com.lanlevio.edrive.manager.cart.CartDelta;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.cart.actions.AddProductsAction;
import com.lanlevio.edrive.manager.cart.actions.AddProductsActionImplV1;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.edrive.utils.ActionDelegate;
import com.lanlevio.edrive.utils.Collections;
import com.lanlevio.edrive.utils.NetworkUtils;

import de.greenrobot.event.EventBus;

import com.lanlevio.chronodrive.R;
import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import com.lanlevio.edrive.utils.NullUtil;

import java.util.Collection;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChronoAddProductActionImplV1 extends AddProductsActionImplV1 implements AddProductsAction {

    private static final String TAG = ChronoAddProductActionImplV1.class.getSimpleName();
    /**
     * Receives the amounts read from each parsed response through doSaveRemises and
     * saveTotalAmount.
     */
    @Inject
    CartManager mCartmanager;
    /**
     * Supplies the last provenance and the per-product discover origins used to build each cugs
     * entry.
     */
    @Inject
    ProvenanceManager mProvenanceManager;
    /**
     * First key of the last parsed result map in its iteration order, or null for an empty map;
     * passed along in IncentiveLvdEvent.
     */
    private String mCurrentCug;

    public ChronoAddProductActionImplV1(Context context) {
        super(context);
        // Fills the injected fields, including both declared here, once the base constructor has
        // run; they stay null before this line.
        DIManagerDataManager.getComponent().inject(this);
    }

    /**
     * Any parse failure, such as a missing montantRemise key, is logged and yields null, which
     * makes onResponse skip the amounts and events.
     */
    protected ResponseAddProduct getResponseAddProduct(String response) {
        try {
            JSONObject responseJson = new JSONObject(response);
            return ResponseAddProduct.fromJson(responseJson);
        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage(), e);
        }
        return null;
    }

    @Override
    public void onResponse(String response) {
        // A null or empty body goes to the delegate as a ServerError and stops here, before any
        // parsing.
        if (NullUtil.isNullOrEmpty(response)) {
            this.delegate.onError(new ServerError(new NetworkResponse(response.getBytes())));
            return;
        }

        try {

            // The delegate gets success before the single-product check below, so it is notified
            // even when a broadcast follows.
            Map<String, Integer> res = this.parser.parse(response);
            this.delegate.onSuccess(res);

            //Lors d'un anonymous add (ajout d'un seul produit qui ne peut pas être acheté), envoyer un broadcast avec le CUG du produit
            //Permet d'afficher une erreur si l'ajout a échoué.
            mCurrentCug = res.isEmpty() ? null : (String) res.keySet().toArray()[0];
            // Example: a result of {"123": -2} sends ACTION_PANIER_FAILED with PRODUCT_ID 123; a
            // map with two or more entries never broadcasts, whatever its values.
            if (res.size() == 1) {
                String CUG = (String) res.keySet()
                        .toArray()[0];
                Integer value = (Integer) res.values().toArray()[0];
                if (value == -2) {
                    Intent errorBroadcast = new Intent("ACTION_PANIER_FAILED");
                    Bundle b = new Bundle();
                    b.putString("PRODUCT_ID", CUG);
                    errorBroadcast.putExtras(b);

                    mContext.sendBroadcast(errorBroadcast);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage(), e);
            this.delegate.onError(e);
        }

        // The body is parsed again as JSON here, apart from the parser, so the amounts and events
        // still follow when the map parse above failed.
        final ResponseAddProduct responseAddProduct = getResponseAddProduct(response);
        if (responseAddProduct != null) {
            mCartmanager.doSaveRemises(responseAddProduct.getMontantRemise(), responseAddProduct.getMontantCagnotte());
            mCartmanager.saveTotalAmount(responseAddProduct.getMontantPanier());

            final IncentiveLvd incentiveLvd = responseAddProduct.getIncentiveLvd();
            // RefreshRemisesEvent follows every successful parse; an IncentiveLvdEvent is posted
            // too, carrying an empty placeholder when incentiveLVD was an empty array, so
            // subscribers get one per parsed response.
            EventBus.getDefault().post(new RefreshRemisesEvent());
            if (incentiveLvd != null) {
                EventBus.getDefault().post(new IncentiveLvdEvent(incentiveLvd, mCurrentCug));
            } else {
                EventBus.getDefault().post(new IncentiveLvdEvent(IncentiveLvd.emptyIncentiveLvd(), mCurrentCug));
            }
        }
    }

    /**
     * Without a logged-in session the delegate gets NotLoggedException, and without a connection
     * NoConnectionError; neither case queues a request.
     */
    @Override
    public void perform(ActionDelegate<Map<String, Integer>> delegate, Collection<CartDelta> deltas) {
        this.delegate = delegate;
        Exception e;
        UserSession session = userManager.getUserSession();
        if (session != null && session.isLogged()) {
            if (NetworkUtils.isConnected(mContext)) {
                // This is the manager's own map, not a copy, so the clear below empties the same
                // map the entries read from.
                final Map<String, String> discoverOrigins = mProvenanceManager.getDiscoverOrigins();
                AuthRequest request = new AuthRequest(config, Request.Method.POST, config.getCHANGE_QUANTITIES(), this, this);
                request.addParam("userId", session.getID());
                request.addParam("shopId", String.format("%d", session.getShopID()));
                request.addParam("token", session.getToken());
                request.addParam("device", "Android");
                request.addParam("lvd", "1");
                request.addParam("v3", "true");
                request.addParam("useSegmented", "1");
                // Example on a phone with screen name SEARCH and value milk, for identifier 123
                // and difference 2: MOBILE[Android_phone]|SEARCH|milk,123,2.
                request.addParam("cugs", Collections.collectionToString(Collections2.transform(deltas, new Function<CartDelta, String>() {
                    @Nullable
                    @Override
                    public String apply(CartDelta input) {
                        //Build origin from the last provenance
                        final ProvenanceManager.Provenance lastProvenance = mProvenanceManager.getLastProvenance();
                        //add device type
                        String origins = "";
                        if (lastProvenance != null) {
                            final StringBuilder sb = new StringBuilder();
                            sb.append("MOBILE[Android_");
                            if (mContext.getResources().getBoolean(R.bool.isTablet)) {
                                sb.append("tab]|");
                            } else {
                                sb.append("phone]|");
                            }
                            sb.append(lastProvenance.getScreenName() == null ? "" : lastProvenance.getScreenName());
                            // A null or empty value adds no trailing separator, leaving
                            // MOBILE[Android_phone]|SEARCH for the example above.
                            if (lastProvenance.getValue() != null && !lastProvenance.getValue().isEmpty()) {
                                sb.append("|").append(lastProvenance.getValue());
                            }

                            // With both screen name and value null or empty, origins stays empty
                            // and the entry starts with the comma, as in ,123,2; a null provenance
                            // gives the same.
                            if ((lastProvenance.getScreenName() != null && !lastProvenance.getScreenName().isEmpty())
                                    || ((lastProvenance.getValue() != null && !lastProvenance.getValue().isEmpty()))) {
                                origins = sb.toString();
                            }
                        }

                        //use the discover origin of the product when there is one
                        if (!discoverOrigins.isEmpty() && discoverOrigins.containsKey(input.getProduct().getIdentifier())) {
                            origins = discoverOrigins.get(input.getProduct().getIdentifier());
                        }
                        return origins + "," + input.getProduct().getIdentifier() + "," + input.getDifference();
                    }
                })));

                // keeps the random value plus 1000 within int range
                final int randomInt = (int) (Math.random() * (Integer.MAX_VALUE - 1000)) + 1000;
                // The cast and offset give a transaction id from 1000 up to Integer.MAX_VALUE - 1.
                request.addParam("transaction", String.format("%d", randomInt));
                requestQueue.add(request);

                // Clearing after queueing means each discover origin tags only the first request
                // built after it was recorded.
                if (!discoverOrigins.isEmpty()) {
                    mProvenanceManager.clearDiscoverOrigins();
                }
                return;

            } else {
                e = new NoConnectionError();
            }

        } else {
            e = new NotLoggedException();
        }
        // Reached only through the two failure branches, since the success path returns after
        // queueing.
        delegate.onError(e);
    }

    /**
     * Data-free event posted after the amounts of a response are saved to the cart manager.
     */
    public static class RefreshRemisesEvent {

    }

    /**
     * Pairs the incentive read from a response with mCurrentCug, which may be null.
     */
    public static class IncentiveLvdEvent {

        private IncentiveLvd incentiveLvd;
        private String cug;

        IncentiveLvdEvent(IncentiveLvd incentiveLvd, String cug) {
            this.incentiveLvd = incentiveLvd;
            this.cug = cug;
        }

        public String getCug() {
            return cug;
        }

        public IncentiveLvd getIncentiveLvd() {
            return incentiveLvd;
        }
    }

    /**
     * Read by position from a four-element JSON array.
     */
    public static class IncentiveLvd {

        private int idLvd;

        private String msg;

        private int typeMessage;

        private String typeAvantage;

        /**
         * Placeholder with zero numbers and empty strings, posted when a response carries no
         * incentive.
         */
        static IncentiveLvd emptyIncentiveLvd() {
            IncentiveLvd incentiveLvd = new IncentiveLvd();
            incentiveLvd.idLvd = 0;
            incentiveLvd.msg = "";
            incentiveLvd.typeMessage = 0;
            incentiveLvd.typeAvantage = "";
            return incentiveLvd;
        }

        /**
         * Positions: 0 is the id, 1 the HTML message, 2 the message type and 3 the advantage type;
         * Html.fromHtml strips markup, so <b>Hi</b> becomes Hi, and a missing position throws
         * JSONException.
         */
        static IncentiveLvd fromJson(JSONArray object) throws JSONException {
            IncentiveLvd incentiveLvd = new IncentiveLvd();
            incentiveLvd.idLvd = object.getInt(0);
            incentiveLvd.msg = Html.fromHtml(object.getString(1)).toString();
            incentiveLvd.typeMessage = object.getInt(2);
            incentiveLvd.typeAvantage = object.getString(3);

            return incentiveLvd;
        }

        public int getIdLvd() {
            return idLvd;
        }

        public String getMessage() {
            return msg;
        }

        public String getTypeAvantage() {
            return typeAvantage;
        }

        public int getTypeMessage() {
            return typeMessage;
        }
    }

    protected static class ResponseAddProduct {

        private int montantRemise;

        private int montantCagnotte;

        private int montantPanier;

        private IncentiveLvd incentiveLvd;

        /**
         * montantRemise, montantCagnotte, montantPanier and incentiveLVD must all be present or
         * JSONException is thrown; only the first inner array of incentiveLVD is used, and an
         * empty one leaves incentiveLvd null.
         */
        static ResponseAddProduct fromJson(JSONObject object) throws JSONException {
            ResponseAddProduct responseAddProduct = new ResponseAddProduct();
            responseAddProduct.montantRemise = object.getInt("montantRemise");
            responseAddProduct.montantCagnotte = object.getInt("montantCagnotte");
            responseAddProduct.montantPanier = object.getInt("montantPanier");

            JSONArray incentiveLvd = object.getJSONArray("incentiveLVD");
            if (incentiveLvd.length() > 0) {
                responseAddProduct.incentiveLvd = IncentiveLvd.fromJson(incentiveLvd.getJSONArray(0));
            }
            return responseAddProduct;
        }

        /**
         * Null when incentiveLVD was an empty array.
         */
        @Nullable
        IncentiveLvd getIncentiveLvd() {
            return incentiveLvd;
        }

        int getMontantCagnotte() {
            return montantCagnotte;
        }

        int getMontantPanier() {
            return montantPanier;
        }

        int getMontantRemise() {
            return montantRemise;
        }
    }
}
