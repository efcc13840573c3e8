/*
 * Fetches a hellobar and a popin from a remote XML web service, hands their content to a listener,
 * and builds the image and redirect URLs those views need. doShowHelloBar and doShowPopin each
 * clear their own set of instance fields and send a production or qualification request through a
 * Retrofit proxy from getPopinNHellobarService. When the response arrives, each fills its fields
 * from the response's id/text divs and passes them to the listener in one call. The URL helpers
 * pick an image size from the screen density, and getParameterdUrl appends user, shop and cart
 * values read from the injected managers. The two flows share one instance, so each reads and
 * resets only its own fields.
 */
package fr.lanlevio.datamanager.manager.PopinNHellobar;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.recipes.RecipeManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.user.UserManager;

import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.manager.PopinNHellobar.responses.HellobarResponse;
import fr.lanlevio.datamanager.manager.PopinNHellobar.responses.PopinResponse;
import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;

import java.util.Calendar;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.SimpleXMLConverter;

public class PopinNHellobarManagerImpl implements PopinNHellobarManager {

    /********
     * DATA *
     ********/

    private static final String TAG = PopinNHellobarManagerImpl.class.getSimpleName();
    private static final boolean Compatible_HEIC = false;

    /**
     * Popin values, filled from the divs of the last popin response and read by the popin callback
     * when it calls the listener; they are reset to null at the start of each doShowPopin.
     */
    private String url;
    private String target;
    private String category_id;
    private String image;
    private String title;
    private String description;
    private String color_button;
    private String text_color_button;
    private String text_button;
    private String type_redirect;
    private String recipe_id;
    private String cug;
    /**
     * Hellobar values from here down, filled from the last hellobar response and reset at the
     * start of each doShowHelloBar; the h_ prefix and the hello names keep them apart from the
     * popin fields that use the same div ids.
     */
    private String bgColor;
    private String textColor;
    private String picto;
    private String bgImg;
    private String h_url;
    private String helloTitle; // conflict with popin's 'title'
    private String helloDescription; // conflict with popin's 'description'
    private String h_target;
    private String h_category_id;
    private String h_type_redirect;
    private String h_recipe_id;
    private String h_cug;
    private String h_parameters;
    private String h_frequency;


    /**
     * Built once in the constructor and reused by getPopinNHellobarService for every request.
     */
    private RestAdapter restAdapter;


    /****************
     * MANAGERS DEP *
     ****************/

    @Inject
    UserManager mUserManager;
    @Inject
    CartManager mCartManager;
    @Inject
    ShelvesManager mShelvesManager;
    @Inject
    RecipeManager mRecipeManager;
    @Inject
    DeepLinkingManager mDeepLinkingManager;

    /*******************************
     * CONSTRUCTOR & INIT METHODS *
     *******************************/

    public PopinNHellobarManagerImpl() {

        // Dagger init
        DIManagerDataManager.getComponent().inject(this);

        // Injection above runs first, so the managers used by getParameterdUrl and
        // isPopinHellobarRedirectionvalid are set before any call. Responses are parsed as XML by
        // SimpleXMLConverter into HellobarResponse or PopinResponse, and the service paths resolve
        // against this endpoint.
        restAdapter = new RestAdapter.Builder().setEndpoint("https://popin.example/").setConverter(new SimpleXMLConverter()).setRequestInterceptor(new RequestInterceptor() {

            // The interceptor adds no headers or query parameters, so requests carry only what the
            // service methods pass.
            @Override
            public void intercept(RequestFacade request) {
            }
        }).build();
    }

    /**
     * Clears every hellobar field so that a div missing from the next response reaches the
     * listener as null instead of a value left over from an earlier response.
     */
    private void resetAllHelloBarFields() {
        picto = null;
        bgImg = null;
        helloTitle = null;
        helloDescription = null;
        bgColor = null;
        textColor = null;
        h_type_redirect = null;
        h_recipe_id = null;
        h_cug = null;
        h_url = null;
        h_category_id = null;
        h_target = null;
        h_parameters = null;
        h_frequency = null;
    }

    /**
     * Same role for the popin fields; doShowPopin calls it before each request.
     */
    private void resetAllPopinFields() {
        image = null;
        title = null;
        description = null;
        color_button = null;
        text_color_button = null;
        text_button = null;
        type_redirect = null;
        recipe_id = null;
        cug = null;
        url = null;
        category_id = null;
        target = null;
    }

    /***********
     * METHODS *
     ***********/

    /**
     * Retreives the HelloBar from web services and displays it
     */

    @Override
    public void doShowHelloBar(
            final PopinNHellobarListener listener,
            String code,
            String shopId,
            String userId,
            String basketAmount,
            String qtyProduct,
            String applicationType,
            boolean mPRODMode) {

        // Reset runs before the request, not in the callback, so the callback starts from null
        // fields and any div absent from the response stays null.
        resetAllHelloBarFields();

        // Runs when the request ends: on success each div is matched to a field by its id, then
        // the listener gets all values at once.
        Callback<HellobarResponse> callback = new Callback<HellobarResponse>() {
            @Override
            public void success(HellobarResponse hellobarResponse, Response response) {
                Log.i(TAG, "SUCCESS HelloBar");
                if (hellobarResponse != null) {
                    // Ids are matched ignoring case, e.g. 'BACKCOLOR' and 'backColor' both set
                    // bgColor; if an id occurs twice, the later div wins because each match
                    // overwrites the field.
                    for (HellobarResponse.Div entry : hellobarResponse.getDivList()) {
                        Log.i(TAG, "DIV_ID :: " + entry.getDiv_id() + " :: " + entry.getText());

                        if (entry.getDiv_id().equalsIgnoreCase("picto")) {
                            picto = entry.getText();
                        } else if (entry.getDiv_id().equalsIgnoreCase("backImage")) {
                            bgImg = entry.getText();
                        } else if (entry.getDiv_id().equalsIgnoreCase("backColor")) {
                            bgColor = entry.getText();
                            // Colors must be exactly six hex digits with no '#': matches() tests
                            // the whole string, so '#FF0000' or 'FFF' becomes 'FFFFFF', while a
                            // missing text (null) stays null.
                            if (bgColor != null && !bgColor.matches("([A-Fa-f0-9]{6})")) {
                                bgColor = "FFFFFF"; // white by default
                            }
                        } else if (entry.getDiv_id().equalsIgnoreCase("textColor")) {
                            textColor = entry.getText();
                            if (textColor != null && !textColor.matches("([A-Fa-f0-9]{6})")) {
                                textColor = "000000"; // black by default
                            }
                        } else if (entry.getDiv_id().equalsIgnoreCase("title")) {
                            helloTitle = entry.getText();
                        } else if (entry.getDiv_id().equalsIgnoreCase("description")) {
                            helloDescription = entry.getText();
                        } else if (entry.getDiv_id().equalsIgnoreCase("typeRedirect")) {
                            h_type_redirect = entry.getText();
                        } else if (entry.getDiv_id().equalsIgnoreCase("Id")) {
                            // The div id here is 'Id'; with equalsIgnoreCase it also matches 'id',
                            // the id the popin reads into its recipe id.
                            h_recipe_id = entry.getText();
                        } else if (entry.getDiv_id().equalsIgnoreCase("cug")) {
                            h_cug = entry.getText();
                        } else if (entry.getDiv_id().equalsIgnoreCase("url")) {
                            h_url = entry.getText();
                        } else if (entry.getDiv_id().equalsIgnoreCase("target")) {
                            h_target = entry.getText();
                        } else if (entry.getDiv_id().equalsIgnoreCase("parameters")) {
                            h_parameters = entry.getText();
                        } else if (entry.getDiv_id().equalsIgnoreCase("categoryIdentifier")) {
                            h_category_id = entry.getText();
                        } else if (entry.getDiv_id().equalsIgnoreCase("frequency")) {
                            h_frequency = entry.getText();
                            // Frequency must be digits only and is passed on as seconds: '90'
                            // stays 90, while '10m' or an empty text becomes '600'.
                            if (h_frequency != null && !h_frequency.matches("\\d+")) {
                                h_frequency = "600"; // 10mins by default
                            }
                        } else {
                            Log.e(TAG, "Unknown TAG :: " + entry.getDiv_id());
                        }
                    }
                    // Called once after all divs are read, so the listener sees the full set
                    // whatever order the divs came in.
                    listener.createNShowHellobar(picto, bgImg, helloTitle, helloDescription, bgColor, textColor, h_type_redirect, h_recipe_id, h_cug, h_url, h_category_id, h_target, h_parameters);
                    // The refresh timer starts only when a frequency div was present; with no such
                    // div h_frequency stays null and the hellobar is shown without a timer.
                    if (h_frequency != null && !h_frequency.isEmpty()) {
                        listener.startAutoRefreshTimer(Integer.parseInt(h_frequency));
                    }
                } else {
                    Log.e(TAG, "Hellobar Response == null");
                    // A null body hides the hellobar just as a failed request does below.
                    listener.hideHelloBar(true);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e(TAG, "FAILURE Hellobar :: " + error);
                listener.hideHelloBar(true);
            }
        };

        PopinNHellobarWebService mPopinNHellobarWebService = getPopinNHellobarService();

        // mPRODMode picks the production call; otherwise the qualification call gets the same
        // arguments and callback.
        if (mPRODMode) {
            mPopinNHellobarWebService.doHellobarWS(
                    code,
                    shopId,
                    userId,
                    basketAmount,
                    qtyProduct,
                    applicationType,
                    callback);
        } else {
            mPopinNHellobarWebService.doQLFHellobarWS(
                    code,
                    shopId,
                    userId,
                    basketAmount,
                    qtyProduct,
                    applicationType,
                    callback);
        }
    }


    @Override
    public void doShowPopin(
            final PopinNHellobarListener listener,
            String code,
            String shopId,
            String userId,
            String basketAmount,
            String qtyProduct,
            String applicationType,
            boolean mPRODMode) {

        // Popin fields are cleared before the request, as for the hellobar.
        resetAllPopinFields();

        Callback<PopinResponse> callback = new Callback<PopinResponse>() {
            @Override
            public void success(PopinResponse popinResponse, Response response) {
                Log.i(TAG, "SUCCESS Popin :: ");
                if (popinResponse != null) {
                    // Same case-insensitive matching as the hellobar; the popin reads 'id' into
                    // recipe_id and has no frequency div, so no refresh timer follows.
                    for (PopinResponse.Div entry : popinResponse.getDivList()) {
                        Log.i(TAG, "DIV_ID :: " + entry.getDiv_id() + " :: " + entry.getText());

                        if (entry.getDiv_id().equalsIgnoreCase("image")) {
                            image = entry.getText();
                        } else if (entry.getDiv_id().equalsIgnoreCase("title")) {
                            title = entry.getText();
                        } else if (entry.getDiv_id().equalsIgnoreCase("description")) {
                            description = entry.getText();
                        } else if (entry.getDiv_id().equalsIgnoreCase("colorButton")) {
                            color_button = entry.getText();
                            // Button color falls back to black and button text color to 'd2cdc8'
                            // when the text is not exactly six hex digits; a null text is kept as
                            // null.
                            if (color_button != null && !color_button.matches("([A-Fa-f0-9]{6})")) {
                                color_button = "000000"; // black by default
                            }
                        } else if (entry.getDiv_id().equalsIgnoreCase("textColorButton")) {
                            text_color_button = entry.getText();
                            if (text_color_button != null && !text_color_button.matches("([A-Fa-f0-9]{6})")) {
                                text_color_button = "d2cdc8";// grey by default
                            }
                        } else if (entry.getDiv_id().equalsIgnoreCase("textButton")) {
                            text_button = entry.getText();
                        } else if (entry.getDiv_id().equalsIgnoreCase("typeRedirect")) {
                            type_redirect = entry.getText();
                        } else if (entry.getDiv_id().equalsIgnoreCase("id")) {
                            recipe_id = entry.getText();
                        } else if (entry.getDiv_id().equalsIgnoreCase("cug")) {
                            cug = entry.getText();
                        } else if (entry.getDiv_id().equalsIgnoreCase("url")) {
                            url = entry.getText();
                        } else if (entry.getDiv_id().equalsIgnoreCase("categoryIdentifier")) {
                            category_id = entry.getText();
                        } else if (entry.getDiv_id().equalsIgnoreCase("target")) {
                            target = entry.getText();
                        } else {
                            Log.e(TAG, "Unknown TAG :: " + entry.getDiv_id());
                        }
                    }
                    // The listener gets twelve values in a fixed order, any of which may be null
                    // when its div was absent.
                    listener.createNShowPopin(image, title, description, color_button, text_color_button, text_button, type_redirect, recipe_id, cug, url, category_id, target);
                } else {
                    Log.e(TAG, "Popin Response == null");
                    // A null popin body leads to doAppRatingStuff instead of a popin.
                    listener.doAppRatingStuff();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed popin request is only logged with its cause; the listener gets no call,
                // unlike the hellobar failure path.
                Log.e(TAG, "FAILURE Popin :: " + error.getCause());
            }
        };

        PopinNHellobarWebService mPopinNHellobarWebService = getPopinNHellobarService();

        // Same choice between the production and the qualification call as for the hellobar.
        if (mPRODMode) {
            mPopinNHellobarWebService.doPopinWS(code,
                    shopId,
                    userId,
                    basketAmount,
                    qtyProduct,
                    applicationType,
                    callback);
        } else {
            mPopinNHellobarWebService.doQLFPopinWS(code,
                    shopId,
                    userId,
                    basketAmount,
                    qtyProduct,
                    applicationType,
                    callback);
        }
    }

    @Override
    public String getHelloBgImgUrl(Context context, String urlImg) {
        // Bands use Android's constants (LOW 120, HIGH 240, XHIGH 320, XXHIGH 480 dpi), each
        // including its lower bound: a 160 or 213 dpi screen takes the 275 size, 400 dpi takes 550
        // and 640 dpi takes 825. The image name is appended after the size path.
        int currentDensity = context.getResources().getDisplayMetrics().densityDpi;

        if (currentDensity >= DisplayMetrics.DENSITY_LOW && currentDensity < DisplayMetrics.DENSITY_HIGH) {
            // => LDPI - MDPI - TVDPI
            return "https://images.example/ProductImage/helloBar275SizeWebp/4/" + urlImg;

        } else if (currentDensity >= DisplayMetrics.DENSITY_HIGH && currentDensity < DisplayMetrics.DENSITY_XHIGH) {
            // => HDPI
            return "https://images.example/ProductImage/helloBar413SizeWebp/4/" + urlImg;

        } else if (currentDensity >= DisplayMetrics.DENSITY_XHIGH && currentDensity < DisplayMetrics.DENSITY_XXHIGH) {
            // => XHDPI
            return "https://images.example/ProductImage/helloBar550SizeWebp/4/" + urlImg;

        } else if (currentDensity >= DisplayMetrics.DENSITY_XXHIGH) {
            // => XXHDPI
            return "https://images.example/ProductImage/helloBar825SizeWebp/4/" + urlImg;

        } else {
            // density below DENSITY_LOW: the url is returned unchanged
        }
        // Reached only for densities below 120 dpi, where urlImg comes back as given.
        return urlImg;
    }

    @Override
    public String getHelloIconUrl(Context context, String urlImg) {
        // Same bands as getHelloBgImgUrl but for square transparent icons of 44, 64, 88 or 132
        // pixels, e.g. 320 dpi gives the 88x88 path.
        int currentDensity = context.getResources().getDisplayMetrics().densityDpi;

        if (currentDensity >= DisplayMetrics.DENSITY_LOW &&
                currentDensity < DisplayMetrics.DENSITY_HIGH) {

            return "https://images.example/ProductImage/helloBar44x44PngTransparentProportion/4/" + urlImg;
        } else if (currentDensity >= DisplayMetrics.DENSITY_HIGH &&
                currentDensity < DisplayMetrics.DENSITY_XHIGH) {

            return "https://images.example/ProductImage/helloBar64x64PngTransparentProportion/4/" + urlImg;
        } else if (currentDensity >= DisplayMetrics.DENSITY_XHIGH &&
                currentDensity < DisplayMetrics.DENSITY_XXHIGH) {

            return "https://images.example/ProductImage/helloBar88x88PngTransparentProportion/4/" + urlImg;
        } else if (currentDensity >= DisplayMetrics.DENSITY_XXHIGH) {

            return "https://images.example/ProductImage/helloBar132x132PngTransparentProportion/4/" + urlImg;
        }
        // Below 120 dpi the icon name comes back unchanged.
        return urlImg;
    }

    @Override
    public String getParameterdUrl(Context context, String urlPrepared, boolean isTab) {
        String applicationType = null;
        // Calendar.MONTH counts from zero, so 1 is added to get 1 to 12 before the code is formed.
        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DAY_OF_MONTH),
                month = c.get(Calendar.MONTH) + 1,
                year = c.get(Calendar.YEAR);

        // User and shop ids come from the current user session and the totals from the cart
        // manager, so both must hold a session and a cart when this runs.
        String userId = mUserManager.getUserSession().getID();
        // code is the product of day, month and year written as a decimal string, e.g. day 10 of
        // month 4 gives 40 times the year.
        String code = String.valueOf(day * month * year);
        String shopId = String.valueOf(mUserManager.getUserSession().getShopID());
        String basketAmount = String.valueOf(mCartManager.getCart().getTotalPrice(context));
        String qtyProduct = String.valueOf(mCartManager.getCart().getTotalElement());

        // versionName stays empty if the package lookup fails, giving 'android_phone_' or
        // 'android_tab_'.
        String versionName = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        // A tablet build whose versionName is X gives 'android_tab_X'; a phone gives
        // 'android_phone_X'.
        applicationType = "android_" + ((isTab) ? "tab" : "phone") + "_" + versionName;

        // The first parameter is joined with '&' when the URL already has a query, else with '?':
        // 'page' becomes 'page?userId=…', and 'page?a=1' becomes 'page?a=1&userId=…'.
        String parameters = ((urlPrepared.contains("?")) ? "&" : "?") +
                "userId=" + userId +
                "&code=" + code +
                "&shopId=" + shopId +
                "&basketAmount=" + basketAmount +
                "&qtyProduct=" + qtyProduct +
                "&applicationType=" + applicationType;
        Log.v(TAG, "parametered URL :: " + urlPrepared + parameters);
        return urlPrepared + parameters;
    }


    @Override
    public String getPopinImageUrl(Context context, String imageUrl, String descriptionPopin, boolean tablet) {
        String prefix = "https://images.example/ProductImage/";
        String ratio = "";
        String fileFormat = "";
        String resolutionName = "";
        // Size depends on the density band, on tablet versus phone, and for phones on whether the
        // popin has a description.
        int currentDensity = context.getResources().getDisplayMetrics().densityDpi;
        Log.i(TAG, "currentDensity :: " + currentDensity);

        if (currentDensity >= DisplayMetrics.DENSITY_LOW && currentDensity < DisplayMetrics.DENSITY_HIGH) {
            // => LDPI - MDPI - TVDPI
            resolutionName += "MDPI ";
            // Tablets always get a square image with 'webp/6/', whatever the description.
            if (tablet) {
                resolutionName += "Tablet";
                ratio = "popin676x676";
                fileFormat = "webp/6/";
            } else {
                resolutionName += "Phone";
                // A phone popin with a null or empty description gets a tall image, e.g. 292x460
                // with 'webp/5/'; with a description it is square, 292x292 with 'webp/6/'.
                if (descriptionPopin == null || descriptionPopin.isEmpty()) {
                    ratio = "popin292x460";
                    fileFormat = "webp/5/";
                } else {
                    ratio = "popin292x292";
                    fileFormat = "webp/6/";
                }
            }
        } else if (currentDensity >= DisplayMetrics.DENSITY_HIGH && currentDensity < DisplayMetrics.DENSITY_XHIGH) {
            // => HDPI
            resolutionName += "HDPI ";
            if (tablet) {
                resolutionName += "Tablet";
                ratio = "popin1014x1014";
                fileFormat = "webp/6/";
            } else {
                resolutionName += "Phone";
                if (descriptionPopin == null || descriptionPopin.isEmpty()) {
                    ratio = "popin438x690";
                    fileFormat = "webp/5/";
                } else {
                    ratio = "popin438x438";
                    fileFormat = "webp/6/";
                }
            }
        } else if (currentDensity >= DisplayMetrics.DENSITY_XHIGH && currentDensity < DisplayMetrics.DENSITY_XXHIGH) {
            // => XHDPI
            resolutionName += "XHDPI ";
            if (tablet) {
                resolutionName += "Tablet";
                // Only the XHDPI tablet band also checks the screen: a smallest width of 720dp or
                // more gets 1352x1352, smaller tablets 876x876.
                if (context.getResources().getConfiguration().smallestScreenWidthDp >= 720) {
                    ratio = "popin1352x1352";
                } else {
                    ratio = "popin876x876";
                }
                fileFormat = "webp/6/";
            } else {
                resolutionName += "Phone";
                if (descriptionPopin == null || descriptionPopin.isEmpty()) {
                    ratio = "popin584x920";
                    fileFormat = "webp/5/";
                } else {
                    ratio = "popin584x584";
                    fileFormat = "webp/6/";
                }
            }
        } else if (currentDensity >= DisplayMetrics.DENSITY_XXHIGH) {
            // => XXHDPI
            resolutionName += "XXHDPI ";
            if (tablet) {
                resolutionName += "Tablet";
                ratio = "popin2028x2028";
                fileFormat = "webp/6/";
            } else {
                resolutionName += "Phone";
                if (descriptionPopin == null || descriptionPopin.isEmpty()) {
                    ratio = "popin876x1380";
                    fileFormat = "webp/5/";
                } else {
                    ratio = "popin876x876";
                    fileFormat = "webp/6/";
                }
            }
        } else {
            // density below DENSITY_LOW: no matching image size
            return "";
        }
        // resolutionName serves only this log line.
        Log.i(TAG, "Resolution :: " + resolutionName);
        // Parts are joined with no separator between ratio and format, e.g. an XHDPI phone with a
        // description gives prefix + 'popin584x584webp/6/' + imageUrl.
        imageUrl = prefix + ratio + fileFormat + imageUrl;

        return imageUrl;
    }

    @Override
    public PopinNHellobarWebService getPopinNHellobarService() {
        // Each call asks the shared adapter for a new proxy of the service interface; both show
        // methods call it once per request.
        return restAdapter.create(PopinNHellobarWebService.class);
    }

    @Override
    public boolean isPopinHellobarRedirectionvalid(String type, String recipeId, String productId, String categoryId) {
        // Only category, product and recipe targets are checked against local data, and each needs
        // its manager to find the item or the result is false. 'url' and 'store' pass with no
        // check. Type matching ignores case.
        if (type.equalsIgnoreCase("category")) {
            if (mShelvesManager.getCategory(categoryId) == null) {
                return false;
            }
        } else if (type.equalsIgnoreCase("product")) {
            // product redirection
            if (mShelvesManager.getProduct(productId, false) == null) {
                return false;
            }
        } else if (type.equalsIgnoreCase("recipe")) {
            // recipe redirection
            if (mRecipeManager.getRecipeById(recipeId) == null) {
                return false;
            }
        } else if (type.equalsIgnoreCase("url")) {
            // go to url
        } else if (type.equalsIgnoreCase("store")) {
            // go to shop location
        } else {
            // Any other type, e.g. 'video', is rejected.
            return false;
        }
        return true;
    }

    /**
     * Callbacks through which the show methods hand results to the view layer; both show methods
     * invoke them from the Retrofit callback, so an implementation gets no call until its request
     * ends.
     */
    public interface PopinNHellobarListener {

        /**
         * called to refresh the Hellobar
         */
        void startAutoRefreshTimer(int delay_in_sec);

        /**
         * called when the Popin web service returned NULL
         */
        void doAppRatingStuff();

        /**
         * Show and setup a HelloBar according to the given parameters
         */
        void createNShowHellobar(String imgUrl, String bgImg, String title, String description,
                                 String bgColor, String textColor, String typeRedirection,
                                 String recipeId, String cug, String redirectionUrl, String categoryId,
                                 String target, String parameters);

        /**
         * Show and setup a Popin according to the given parameters
         */
        void createNShowPopin(String image, String title, String description, String colorButton, String textColorButton,
                              String textButton, String typeRedirection, String recipeId,
                              String cug, String redirectionUrl, String categoryId, String target);

        /**
         * Hide the HelloBar
         */
        void hideHelloBar(boolean trulyHideIt);
    }


}
