/*
 * Lets the host app supply product cells and navigation actions, so the caller builds views and
 * opens screens through this contract instead of concrete app classes. Cell factories return
 * Holder<Product>, and the open methods start a screen either from a Context or through a
 * FragmentManager.
 */
package fr.lanlevio.datamanager.xmlcat;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.viewholder.holder.Holder;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;

import java.util.ArrayList;

/**
 * Interface used by the XmlCat band to handle actions and create specific cells
 */
public interface XmlCatCellProvider {

    /**
     * The grid and list variants take the same arguments, so a caller switches layout by choosing
     * which method to call.
     */
    Holder<Product> createGridCell(FragmentManager fragmentManager, ProvenanceManager.Provenance provenance);

    Holder<Product> createListCell(FragmentManager fragmentManager, ProvenanceManager.Provenance provenance);

    /**
     * Unlike the other two cell factories, this one receives the managers directly instead of a
     * fragment manager and a provenance.
     */
    Holder<Product> createNEWCell(CartManager cartManager,
                                  LvdManager lvdImporter,
                                  ShelvesManager shelvesImporter,
                                  ProvenanceManager provenanceImporter,
                                  UserManager userManager);

    /**
     * Opens a screen for the given product list, tagged with the provenance passed in.
     */
    void openProducts(Context context, ProvenanceManager.Provenance provenance, ArrayList<Product> productsList);

    void openShelve(Context context, ProvenanceManager.Provenance provenance, Category category);

    /**
     * Unlike openShelve, this takes no provenance.
     */
    void openShelveLevel3(Context context, Category category);

    /**
     * The only open method that works through a FragmentManager instead of a Context.
     */
    void openProductDetails(FragmentManager fragmentManager, ShelvesManager shelvesManager, ProvenanceManager.Provenance provenance, Product product);

    /**
     * The promo, new-product and favourite screens take only a Context, with no provenance or
     * data.
     */
    void openPromo(Context context);

    void openNewProduct(Context context);

    void openFavorite(Context context);
}
