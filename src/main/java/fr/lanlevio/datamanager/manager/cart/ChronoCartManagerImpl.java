/*
 * Keeps a discover cart beside the regular cart: saveDiscoverCartIfNeeded moves a non-empty cart
 * aside, and mergeCarts later adds it into the cart or restores it, then drops it.
 */
package fr.lanlevio.datamanager.manager.cart;

import com.lanlevio.edrive.manager.cart.Cart;
import com.lanlevio.edrive.manager.cart.CartElement;
import com.lanlevio.edrive.manager.cart.CartManagerImpl;

public class ChronoCartManagerImpl extends CartManagerImpl implements ChronoCartManager {

    protected Cart discoverCart;

    public ChronoCartManagerImpl() {
        super();
    }

    @Override
    public Cart getDiscoverCart() {
        return discoverCart;
    }

    @Override
    public void mergeCarts(boolean merge) {
        Cart cart;
        if (merge) {
            cart = getCart();
            for (CartElement element : discoverCart.getContent()) {
                cart.addProduct(element.getProduct(), element.getQuantity());
            }
            saveCartLocalAndRemote(cart);
        } else if (discoverCart.getContent().size() > 0) {
            // Reached only when merge is false and the discover cart has items; an empty one is
            // not saved.
            cart = discoverCart;
            saveCartLocalAndRemote(cart);
        }
        discoverCart = null;
    }

    @Override
    public void saveDiscoverCartIfNeeded() {
        Cart cart = getCart();
        if (cart != null && cart.getContent() != null && !cart.getContent().isEmpty()) {
            //Init DISCOVER Cart
            discoverCart = currentCart;
            cleanLocal();
        }
    }
}
