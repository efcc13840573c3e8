/*
 * Fetches cart banners from a remote service and keeps them in memory for lookup. loadCartBanner
 * posts the user id, the shop id and a code computed from the current date. On success it reads
 * the raw body and trims it to the span between the first "{" and the last "}".
 * getMonetisationBannerFromJsonString then rebuilds monetisationList and notifies the listener.
 * hasMonetisation searches that shared list, which is replaced wholesale on each parse or clean,
 * so lookups made before a load finishes return null.
 */
package fr.lanlevio.datamanager.manager.monetisation;

import fr.lanlevio.datamanager.manager.cart.MonetisationListener;
import fr.lanlevio.datamanager.manager.monetisation.model.Monetisation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MonetisationManagerImpl implements MonetisationManager {

    private static final String TAG = "MonetisationManagerImpl";


    /**
     * Replaced with a new list, never cleared in place; hasMonetisation reads whichever list is
     * current.
     */
    private List<Monetisation> monetisationList = new ArrayList<Monetisation>();
    private final RestAdapter restAdapter =
            new RestAdapter.Builder().setEndpoint(
                    "https://banners.example").build();

    /**
     * The list is reset before parsing, and monetisationSuccess is called only once every entry
     * has parsed. On a JSONException the exception is printed, entries read so far remain in the
     * list, and the listener gets no call.
     */
    private void getMonetisationBannerFromJsonString(String jsonString, MonetisationListener monetisationListener) {
        monetisationList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray jsonArray = jsonObject.getJSONArray("monetisation");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject bannerJson = jsonArray.getJSONObject(i);
                // Keys absent from an entry default to an empty string rather than null.
                String idRayon = "";
                String imgMobile = "";
                String idRedirection = "";
                String webviewLink = "";
                String nomCampagne = "";
                if (bannerJson.has("idrayon")) {
                    idRayon = bannerJson.getString("idrayon");
                }
                if (bannerJson.has("imgMobile")) {
                    imgMobile = bannerJson.getString("imgMobile");
                }
                if (bannerJson.has("idRedirection")) {
                    idRedirection = bannerJson.getString("idRedirection");
                }
                if (bannerJson.has("webviewLink")) {
                    webviewLink = bannerJson.getString("webviewLink");
                }
                if (bannerJson.has("nomCampagne")) {
                    nomCampagne = bannerJson.getString("nomCampagne");
                }
                Monetisation monetisation = new Monetisation(idRayon, imgMobile, idRedirection, webviewLink, nomCampagne);
                monetisationList.add(monetisation);
            }
            monetisationListener.monetisationSuccess();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // Request code derived from the current date: day * month * year
    private String getTodaysDate() {
        // Calendar.MONTH is zero-based, hence the +1. For day 2 of the third month, get(MONTH)
        // returns 2, month becomes 3, and cug = 2*3*year = 6*year, returned as a decimal string.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int cug = day * month * year;
        return String.valueOf(cug);

    }

    @Override
    public void cleanMonetisation() {
        // A fresh list makes hasMonetisation return null for every id until the next successful
        // parse.
        monetisationList = new ArrayList<Monetisation>();
    }

    @Override
    public Monetisation hasMonetisation(String rayonId) {
        // Linear scan that returns the first entry whose idRayon equals rayonId ignoring case, or
        // null when none matches; rayonId must be non-null because equalsIgnoreCase is called on
        // it.
        for (Monetisation monetisation : monetisationList) {
            if (rayonId.equalsIgnoreCase(monetisation.getIdRayon())) {
                return monetisation;
            }
        }
        return null;
    }

    @Override
    public void loadCartBanner(String clientId, int shopId, final MonetisationListener monetisationListener) {
        String cug = getTodaysDate();
        // Returns at once; the callback fills monetisationList later, and shopId is sent as its
        // decimal string.
        restAdapter.create(MonetisationWebService.class).getCartBanner(clientId, String.valueOf(shopId), cug, new Callback<Response>() {
            @Override
            public void success(Response resource, Response response) {
                BufferedReader bufferedReader = null;
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                // A reply with no body is dropped and the listener is not called.
                if (response.getBody() != null) {
                    try {
                        bufferedReader = new BufferedReader(new InputStreamReader(response.getBody().in()));
                        while ((line = bufferedReader.readLine()) != null) {
                            stringBuilder.append(line);
                        }
                        // For example, "cb({"a":1})" gives indexOf("{") = 3 and lastIndexOf("}") =
                        // 9, so substring(3, 10) leaves {"a":1}. Text with no "{" makes the
                        // substring call throw StringIndexOutOfBoundsException, which is caught
                        // below.
                        String stringResponse = stringBuilder.toString();
                        // Keep only the JSON object wrapped in the response
                        stringResponse = stringResponse.substring(stringResponse.indexOf("{"), stringResponse.lastIndexOf("}") + 1);
                        getMonetisationBannerFromJsonString(stringResponse, monetisationListener);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (StringIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs in finally so the reader, and with it the body stream, is closed
                        // after parse errors too.
                        if (bufferedReader != null) {
                            try {
                                bufferedReader.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            // Network and HTTP errors are only printed; the listener gets no call and the previous
            // list stays in place.
            @Override
            public void failure(RetrofitError error) {
                error.printStackTrace();
            }
        });
    }
}
