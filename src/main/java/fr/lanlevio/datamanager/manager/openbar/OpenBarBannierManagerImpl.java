/*
 * Fetches banner content from a remote XML endpoint and turns it into calls on a listener that the
 * caller supplies. doShowOpenBar builds an asynchronous Retrofit callback, then posts the four
 * request fields through the proxy from getPopinNHellobarService. On success the callback fills a
 * new OpenBar from the response's div entries keyed by id, passes every field to
 * createShowOpenBarBannier and may start a refresh timer. On failure or a null body it asks the
 * listener to hide the banner.
 */
package fr.lanlevio.datamanager.manager.openbar;

import android.util.Log;

import com.lanlevio.edrive.manager.openbar.OpenBar;

import fr.lanlevio.datamanager.manager.openbar.response.OpenBarBannierResponse;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.SimpleXMLConverter;

public class OpenBarBannierManagerImpl implements OpenBarBannierManager {

    private final static String TAG = "OpenBarBanManagerImpl";

    /**
     * Built once per manager instance: responses are parsed as XML by the Simple framework, and
     * the interceptor adds nothing to outgoing requests.
     */
    private RestAdapter restAdapter = new RestAdapter.Builder()
            .setEndpoint("https://shop.example")
            .setConverter(new SimpleXMLConverter())
            .setRequestInterceptor(new RequestInterceptor() {
                @Override
                public void intercept(RequestFacade request) {
                }
            })
            .build();
    /**
     * Holds the banner parsed from the latest successful response, and each success replaces it.
     */
    private OpenBar openBar;

    public interface OpenBarBannierListener {

        void startAutoRefreshTimer(int frequencyInt);

        void createShowOpenBarBannier(String frequency, String title, String desc, String bgColor,
                                      String textColor, String typeRedirect, String pdtId,
                                      String cugId, String url, String categoryId, String target);

        void hideOpenBarBannier(boolean forceHideView);
    }

    @Override
    public void doShowOpenBar(final OpenBarBannierListener openBarBannierListener, final String userId, final String code, final String shopId, final String applicationType) {
        Callback<OpenBarBannierResponse> callbackRetrofit = new Callback<OpenBarBannierResponse>() {

            @Override
            public void failure(RetrofitError error) {
                Log.e(TAG, "FAILURE Hellobar :: " + error);
                // Network and conversion errors alike end in a hide with the force flag set.
                openBarBannierListener.hideOpenBarBannier(true);
            }

            @Override
            public void success(OpenBarBannierResponse ihmHellobarResponse, Response response) {
                // Because each response starts from a new object, fields absent from this response
                // keep OpenBar's defaults rather than values from the previous response.
                openBar = new OpenBar();
                if (ihmHellobarResponse != null) {
                    // Ids are compared case-insensitively. If an id appears twice, the later div
                    // overwrites the earlier value, and unrecognised ids are only logged.
                    for (OpenBarBannierResponse.Div div : ihmHellobarResponse.getDivList()) {
                        if (div.getDiv_id().equalsIgnoreCase("backColor")) {
                            openBar.setBgColor(div.getText());
                            // The whole text must be exactly six hex digits: "ff00aa" is kept,
                            // while "#FF0000" or "FFF" becomes white. A null text stays null and
                            // is passed on as null.
                            if ((openBar.getBgColor() != null) && (!openBar.getBgColor().matches("([A-Fa-f0-9]{6})"))) {
                                openBar.setBgColor("FFFFFF");
                            }

                        } else if (div.getDiv_id().equalsIgnoreCase("textColor")) {
                            openBar.setTextColor(div.getText());
                            // Same six-digit rule as the background, falling back to black.
                            if ((openBar.getTextColor() != null) && (!openBar.getTextColor().matches("([A-Fa-f0-9]{6})"))) {
                                openBar.setTextColor("000000");
                            }

                        } else if (div.getDiv_id().equalsIgnoreCase("title")) {
                            openBar.setTitle(div.getText());
                        } else if (div.getDiv_id().equalsIgnoreCase("description")) {
                            openBar.setDescription(div.getText());
                        } else if (div.getDiv_id().equalsIgnoreCase("typeRedirect")) {
                            openBar.setType_redirect(div.getText());
                        } else if (div.getDiv_id().equalsIgnoreCase("cug")) {
                            openBar.setCug(div.getText());
                        } else if (div.getDiv_id().equalsIgnoreCase("id")) {
                            openBar.setId(div.getText());
                        } else if (div.getDiv_id().equalsIgnoreCase("url")) {
                            openBar.setUrl(div.getText());
                        } else if (div.getDiv_id().equalsIgnoreCase("categoryIdentifier")) {
                            openBar.setCategory_id(div.getText());
                        } else if (div.getDiv_id().equalsIgnoreCase("target")) {
                            openBar.setTarget(div.getText());
                        } else {
                            Log.e(TAG, "Unknown TAG :: " + div.getDiv_id());
                        }

                    }
                    // The banner is shown before the timer starts. The id div is passed as pdtId
                    // and the cug div as cugId.
                    openBarBannierListener.createShowOpenBarBannier(openBar.getFrequency(), openBar.getTitle(), openBar.getDescription(),
                            openBar.getBgColor(), openBar.getTextColor(), openBar.getType_redirect(),
                            openBar.getId(), openBar.getCug(), openBar.getUrl(), openBar.getCategory_id(), openBar.getTarget());

                    if (openBar.getFrequency() != null && !openBar.getFrequency().isEmpty()) {
                        // Integer.parseInt turns "30" into 30 and throws NumberFormatException for
                        // text such as "30s".
                        openBarBannierListener.startAutoRefreshTimer(Integer.parseInt(openBar.getFrequency()));
                    }
                } else {
                    Log.e(TAG, "Hellobar Response == null");
                    openBarBannierListener.hideOpenBarBannier(true);
                }
            }
        };
        getPopinNHellobarService().doOpenBarWS(userId, code, shopId, applicationType, callbackRetrofit);
    }

    @Override
    public OpenBarBannierWebService getPopinNHellobarService() {
        // Each call asks the shared adapter for a new proxy of the web service interface.
        return restAdapter.create(OpenBarBannierWebService.class);
    }
}
