/*
 * Reports product and recipe views to the Google App Indexing API, each as an app link built from
 * the package name and a small JSON value naming the item. A visit call connects the shared client
 * and records a view. The matching end call rebuilds the identical URI, records the view end and
 * disconnects, so every visit needs its end call to free the client for the next one.
 */
package fr.lanlevio.datamanager.manager.appindexing;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.AppIndexApi;
import com.google.android.gms.common.api.GoogleApiClient;
import com.lanlevio.edrive.manager.recipes.model.Recipe;
import com.lanlevio.edrive.manager.shelves.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * One client is shared by all visits, so only one visit is open at a time. A visit starts only
 * while the client is disconnected, and an end runs only while it is connected or connecting.
 */
public class AppIndexingManagerImpl implements AppIndexingManager {
    private static final Uri WEB_PRODUCT_URL = Uri.parse("");
    private static final Uri WEB_RECIPE_URL = Uri.parse("");
    /**
     * Built once per manager; its connection state gates every visit and end call.
     */
    private GoogleApiClient mGoogleApiClient;

    public AppIndexingManagerImpl(Context context) {
        mGoogleApiClient = new GoogleApiClient.Builder(context).addApi(AppIndex.APP_INDEX_API).build();
    }

    @Override
    public void productVisit(Activity activity, Product product, View view) {
        // Nothing happens if any argument is null or the client already reports connected, so a
        // second visit before the first one's end is dropped without notice.
        if (activity != null && !mGoogleApiClient.isConnected() && product != null && view != null) {
            mGoogleApiClient.connect();
            String productTitle = product.getName();
            String productValue = String.format("{\"type\":\"product\",\"value\":{\"cug\":\"%s\"}}", product.getIdentifier());
            Uri productURI = Uri.parse("android-app://" + activity.getApplicationInfo().packageName + "/chronodrive/" + productValue + "/");
            AppIndexApi.AppIndexingLink appLink = new AppIndexApi.AppIndexingLink(productURI, view);

            List<AppIndexApi.AppIndexingLink> appLinks = new ArrayList<AppIndexApi.AppIndexingLink>();
            appLinks.add(appLink);

            AppIndex.AppIndexApi.view(mGoogleApiClient, activity, productURI, productTitle, WEB_PRODUCT_URL, appLinks);
        }
    }

    @Override
    public void productVisitEnd(Activity activity, Product product) {
        if (activity != null && (mGoogleApiClient.isConnected() || mGoogleApiClient.isConnecting()) && product != null) {
            // This must match the URI from productVisit exactly for viewEnd to pair with the view,
            // so a format change has to be made in both places. No view is needed here.
            String productValue = String.format("{\"type\":\"product\",\"value\":{\"cug\":\"%s\"}}", product.getIdentifier());
            Uri productURI = Uri.parse("android-app://" + activity.getApplicationInfo().packageName + "/chronodrive/" + productValue + "/");
            AppIndex.AppIndexApi.viewEnd(mGoogleApiClient, activity, productURI);
            // Because the client is shared, this disconnect closes whichever visit is open,
            // product or recipe.
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void recipeVisit(Activity activity, Recipe recipe, View view) {
        if (activity != null && !mGoogleApiClient.isConnected() && recipe != null && view != null) {

            mGoogleApiClient.connect();
            String recipeTitle = recipe.getTitre();
            // Recipes use an id key instead of cug. For example, id 42 gives
            // {"type":"recipe","value":{"id":"42"}}.
            String recipeValue = String.format("{\"type\":\"recipe\",\"value\":{\"id\":\"%s\"}}", recipe.getId());
            Uri recipeURI = Uri.parse("android-app://" + activity.getApplicationInfo().packageName + "/chronodrive/" + recipeValue + "/");
            AppIndexApi.AppIndexingLink appLink = new AppIndexApi.AppIndexingLink(recipeURI, view);

            List<AppIndexApi.AppIndexingLink> appLinks = new ArrayList<AppIndexApi.AppIndexingLink>();
            appLinks.add(appLink);

            AppIndex.AppIndexApi.view(mGoogleApiClient, activity, recipeURI, recipeTitle, WEB_RECIPE_URL, appLinks);
        }
    }

    @Override
    public void recipeVisitEnd(Activity activity, Recipe recipe) {
        // A client that is still connecting is accepted, so an end that quickly follows its visit
        // is still reported and the client still disconnected.
        if (activity != null && (mGoogleApiClient.isConnected() || mGoogleApiClient.isConnecting()) && recipe != null) {
            String recipeValue = String.format("{\"type\":\"recipe\",\"value\":{\"id\":\"%s\"}}", recipe.getId());
            Uri recipeURI = Uri.parse("android-app://" + activity.getApplicationInfo().packageName + "/chronodrive/" + recipeValue + "/");
            AppIndex.AppIndexApi.viewEnd(mGoogleApiClient, activity, recipeURI);
            mGoogleApiClient.disconnect();
        }
    }
}
