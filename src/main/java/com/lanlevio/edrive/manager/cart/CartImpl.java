/*
 * Keeps the local cart as an ordered deque of (product identifier, CartElement) pairs, looked up
 * by a linear scan on the identifier. Adding by Product appends a new entry at the tail or
 * increments an existing one, while adding a ready CartElement or rebuilding through setCart
 * pushes entries at the head. Totals are recomputed on each call. The item count and jackpot come
 * from the entries. The price comes from CartManager's stored amount when connected and logged in,
 * otherwise from local prices less CartManager's stored discount. The constructor asks the
 * DIManagerEDrive component to inject the two manager fields.
 */
package com.lanlevio.edrive.manager.cart;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.utils.NetworkUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedList;

import javax.inject.Inject;

/**
 * Implémentation du Panier de la librairie.
 */
public class CartImpl implements Cart {

    public static final String TAG = "CartImpl";
    @Inject
    CartManager mCartManager;
    @Inject
    UserManager mUserManager;
    /**
     * Scratch value only; getTotalPrice resets it and recomputes it on every call.
     */
    private double totalPrice;
    /**
     * Each addProduct overload looks up the identifier first and updates the existing element
     * instead of inserting a second entry for it.
     */
    private Deque<Pair<String, CartElement>> content;

    @Inject
    public CartImpl() {
        content = new LinkedList<>();
        totalPrice = 0;
        DIManagerEDrive
                .getComponent()
                .inject(this);
    }

    /**
     * push inserts at the head, so entries added this way come first in iteration and in
     * getContent.
     */
    private void addToContent(String code, CartElement cartElement) {
        content.push(new Pair<>(code, cartElement));
    }

    @Nullable
    private Pair<String, CartElement> getPair(String code) {
        for (Pair<String, CartElement> cartElementData : content) {
            if (cartElementData.first.equals(code)) {
                return cartElementData;
            }
        }
        return null;
    }

    /**
     * For a product already present, this replaces the quantity with pElement's clamped quantity,
     * and the stored element keeps its own max. pElement itself is stored only when the product is
     * new.
     */
    @Override
    public void addProduct(CartElement pElement) {
        Product product = pElement.getProduct();
        CartElement cartElement = getElement(product.getIdentifier());
        if (cartElement == null) {
            addToContent(product.getIdentifier(), pElement);
        } else {
            cartElement.setQuantity(pElement.getQuantity());
        }
    }

    @Override
    public void addProduct(Product pProduct) {
        addProduct(pProduct, 1);
    }

    /**
     * Example: an element holding 3 with max 2, plus pQuantity 1, becomes 3, because the clamped
     * value 2 is read before adding. A negative pQuantity lowers the value but never removes the
     * entry.
     */
    @Override
    public void addProduct(Product pProduct, int pQuantity) {
        CartElement cartElement = getElement(pProduct.getIdentifier());
        if (cartElement == null) {
            content.addLast(new Pair<>(pProduct
                    .getIdentifier(), new CartElement(pProduct, pQuantity)));
        } else {
            cartElement.setQuantity(cartElement.getQuantity() + pQuantity);
        }

    }

    @Override
    public void addProducts(Collection<Product> pProducts) {
        for (Product product : pProducts) {
            addProduct(product);
        }
    }

    @Override
    public void clear() {
        // Iterate over a copy since clearProduct removes from content
        for (Pair<String, CartElement> cartElement : new LinkedList<>(content)) {
            clearProduct(cartElement.second.getProduct());
        }
    }

    @Override
    public void clearProduct(Product pProduct) {
        Pair<String, CartElement> cartElement = getPair(pProduct.getIdentifier());
        if (cartElement != null) {
            content.remove(cartElement);
        }
    }

    @Override
    public boolean contains(Product pProduct) {
        return getElement(pProduct.getIdentifier()) != null;
    }

    @Override
    public Collection<CartElement> getContent() {
        Collection<CartElement> cartElements = new LinkedList<>();
        for (Pair<String, CartElement> stringCartElementPair : content) {
            cartElements.add(stringCartElementPair.second);
        }
        // Returns a read-only snapshot in deque order. The CartElement objects inside are the live
        // ones, so changing their quantity changes this cart.
        return Collections.unmodifiableCollection(cartElements);
    }

    @Nullable
    @Override
    public CartElement getElement(String eanCode) {
        for (Pair<String, CartElement> cartElementData : content) {
            if (cartElementData.first.equals(eanCode)) {
                return cartElementData.second;
            }
        }
        return null;
    }

    @Override
    public int getTotalElement() {
        // Sums clamped quantities, so an element over its max counts as the max and a negative one
        // counts as 0.
        int total = 0;
        for (Pair<String, CartElement> cartElement : content) {
            total += cartElement.second.getQuantity();
        }
        return total;
    }

    public double getTotalJackpot() {
        double total = 0;
        for (Pair<String, CartElement> cartElement : content) {
            CartElement cartElement1 = cartElement.second;
            // CT adds quantity × value% × price, e.g. 2 × (10/100 × 4.50) = 0.90. CM adds quantity
            // × value, e.g. 2 × 1.5 = 3.0. Any other type adds nothing.
            switch (cartElement1.getProduct().getJackpotType()) {
                case CT:
                    // Jackpot value is a percentage of the price
                    total += cartElement1.getQuantity() * ((cartElement1.getProduct().getJackpotValue() / 100.0) * cartElement1
                            .getProduct().getPrice());
                    break;
                case CM:
                    total += (double) cartElement1.getQuantity() * cartElement1.getProduct().getJackpotValue();
                    break;
            }
        }
        return total;
    }

    @Override
    public double getTotalPrice(Context pContext) {
        totalPrice = 0.0F;
        // When connected and logged in, CartManager's stored amount is read as cents, e.g. 1234
        // becomes 12.34, and the local prices are ignored.
        if (NetworkUtils.isConnected(pContext) && mUserManager.getUserSession().isLogged()) {
            totalPrice = mCartManager.getTotalAmount() / 100.0F;
        } else {
            for (Pair<String, CartElement> cartElement : content) {
                // Uses the crossed price when it is positive, otherwise the regular price, times
                // the clamped quantity.
                totalPrice += cartElement.second.getQuantity() * (cartElement.second.getProduct().getCrossedPrice() > 0 ? cartElement.second
                        .getProduct().getCrossedPrice() : cartElement.second.getProduct().getPrice());
            }
            // Offline, the local sum is returned as is. When connected but not logged in, the
            // first remise value is taken as cents and subtracted, e.g. 20.00 − 250/100 = 17.50.
            if (NetworkUtils.isConnected(pContext)) {
                Pair<Integer, Integer> remises = mCartManager.getRemises();
                totalPrice -= (remises.first / 100.0F);
            }
        }
        return totalPrice;
    }

    @Override
    public void removeProduct(Product pProduct) {
        CartElement cartElement = getElement(pProduct.getIdentifier());
        if (cartElement != null) {
            // A quantity of 1 or less, including a clamped 0, removes the whole entry instead of
            // leaving it at 0.
            if (cartElement.getQuantity() <= 1) {
                clearProduct(pProduct);
            } else {
                cartElement.setQuantity(cartElement.getQuantity() - 1);
            }
        }
    }

    @Override
    public void setCart(Cart pCart) {
        // Passing this cart itself leaves it empty, since content is cleared before pCart is read.
        // For another cart, each element is copied with its clamped quantity and its max, so later
        // edits to pCart's elements don't reach this cart. Pushing each copy at the head reverses
        // the source order.
        content.clear();
        Collection<CartElement> elements = pCart.getContent();
        for (CartElement element : elements) {
            CartElement newElement = new CartElement(element.getProduct(), element.getQuantity());
            newElement.setMaxQuantity(element.getMaxQuantity());
            addToContent(element.getProduct().getIdentifier(), newElement);
        }
    }
}
