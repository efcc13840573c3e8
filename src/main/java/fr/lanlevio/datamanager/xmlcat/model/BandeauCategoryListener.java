/*
 * Callback that receives the Category chosen from the category banner's list.
 */
package fr.lanlevio.datamanager.xmlcat.model;

import com.lanlevio.edrive.manager.shelves.Category;

public interface BandeauCategoryListener {
    void onClickShelve(Category shelve);
}
