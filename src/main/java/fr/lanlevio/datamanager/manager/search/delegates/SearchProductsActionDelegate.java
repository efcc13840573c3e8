/*
 * Callback contract for a product search: results arrive through onSuccess, a category redirection
 * through onCategoryRedirect with its target, and failures through onError.
 */
package fr.lanlevio.datamanager.manager.search.delegates;

import com.lanlevio.edrive.utils.ActionDelegate;

import java.util.ArrayList;

public interface SearchProductsActionDelegate extends ActionDelegate<ArrayList<Object>> {

    @Override
    void onSuccess(ArrayList<Object> searchResults);
    void onCategoryRedirect(String categDest);

    @Override
    void onError(Exception exception);
}
