/*
 * Cart manager contract adding a separate discover cart that can be put aside, read and merged
 * back.
 */
package fr.lanlevio.datamanager.manager.cart;

import com.lanlevio.edrive.manager.cart.Cart;
import com.lanlevio.edrive.manager.cart.CartManager;

public interface ChronoCartManager extends CartManager {

    void mergeCarts(boolean merge);

    void saveDiscoverCartIfNeeded();

    Cart getDiscoverCart();
}
