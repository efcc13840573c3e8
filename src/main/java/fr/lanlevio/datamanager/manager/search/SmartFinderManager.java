/*
 * Entry points for a smart search: one always yields a product list, the other lets the caller
 * handle a category redirect through SearchProductsActionDelegate.
 */
package fr.lanlevio.datamanager.manager.search;

import androidx.annotation.NonNull;

import com.lanlevio.edrive.utils.ActionDelegate;

import fr.lanlevio.datamanager.manager.search.delegates.SearchProductsActionDelegate;

import java.util.ArrayList;

public interface SmartFinderManager {

    void search(@NonNull String wordToSearch, @NonNull ActionDelegate<ArrayList<Object>> delegate);
    void searchProductsOrGetRedirect(@NonNull String wordToSearch, @NonNull SearchProductsActionDelegate delegate);

}
