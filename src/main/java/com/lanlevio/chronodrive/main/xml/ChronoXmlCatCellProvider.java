/*
 * Builds product cells and opens catalogue screens for the shared XML catalogue code, through the
 * XmlCatCellProvider interface. The grid and list cells come from the cell builder in the
 * dependency injection component, configured only by the caller's FragmentManager and provenance.
 * The "NEW" cell is built directly as an OldListProductHolder from the managers passed in. Most
 * navigation methods only send a broadcast intent made by an action receiver. Product details
 * instead show a fragment straight away on the given FragmentManager. The class holds no state, so
 * its methods can be called in any order.
 */
package com.lanlevio.chronodrive.main.xml;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.main.MainActionReceiver;
import com.lanlevio.chronodrive.main.news.NewsActionReceiver;
import com.lanlevio.chronodrive.main.product.detail.ProductDetailFragment;
import com.lanlevio.chronodrive.main.product.holder.OldListProductHolder;
import com.lanlevio.chronodrive.main.promo.PromosActionReceiver;
import com.lanlevio.chronodrive.main.shelve.ShelvesActionReceiver;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.viewholder.holder.Holder;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.xmlcat.XmlCatCellProvider;

import java.util.ArrayList;

public class ChronoXmlCatCellProvider implements XmlCatCellProvider {

    @Override
    public Holder<Product> createGridCell(FragmentManager fm, ProvenanceManager.Provenance provenance) {
        // A new builder is fetched on each call, so each cell is built independently. Grid and
        // list cells differ only in the gridCell or listCell step.
        return DIManagerChronoDrive.getComponent().getCellBuilderProvider()
                .get(fm, null)
                .gridCell()
                .provenance(provenance)
                .build();
    }

    @Override
    public Holder<Product> createListCell(FragmentManager fm, ProvenanceManager.Provenance provenance) {
        return DIManagerChronoDrive.getComponent().getCellBuilderProvider()
                .get(fm, null)
                .listCell()
                .provenance(provenance)
                .build();
    }

    @Override
    public Holder<Product> createNEWCell(CartManager cartManager, LvdManager lvdManager, ShelvesManager shelvesManager, ProvenanceManager provenanceManager, UserManager userManager) {
        // The managers are passed in the constructor's own order, which differs from this method's
        // parameter order: lvdManager goes fifth, after userManager. The flags are positional, so
        // keep their order when changing the call.
        return new OldListProductHolder(cartManager, shelvesManager, provenanceManager, userManager, lvdManager, null, false, false, false, false, false, false, true);
    }

    @Override
    public void openFavorite(Context context) {
        // sendBroadcast only queues the intent and returns. The screen opens only if a registered
        // receiver handles that action, so nothing here confirms that navigation happened.
        context.sendBroadcast(MainActionReceiver.openFavoritesContainer());
    }

    @Override
    public void openNewProduct(Context context) {
        context.sendBroadcast(NewsActionReceiver.openNews());
    }

    @Override
    public void openProductDetails(FragmentManager fm, ShelvesManager shelvesManager, ProvenanceManager.Provenance provenance, Product product) {
        // This is the only method here that opens a screen directly rather than by broadcast, so
        // it needs a FragmentManager that can still commit transactions.
        ProductDetailFragment.show(product, fm, shelvesManager, provenance, null, false, false);
    }

    @Override
    public void openProducts(Context context, ProvenanceManager.Provenance provenance, ArrayList<Product> products) {
        // The product list and provenance travel inside the intent, so the list contents must fit
        // what the intent extras can carry.
        context.sendBroadcast(ShelvesActionReceiver.openProductList(products, provenance));
    }

    @Override
    public void openPromo(Context context) {
        context.sendBroadcast(PromosActionReceiver.openPromos());
    }

    @Override
    public void openShelve(Context context, ProvenanceManager.Provenance provenance, Category category) {
        context.sendBroadcast(ShelvesActionReceiver.openCategory(category, provenance));
    }

    @Override
    public void openShelveLevel3(Context context, Category category) {
        // Unlike openShelve, this goes through MainActionReceiver and carries no provenance.
        context.sendBroadcast(MainActionReceiver.openShelvesWithCateg(category));
    }
}
