/*
 * Runs smart searches by taking a SmartFinderAction from an injected provider on each call and
 * performing it with the word. searchProductsOrGetRedirect hands the caller's delegate to the
 * action unchanged. search wraps the delegate so that a category redirect becomes that category's
 * products, which gives the caller a product list on every success path.
 */
package fr.lanlevio.datamanager.manager.search;

import android.util.Log;

import androidx.annotation.NonNull;

import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.utils.ActionDelegate;

import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.manager.search.actions.SmartFinderAction;
import fr.lanlevio.datamanager.manager.search.delegates.SearchProductsActionDelegate;

import java.util.ArrayList;
import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Provider;

public class SmartFinderManagerImpl implements SmartFinderManager {
    private static final String TAG = SmartFinderManagerImpl.class.getSimpleName() + "(memo)";

    @Inject
    Provider<SmartFinderAction> smartFinderActionProvider;

    @Inject
    ShelvesManager mShelvesManager;

    @Inject()
    public SmartFinderManagerImpl() {
        DIManagerDataManager.getComponent().inject(this);
    }


    @Override
    public void searchProductsOrGetRedirect(@NonNull String wordToSearch, @NonNull SearchProductsActionDelegate delegate) {
        // Each call asks the provider for an action, so no action is held between searches.
        SmartFinderAction action = smartFinderActionProvider.get();
        action.perform(wordToSearch, delegate);
    }

    @Override
    public void search(@NonNull String wordToSearch, @NonNull final ActionDelegate<ArrayList<Object>> delegate) {
        SmartFinderAction action = smartFinderActionProvider.get();
        action.perform(wordToSearch, new SearchProductsActionDelegate() {
            @Override
            public void onCategoryRedirect(String categoryId) {
                // A redirect becomes the category's product list. An empty or null id, or a
                // category without products, is delivered to the caller's delegate as an
                // empty list.
                if(categoryId != null && !categoryId.isEmpty() && mShelvesManager.hasProducts(categoryId)) {
                        Category category = mShelvesManager.getCategory(categoryId);
                        Collection<Object> productsList = mShelvesManager.getProductsByCategory(category);

                        // Copied into an ArrayList because the caller's delegate takes that type.
                        ArrayList<Object> arrayList = new ArrayList<>(productsList);
                        delegate.onSuccess(arrayList);
                } else {
                    delegate.onSuccess(new ArrayList<>());
                }
                // Logged after the delegate has been called, whichever branch ran.
                Log.i(TAG, " : search -> onCategoryRedirect");
            }

            @Override
            public void onError(Exception e) {
                Log.i(TAG, " : search -> onError");
                // Errors pass through unchanged; the wrapper adds only a log line.
                delegate.onError(e);
            }

            @Override
            public void onSuccess(ArrayList<Object> objects) {
                Log.i(TAG, " : search -> onSuccess");
                delegate.onSuccess(objects);
            }
        });
    }
}
