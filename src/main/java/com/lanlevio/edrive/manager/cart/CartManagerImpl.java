/*
 * Keeps the shopping cart in memory, in the local CartDao store and in step with a remote cart
 * reached through injected action objects. getCart builds the in-memory cart once from the DAO and
 * the shelves and hands out a new Cart object on each call; saveCartLocal,
 * decrementQuantityOrRemove and cleanLocal replace or drop that cached cart. Synchronisation runs
 * as a chain of ActionDelegate callbacks: an optional SendCartAction, then
 * CheckoutGetCartDelegate, which fetches the remote content through GetCartDelegate, then
 * CheckoutSendCartDelegate, which stores the remote cart locally and reports how it differs from
 * the local one. The cartSync flag lets checkout skip the send step once a fetch has started, and
 * quantityMax remembers per-product maximum quantities across rebuilds of the cart.
 */
package com.lanlevio.edrive.manager.cart;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.lanlevio.edrive.broadcast.BroadcastAction;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.manager.cart.actions.AddProductsAction;
import com.lanlevio.edrive.manager.cart.actions.EmptyCartAction;
import com.lanlevio.edrive.manager.cart.actions.GetCartAction;
import com.lanlevio.edrive.manager.cart.actions.SendCartAction;
import com.lanlevio.edrive.manager.cart.delegate.AddProductsDelegate;
import com.lanlevio.edrive.manager.cart.sql.CartDao;
import com.lanlevio.edrive.manager.orders.OrderProduct;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.utils.ActionDelegate;
import com.lanlevio.edrive.utils.NullDelegate;
import com.lanlevio.edrive.utils.ParcelableDeltaPair;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

public class CartManagerImpl implements CartManager {

    @Inject
    protected Context context;

    @Inject
    protected CartDao cartDao;

    @Inject
    protected Provider<Cart> newCartProvider;

    @Inject
    protected ShelvesManager shelvesManager;

    @Inject
    protected Provider<GetCartAction> getCartProvider;

    @Inject
    protected Provider<AddProductsAction> addProductProvider;

    @Inject
    protected Provider<EmptyCartAction> emptyCartProvider;

    @Inject
    protected Provider<SendCartAction> sendCartActionProvider;
    @Inject
    protected Provider<AddProductsDelegate> addProductsDelegateProvider;

    /**
     * Cached cart built lazily by getCart; null means the next getCart reloads it from cartDao.
     */
    protected Cart currentCart;

    /**
     * Set true when the fetch step of the sync chain starts, so checkout then skips sending the
     * local cart; reset by setCartSync and by a failed clean or cleanRemote.
     */
    protected boolean cartSync = false;

    /**
     * Maximum quantity per product identifier, filled by saveCartLocal and applied to elements
     * built by getCart and the conversion methods; cleared when an empty cart is saved through
     * saveCartLocalAndRemote.
     */
    protected Map<String, Integer> quantityMax = new HashMap<>();

    public CartManagerImpl() {
        // Fields are injected inside the constructor, so they are set before any other method
        // runs.
        DIManagerEDrive.getComponent().inject(this);
    }

    /**
     * Gives one CartDelta(local element, remote element) per product whose elements differ,
     * treating a product missing on one side as a zero-quantity element; matching relies on
     * Product hashing and difference on CartElement.equals. Example: local {A:2, B:1} and remote
     * {A:3, C:1} give (A:2, A:3), (B:1, B:0) and (C:0, C:1).
     */
    protected Collection<CartDelta> compare(final Cart local, final Cart remote) {
        Collection<CartDelta> deltas = new ArrayList<>();
        Map<Product, CartElement> existing = new HashMap<>();
        for (CartElement elem : remote.getContent()) {
            existing.put(elem.getProduct(), elem);
        }
        for (CartElement elem : local.getContent()) {
            // Removing each matched product leaves only the remote-only products in the map for
            // the final loop.
            CartElement other = existing.remove(elem.getProduct());
            if (other == null) other = new CartElement(elem.getProduct(), 0);
            if (!elem.equals(other)) {
                deltas.add(new CartDelta(elem, other));
            }
        }
        for (CartElement elem : existing.values()) {
            deltas.add(new CartDelta(new CartElement(elem.getProduct(), 0), elem ));
        }
        return deltas;
    }

    /**
     * Last link of the sync chain: receives the fetched remote cart, makes it the local cart, and
     * passes the local-versus-remote differences to the caller's delegate, which may be null.
     */
    protected class CheckoutSendCartDelegate implements ActionDelegate<Cart> {
        protected final Cart localCart;
        protected final ActionDelegate<Collection<CartDelta>> next;

        protected CheckoutSendCartDelegate(Cart localCart, ActionDelegate<Collection<CartDelta>> next) {
            this.localCart = localCart;
            this.next = next;
        }

        @Override
        public void onError(Exception e) {
            if (null != next) next.onError(e);
        }

        @Override
        public void onSuccess(final Cart remoteCart) {
            // Saving comes first, so when next runs the remote cart is already the current one;
            // localCart still holds the snapshot taken before the chain started.
            CartManagerImpl.this.saveCartLocal(remoteCart);
            if (null != next) next.onSuccess(compare(localCart, remoteCart));
        }
    }

    /**
     * Turns the remote content, a map from product identifier to quantity, into a Cart of shelf
     * products and forwards it to the next delegate.
     */
    protected class GetCartDelegate implements ActionDelegate<Map<String, Integer>> {
        protected final ActionDelegate<Cart> next;

        protected GetCartDelegate(final ActionDelegate<Cart> next) {
            this.next = next;
        }

        @Override
        public void onError(Exception e) {
            next.onError(e);
        }

        @Override
        public void onSuccess(final Map<String, Integer> remoteCartContent) {
            Cart remoteCart = newCartProvider.get();
            // Only products the shelves return for the remote identifiers can reach the remote
            // cart.
            List<Product> productsOnLine = shelvesManager.getProductsOrdered(new LinkedList<>(remoteCartContent.keySet()));
            addProductsNonEmptyQuantity(remoteCart, productsOnLine, remoteCartContent);
            next.onSuccess(remoteCart);
        }
    }

    /**
     * Middle link of the sync chain: runs after the local cart was sent, or is called directly
     * with null to skip sending, then marks the cart synchronised and fetches the remote content.
     */
    protected class CheckoutGetCartDelegate implements ActionDelegate<Void> {
        protected final ActionDelegate<Cart> next;

        public CheckoutGetCartDelegate(ActionDelegate<Cart> next) {
            this.next = next;
        }

        @Override
        public void onError(Exception e) {
            next.onError(e);
        }

        @Override
        public void onSuccess(Void updatedCart) {
            // The flag is set before the fetch, so a later checkout skips the send step even if
            // this fetch fails.
            CartManagerImpl.this.cartSync = true;
            GetCartAction action = getCartProvider.get();
            final CartManagerImpl manager = CartManagerImpl.this;
            ActionDelegate<Cart> delegate = next;
            action.perform(new GetCartDelegate(delegate));
        }

    }

    /**
     * Adds to the cart every product whose remote quantity is greater than zero.
     * @param cart The cart to fill
     * @param productsOnLine The products to add
     * @param remoteCartContent The remote quantities, by product identifier
     */
    private void addProductsNonEmptyQuantity(Cart cart, List<Product> productsOnLine, Map<String, Integer> remoteCartContent) {
        for (final Product product : productsOnLine) {
            // Unboxing requires each product's identifier to be a key of remoteCartContent; zero
            // and negative quantities are skipped.
            final int quantity = remoteCartContent.get(product.getIdentifier());
            if (quantity > 0) cart.addProduct(product, quantity);
        }
    }

    @Override
    public void doSaveRemises(int montantRemises, int montantCagnotages) {
        cartDao.doSaveRemises(montantRemises, montantCagnotages);
    }

    @Override
    public Cart getCart() {
        // Products that are out of stock or not available in store are left out of the cached cart
        // even though cartDao.getContent listed them.
        if (currentCart == null) {
            Cart cart = newCartProvider.get();
            Map<String, Integer> content = cartDao.getContent();
            List<Product> products =
                (List<Product>) (List) shelvesManager.getProducts(new ArrayList<>(content.keySet()));
            for (final Product product : products) {
                boolean isAvailableInStore = product.isAvailableInStore();
                if (!shelvesManager.isStockOut(product) && isAvailableInStore) {
                    cart.addProduct(product, content.get(product.getIdentifier()));
                    // Maximum quantities remembered by saveCartLocal are put back onto the rebuilt
                    // elements.
                    if (quantityMax.containsKey(product.getIdentifier())) {
                      cart.getElement(product.getIdentifier())
                          .setMaxQuantity(quantityMax.get(product.getIdentifier()));
                    }
                }
            }
            currentCart = cart;
        }
        // Each call returns a new Cart object from the provider, filled through setCart from the
        // cached cart.
        Cart cart = newCartProvider.get();
        cart.setCart(currentCart);
        return cart;
    }

    @Override
    public CartElement getCartElement(Cart cart, Product product) {
        CartElement element = cart.getElement(product.getIdentifier());
        // For a product not in the cart, this returns a zero-quantity element built against
        // the cart passed in.
        return element == null ? convertToCartElement(cart, product) : element;
    }

    /**
     * Positive quantities go through incrementOrAdd, negative ones through decrementOrRemove;
     * returns the resulting quantity, or 0 for a zero quantity. Example: an element at 3 with
     * quantity -1 returns 2; with -3 it is removed and 0 is returned.
     */
    @Override
    public int applyQuantity(Cart cart, Product product, int quantity) {
        if (quantity > 0) return incrementOrAdd(cart, product, quantity);
        if (quantity < 0) return decrementOrRemove(cart, product.getIdentifier(), quantity);
        return 0;
    }

    /**
     * True when the new total stays within the element's maximum, or whenever the product is not
     * yet in the cart. Example: quantity 3, maximum 5: adding 2 gives 5 <= 5, true; adding 3 gives
     * 6, false.
     */
    @Override
    public boolean canBeIncreased(Cart cart, Product product, int quantity) {
        final CartElement cartElement = getCartElement(cart, product);
        return cartElement.getQuantity() + quantity <= cartElement.getMaxQuantity()
            || cartElement.getQuantity() == 0;
    }

    /**
     * A product not in the cart returns 0; a result below zero leaves the element as it is and is
     * still returned.
     */
    private int decrementOrRemove(Cart cart, String id, int quantity) {
        int result = 0;
        CartElement element = cart.getElement(id);
        if (element != null) {
            result = element.getQuantity() + quantity;
            if (result == 0) cart.removeProduct(element.getProduct());
            else if (result >= 1) {
                element.setQuantity(result);
                cart.addProduct(element);
            }
        }
        return result;
    }

    /**
     * Missing products get a zero-quantity element through getCartElement, so one path both adds
     * new products and increments existing ones; returns the new quantity.
     */
    private int incrementOrAdd(Cart cart, Product product, int quantity) {
        CartElement element = getCartElement(cart, product);
        if (element != null) {
            element.setQuantity(element.getQuantity() + quantity);
            cart.addProduct(element);
        }
        return element.getQuantity();
    }

    /**
     * Returns the cart's own element, or a new zero-quantity element that is not added to the cart
     * and carries any remembered maximum quantity.
     */
    protected CartElement convertToCartElement(Cart cart, Product product) {
        CartElement element = cart.getElement(product.getIdentifier());
        if (element == null) {
            element = new CartElement(product, 0);
            if (quantityMax.containsKey(product.getIdentifier())) {
                element.setMaxQuantity(quantityMax.get(product.getIdentifier()));
            }
        }
        return element;
    }

    @Override
    @Nullable
    public CartElement convertToCartElement(@NonNull final Product product) {
        // Looks the product up in the cart from getCart; a null product gives null without loading
        // the cart.
        return product == null ? null : convertToCartElement(getCart(), product);
    }

    /**
     * Maps each product to its element in the current cart, or to a zero-quantity element with any
     * remembered maximum; an OrderProduct instead becomes an element with its own ordered
     * quantity. An empty list returns early without loading the cart.
     */
    @Override
    public ArrayList<CartElement> convertToCartElements(final List<Product> products) {
        if (products.isEmpty()) {
            return new ArrayList<>();
        }
        final Cart cart = getCart();
        // Copying into an ArrayList runs the transform once, since Collections2.transform returns
        // a lazy view.
        return new ArrayList<>(
                Collections2.transform(products, new Function<Product, CartElement>() {
                    @Override
                    public CartElement apply(Product product) {
                        if (!(product instanceof OrderProduct)) {
                            CartElement cartElement = cart.getElement(product.getIdentifier());
                            if (cartElement == null) {
                                cartElement = new CartElement(product, 0);
                                if (quantityMax.containsKey(product.getIdentifier())) {
                                    cartElement.setMaxQuantity(quantityMax.get(product.getIdentifier()));
                                }
                            }
                            return cartElement;
                        } else {
                            return new CartElement(product, ((OrderProduct) product).getQuantity());
                        }
                    }
                })
        );
    }

    @Override
    @Deprecated
    public ArrayList<CartElement> convertOrderProductsToCartElements(List<OrderProduct> products) {
        // Each order product keeps its ordered quantity, with any remembered maximum applied; the
        // current cart is not consulted.
        if (products.isEmpty()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(
            Collections2.transform(products, new Function<OrderProduct, CartElement>() {
              @Override
              public CartElement apply(OrderProduct product) {
                CartElement cartElement = new CartElement(product, product.getQuantity());
                if (quantityMax.containsKey(product.getIdentifier())) {
                  cartElement.setMaxQuantity(quantityMax.get(product.getIdentifier()));
                }
                return cartElement;
              }
            })
        );
    }

    /**
     * Starts the chain at the fetch step and never sends the local cart first; the delegate
     * receives the differences between the cart held before the fetch and the remote one.
     */
    @Override
    public void getRemoteCart(ActionDelegate<Collection<CartDelta>> delegate) {
        Cart local = getCart();
        CheckoutSendCartDelegate sendDelegate = new CheckoutSendCartDelegate(local, delegate);
        CheckoutGetCartDelegate getDelegate = new CheckoutGetCartDelegate(sendDelegate);
        getDelegate.onSuccess(null);
    }

    /**
     * Sends the local cart before fetching only when it is non-empty and no sync has started;
     * otherwise fetches straight away. Either way the remote cart ends up as the local cart.
     */
    @Override
    public void checkout(ActionDelegate<Collection<CartDelta>> delegate) {
        Cart local = getCart();
        CheckoutSendCartDelegate sendDelegate = new CheckoutSendCartDelegate(local, delegate);
        CheckoutGetCartDelegate getDelegate = new CheckoutGetCartDelegate(sendDelegate);
        if (local.getContent().isEmpty() || cartSync) {
            getDelegate.onSuccess(null);
        } else {
            SendCartAction action = sendCartActionProvider.get();
            // getDelegate is passed as the callback of the send, so the fetch step belongs to the
            // send's outcome and its errors go on to the caller's delegate.
            action.perform(getDelegate, local);
        }
    }

    @Override
    public void saveCartLocalAndRemote(Cart cart) {
        // The current cart is read before saveCartLocal replaces it, so the deltas compare the old
        // content with the new.
        Cart currentCart = getCart();
        saveCartLocal(cart);
        if (cart.getContent().isEmpty()) {
            // An empty cart empties the remote cart and then the local one; errors are ignored,
            // and success posts CartChangedEvent on the default EventBus.
            clean(new ActionDelegate<Void>() {
                @Override
                public void onError(final Exception e) {

                }

                @Override
                public void onSuccess(final Void aVoid) {
                    EventBus.getDefault().post(new GetCartAction.CartChangedEvent());
                }
            });
            quantityMax.clear();
        } else {
            // Differences from the old cart to the new one are sent through AddProductsAction,
            // with ParcelableDeltaPair entries for its delegate; nothing is sent when the carts
            // match.
            Collection<CartDelta> changes = compare(currentCart, cart);
            ArrayList<ParcelableDeltaPair> deltas = new ArrayList<>();
            for (CartDelta change : changes) {
              deltas.add(new ParcelableDeltaPair(change.getProduct(), change.getDifference()));
            }
            if (!changes.isEmpty()) {
                AddProductsDelegate delegate = addProductsDelegateProvider.get();
                delegate.setConfiguration(deltas, new NullDelegate<>());
                addProductProvider.get().perform(delegate, changes);
            }
        }
    }

    @Override
    public void saveCartLocal(Cart cart) {
        Collection<CartElement> elements = cart.getContent();
        Cart realCart = newCartProvider.get();
        for (CartElement element : elements) {
            realCart.addProduct(element);
        }
        currentCart = realCart;
        cartDao.save(elements);

        for (CartElement element : elements) {
            quantityMax.put(element.getProduct().getIdentifier(), element.getMaxQuantity());
        }
        context.sendBroadcast(new Intent(BroadcastAction.ACTION_PANIER));
    }

    /**
     * Empties the remote cart and, only on success, the local one; a failure resets cartSync so
     * the next checkout sends the local cart again.
     */
    @Override
    public void clean(final ActionDelegate<Void> delegate) {
        final EmptyCartAction action = emptyCartProvider.get();
        action.perform(new ActionDelegate<Void>() {
            @Override
            public void onError(final Exception e) {
                cartSync = false;
                delegate.onError(e);
            }

            @Override
            public void onSuccess(final Void aVoid) {
                cleanLocal();
                delegate.onSuccess(aVoid);
            }
        });
    }

    /**
     * Same remote emptying as clean, but the local cart and the DAO are left as they are.
     */
    @Override
    public void cleanRemote(final ActionDelegate<Void> delegate) {
        EmptyCartAction action = emptyCartProvider.get();
        action.perform(new ActionDelegate<Void>() {
            @Override
            public void onError(final Exception e) {
                cartSync = false;
                delegate.onError(e);
            }

            @Override
            public void onSuccess(final Void aVoid) {
                delegate.onSuccess(aVoid);
            }
        });
    }

    @Override
    public void cleanLocal() {
        // Dropping the cache makes the next getCart reload from the cleared DAO.
        currentCart = null;
        cartDao.clear();
        cartDao.clearTotalAmount();
        context.sendBroadcast(new Intent(BroadcastAction.ACTION_PANIER));
    }

    @Override
    public void saveTotalAmount(final int totalAmount) {
        cartDao.doSaveTotalAmount(totalAmount);
    }

    @Override
    public Integer getTotalAmount() {
        return cartDao.getTotalAmount();
    }

    /**
     * Lowers the element with the given identifier by one, removing it at quantity 1; the passed
     * cart becomes the cached cart whether or not the product was found. Returns whether it was
     * found.
     */
    @Override
    public boolean decrementQuantityOrRemove(final Cart cart, final String identifier) {
        boolean find = cart.getElement(identifier) != null;
        if (find) {
            CartElement cartElement = cart.getElement(identifier);
            int quantity = cartElement.getQuantity();
            if (quantity == 1) {
                cart.removeProduct(cartElement.getProduct());
            } else if (quantity > 1) {
                cart.removeProduct(cartElement.getProduct());
                cartElement.setQuantity(--quantity);
                cart.addProduct(cartElement);
            }
        }
        currentCart = cart;
        return find;
    }

    @Override
    public Pair<Integer, Integer> getRemises() {
        return cartDao.getRemises();
    }

    /**
     * Same chain as getRemoteCart: fetch without sending, then store the remote cart and report
     * the differences.
     */
    @Override
    public void catchCart(ActionDelegate<Collection<CartDelta>> delegate) {
        Cart local = getCart();
        CheckoutSendCartDelegate sendDelegate = new CheckoutSendCartDelegate(local, delegate);
        CheckoutGetCartDelegate getDelegate = new CheckoutGetCartDelegate(sendDelegate);
        getDelegate.onSuccess(null);
    }

    @Override
    public void setCartSync(boolean value){
        cartSync = value;
    }

    @Override
    public void revertCart(Collection<CartDelta> deltas) {
        Cart cart = getCart();
        for (CartDelta delta : deltas) {
            Product product = (Product) shelvesManager.getProduct(delta.getProduct().getIdentifier(), false);
            applyQuantity(cart, product, -delta.getDifference());
        }
        saveCartLocal(cart);
    }
}
