/*
 * Asks a web service whether a user is in drive mode for a shop and reports the outcome through an
 * InDriveListener. The constructor builds one RestAdapter. Its endpoint comes from a saved
 * preference or the app's BuildConfig environment, and its interceptor adds a Basic Authorization
 * header to each request. doInDriveModeWSCall wraps the listener in a Retrofit callback. On
 * success, the user session and the response data decide between showing the in-drive menu and the
 * popin and banner callbacks.
 */
package fr.lanlevio.datamanager.manager.indrivemode;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.lanlevio.edrive.manager.user.UserManager;

import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.manager.indrivemode.responses.InDriveModeResponse;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class InDriveModeManagerImpl implements InDriveModeManager {

    public static final String TAG = "InDriveModeManagerImpl";
    @Inject
    UserManager mUserManager;

    /**
     * Each outcome makes either the doShowInDriveMenu call alone, or doPopinNHellobarStuff
     * followed by doOpenBarBannierStuff.
     */
    public interface InDriveListener {
        void doShowInDriveMenu(InDriveModeResponse inDriveResponse);

        void doPopinNHellobarStuff();

        void doOpenBarBannierStuff();
    }

    private RestAdapter restAdapter;

    @Inject
    public InDriveModeManagerImpl(Context context) {


        DIManagerDataManager.getComponent().inject(this);

        boolean isProdEnv = false;

        // The environment counts as production only when BuildConfig.ENVIRONMENT exists and its
        // text equals PROD, ignoring case. A missing class or field gives null, which selects the
        // non-production endpoint.
        if (getBuildConfigValue(context, "ENVIRONMENT") != null &&
                getBuildConfigValue(context, "ENVIRONMENT").toString().equalsIgnoreCase("PROD")) {
            isProdEnv = true;
        }
        Log.i(TAG, "App's BuilConfig.ENVIRONMENT :: " + getBuildConfigValue(context, "ENVIRONMENT"));
        Log.i(TAG, "isProdEnv :: " + isProdEnv);

        // A server URL in the PREFS_WS setting (the one that points the configuration at a server) serves it too.
        String server = android.preference.PreferenceManager.getDefaultSharedPreferences(context).getString("PREFS_WS", "");
        // A saved PREFS_WS value containing :// takes precedence over both built-in endpoints; an
        // absent preference fails that test.
        restAdapter = new RestAdapter.Builder()
                .setEndpoint(server.contains("://") ? server : isProdEnv ? "https://api.example/" : "https://api-qlf.example/")
                .setRequestInterceptor(new RequestInterceptor() {

                    @Override
                    public void intercept(RequestInterceptor.RequestFacade request) {
                        String base64EncodedCredentials = "";
                        try {
                            base64EncodedCredentials = Base64.encodeToString("USERNAME:PASSWORD".getBytes("UTF-8"), Base64.NO_WRAP);
                        } catch (UnsupportedEncodingException e) {
                            Log.e(TAG, "" + e.getMessage(), e);
                        }
                        request.addHeader("Authorization", "Basic " + base64EncodedCredentials);
                    }
                })
                .build();
    }

    /**
     * Reads a public static field of the app's BuildConfig class by reflection, locating the class
     * by the context's package name. Returns null if the class or field is missing or the field is
     * inaccessible.
     */
    public static Object getBuildConfigValue(Context context, String fieldName) {
        try {
            Class<?> clazz = Class.forName(context.getPackageName() + ".BuildConfig");
            Field field = clazz.getField(fieldName);
            return field.get(null);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }

        return null;
    }


    @Override
    public void doInDriveModeWSCall(final InDriveListener listener, String userId, String shopId) {

        Callback<InDriveModeResponse> callback = new Callback<InDriveModeResponse>() {

            @Override
            public void success(InDriveModeResponse inDriveResponse, Response response) {

                // A null body or null data only logs; no listener method is called.
                if (inDriveResponse != null) {

                    if (inDriveResponse.getData() != null) {
                        Log.i(TAG, "Response inDrive :: " + inDriveResponse.getResult());
                        Log.i(TAG, "Response inDrive :: " + inDriveResponse.getData());

                        // The menu needs both a logged-in session and isInDrive equal to 1; any
                        // other case takes the else branch.
                        if (mUserManager.getUserSession().isLogged()
                                && (inDriveResponse.getData().getIsInDrive() == 1)
                                ) {

                            try {
                                final long currentTimeMillis = System.currentTimeMillis();
                                // EndDate is read as epoch milliseconds. An end 150000 ms from now
                                // sets a timer period of 150000 and logs 2 minutes. A null or
                                // non-numeric EndDate is caught below, leaving the period unset,
                                // but the menu is still shown.
                                final long endInDrivetimeMillis = Long.parseLong(inDriveResponse.getData().getEndDate());
                                long calculateDiffMillis = endInDrivetimeMillis - currentTimeMillis;
                                inDriveResponse.setTimerPeriod(calculateDiffMillis);

                                long minutesForTest = (calculateDiffMillis) / (60 * 1000);
                                Log.i(TAG, "MINUTES 4 inDrive timer :: " + minutesForTest);
                            } catch (Exception e) {
                                Log.e(TAG, "Error converting EndDate");
                            }


                            listener.doShowInDriveMenu(inDriveResponse);

                        } else {
                            listener.doPopinNHellobarStuff();
                            listener.doOpenBarBannierStuff();
                        }
                    } else {
                        Log.e(TAG, "inDriveResponse.getData() == null");
                    }
                } else {
                    Log.e(TAG, "InDriveMode Response == null");
                }

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // A failure triggers the same two callbacks as the not-in-drive case.
                Log.e(TAG, "FAILURE InDriveMode :: " + retrofitError.getCause());
                listener.doPopinNHellobarStuff();
                listener.doOpenBarBannierStuff();
            }

        };

        // Returns at once; the result arrives later through the callback.
        getInDriveModeWebService().doInDriveModeWSCall(userId, shopId, callback);
    }


    @Override
    public InDriveModeWebService getInDriveModeWebService() {
        // Each call creates a new service proxy from the shared adapter.
        return restAdapter.create(InDriveModeWebService.class);
    }

}
