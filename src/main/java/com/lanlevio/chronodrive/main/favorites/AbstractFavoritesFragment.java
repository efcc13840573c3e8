/*
 * Base for the favorites screens. It loads two data sets: the products from TopCartManager and the
 * shopping lists from ListsManager. Each has its own one-shot loader, and the results are kept in
 * ParcelableArrayListManager. When the fragment is rebuilt from saved state, the lists are taken
 * from that manager instead of being loaded again. Subclasses read the protected lists and loading
 * flags, and set a listener field to be told when each load has finished.
 */
package com.lanlevio.chronodrive.main.favorites;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.lanlevio.chronodrive.BaseActivity;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.loader.SimpleAsyncTaskLoader;
import com.lanlevio.edrive.manager.lists.ListsManager;
import com.lanlevio.edrive.manager.lists.ShoppingList;
import com.lanlevio.edrive.manager.topcart.TopCartManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Declare all "utils" functions for Favorites list
 */

public abstract class AbstractFavoritesFragment extends BaseFragment {

    /**
     * The two loader ids must stay distinct, because each list is started and destroyed by its id
     * in this fragment's LoaderManager.
     */
    private static final int LOADER_LISTS_FAVORITES_ID = 47;
    private static final int LOADER_PRODUCTS_FAVORITES_ID = 46;

    public final static String TAG = "AbstractFavoritesFragment";

    private final static String STATE_FAVORITE_LIST = "STATE_FAVORITE_LIST";
    private final static String STATE_SHOPPING_LIST_LIST = "STATE_SHOPPING_LIST_LIST";

    /**
     * Each instance has its own callback objects, which write straight into this fragment's
     * fields.
     */
    private final ProductListLoaderCallback productListLoaderCallback = new ProductListLoaderCallback();
    private final ShoppingListLoaderCallback shoppingListLoaderCallback = new ShoppingListLoaderCallback();

    @Inject
    TopCartManager topCartManager;

    @Inject
    ListsManager listsManager;

    @Inject
    ParcelableArrayListManager parcelableArrayListManager;

    /**
     * Subclasses set these listeners; if one is null, no notification is sent for that list.
     */
    protected ListLoaderListener shoppingListsLoaderListener;
    protected ListLoaderListener favoritesProductsLoaderListener;

    /**
     * A null list means "not loaded yet"; onCreate starts the matching loader only while the list
     * is still null.
     */
    protected ArrayList<ShoppingList> shoppingListList = null;
    protected ArrayList<Object> favoritesProductsList = null;
    /**
     * Each flag is set when its load starts and cleared in onLoadFinished, after the list has been
     * stored.
     */
    protected boolean isLoadingShoppingList = false;
    protected boolean isLoadingFavoritesProductsList = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DIManagerChronoDrive.getComponent().inject(this);

        // Cached lists are reused only on a restore; a fresh creation leaves both lists null, so
        // both loaders start.
        if (savedInstanceState != null) {
            if (parcelableArrayListManager.getFavoriteProductsList() != null) {
                favoritesProductsList = parcelableArrayListManager.getFavoriteProductsList();
            }
            if (parcelableArrayListManager.getShoppingListsList() != null) {
                shoppingListList = parcelableArrayListManager.getShoppingListsList();
            }
        }

        if (shoppingListList == null) {
            // initLoader creates the loader with this id or reconnects to one that is still
            // running.
            getLoaderManager().initLoader(LOADER_LISTS_FAVORITES_ID, null, shoppingListLoaderCallback);
        }
        if (favoritesProductsList == null) {
            getLoaderManager().initLoader(LOADER_PRODUCTS_FAVORITES_ID, null, productListLoaderCallback);
        }
    }

    @Override
    public void onResume() {
        // The action bar title is set on every resume, so it is shown again when coming back from
        // another screen.
        super.onResume();
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.navigation_tv_my_purchases);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The lists go to the shared manager, not into outState; a null list stored here gives a
        // reload on the next restore.
        parcelableArrayListManager.setFavoriteProductsList(favoritesProductsList);
        parcelableArrayListManager.setShoppingListsList(shoppingListList);
    }

    /**
     * Interface to exectute action after loading data
     */
    protected interface ListLoaderListener {
        /**
         * Called from onLoadFinished, after the list field and the manager cache have both been
         * updated.
         */
        void onLoadingFinished();
    }

    /**
     * Loader for products
     */
    private class ProductListLoaderCallback implements LoaderManager.LoaderCallbacks<List<Object>> {

        @Override
        public Loader<List<Object>> onCreateLoader(int id, Bundle args) {
            return new SimpleAsyncTaskLoader<List<Object>>(getActivity()) {
                @Override
                public List<Object> loadInBackground() {
                    // Set when the load body starts, so the flag is still false between initLoader
                    // and this point.
                    isLoadingFavoritesProductsList = true;
                    // The products are copied into a new list that the loader hands on as its
                    // result.
                    return new ArrayList<>(topCartManager.getProducts());
                }
            };
        }

        @Override
        public void onLoadFinished(Loader<List<Object>> loader, List<Object> list) {
            // The loader is destroyed after its first result, so the result is handled once, and a
            // later initLoader with this id starts a new load.
            getLoaderManager().destroyLoader(LOADER_PRODUCTS_FAVORITES_ID);
            // The result is copied into an ArrayList to match the field type; a null result would
            // throw here.
            favoritesProductsList = new ArrayList<>(list);
            // Keeps the manager cache the same as the field, even before onSaveInstanceState runs.
            parcelableArrayListManager.setFavoriteProductsList(favoritesProductsList);
            isLoadingFavoritesProductsList = false;
            if (favoritesProductsLoaderListener != null) {
                favoritesProductsLoaderListener.onLoadingFinished();
            }
        }

        @Override
        public void onLoaderReset(Loader<List<Object>> loader) {
        }
    }

    /**
     * Loader for shopping lists
     */
    private class ShoppingListLoaderCallback implements LoaderManager.LoaderCallbacks<List<ShoppingList>> {

        @Override
        public Loader<List<ShoppingList>> onCreateLoader(int id, Bundle args) {
            return new SimpleAsyncTaskLoader<List<ShoppingList>>(getActivity()) {
                @Override
                public List<ShoppingList> loadInBackground() {
                    isLoadingShoppingList = true;
                    // The lists are returned in the order set by ListsManager, and that order is
                    // kept when they are copied below.
                    return listsManager.getListsOrderedByOrder();
                }
            };
        }

        @Override
        public void onLoadFinished(Loader<List<ShoppingList>> loader, List<ShoppingList> list) {
            // Same one-shot handling as the products loader, using the shopping-lists id.
            getLoaderManager().destroyLoader(LOADER_LISTS_FAVORITES_ID);
            shoppingListList = new ArrayList<>(list);
            parcelableArrayListManager.setShoppingListsList(shoppingListList);
            isLoadingShoppingList = false;
            if (shoppingListsLoaderListener != null) {
                shoppingListsLoaderListener.onLoadingFinished();
            }
        }

        @Override
        public void onLoaderReset(Loader<List<ShoppingList>> loader) {

        }
    }
}
