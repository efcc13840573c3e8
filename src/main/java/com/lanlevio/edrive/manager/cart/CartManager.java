package com.lanlevio.edrive.manager.cart;

import android.util.Pair;

import com.lanlevio.edrive.manager.orders.OrderProduct;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.utils.ActionDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Module de gestion des actions liées aux Paniers.
 */

public interface CartManager {

    /**
     * Apply the new quantity to the given cart.
     *
     * @param pCart        The cart.
     * @param pProduct     The product.
     * @param pNewQuantity The new value.
     * @return the difference between real new quantity and asked new quantity.
     */
    int applyQuantity(Cart pCart, Product pProduct, int pNewQuantity);

    /**
     * Return if we can increase or create a new element into cart.
     *
     * @param pCart    The cart.
     * @param pProduct The product.
     * @param quantity The quantity.
     * @return true or false.
     */
    boolean canBeIncreased(Cart pCart, Product pProduct, int quantity);

    /**
     * Recuperer les produits avec prix du top avant checkout
     *
     * @param pCallback Le callback en retour.
     */
    void catchCart(ActionDelegate<Collection<CartDelta>> pCallback);

    /**
     * Permet de valider le panier.
     *
     * @param pCallback Le callback en retour.
     */
    void checkout(ActionDelegate<Collection<CartDelta>> pCallback);

    /**
     * Permet de nettoyer le panier local et distant.
     *
     * @param pCallback Le callback en retour.
     */
    void clean(ActionDelegate<Void> pCallback);

    /**
     * Permet de nettoyer le panier local.
     */
    void cleanLocal();

    /**
     * Permet de nettoyer le panier distant.
     *
     * @param pCallback Le callback en retour.
     */
    void cleanRemote(ActionDelegate<Void> pCallback);

    /**
     * Décrémente la quantité du panier et si le produit se retrouve à
     * zéro, il est retiré. Valable pour le panier distant et local.
     *
     * @param pCart       Le panier à modifier
     * @param pIdentifier La clef unique (eanCode par exemple) identifiant
     *                    le produit à modifier
     * @return Vrai si quelque chose a changé.
     */
    boolean decrementQuantityOrRemove(Cart pCart, String pIdentifier);

    /**
     * Convertir la Liste OrderProduct en Liste CartElement.
     *
     * @param pOrderProducts La Liste à convertir.
     * @return L'élément.
     */
    java.util.ArrayList<CartElement> convertOrderProductsToCartElements(List<OrderProduct> pOrderProducts);

    /**
     * Convertir le produit en élément de panier.
     *
     * @param products Le produit à convertir.
     * @return L'élément.
     */
    CartElement convertToCartElement(Product products);

    /**
     * Builds one CartElement per product, like convertToCartElement, and returns a mutable
     * ArrayList.
     */
    java.util.ArrayList<CartElement> convertToCartElements(List<Product> productsInCart);

    /**
     * Stores the pair that getRemises returns. CartImpl subtracts that pair's first value divided
     * by 100 from the offline total when connected, so the amounts are in hundredths.
     */
    void doSaveRemises(int montantRemises, int montantCagnotages);

    /**
     * Récupère le panier en local.
     *
     * @return Le panier.
     */
    Cart getCart();

    /**
     * Récupère la valeur de quantité en en fonction du maximum (top).
     *
     * @param pCart    Le panier à vérifier.
     * @param pProduct Le produit à vérifier.
     * @return L'élément bien assigné.
     */
    CartElement getCartElement(Cart pCart, Product pProduct);

    /**
     * Récupère les remises en local.
     *
     * @return Les remises.
     */
    Pair<Integer, Integer> getRemises();

    /**
     * Récupère le panier distant.
     *
     * @param pCallback Le callback en retour.
     */
    void getRemoteCart(ActionDelegate<Collection<CartDelta>> pCallback);

    /**
     * Récupère le montant total du panier en local.
     *
     * @return montant total.
     */
    Integer getTotalAmount();

    /**
     * Takes the same kind of CartDelta collection that catchCart, checkout and getRemoteCart
     * deliver to their callbacks.
     */
    void revertCart(Collection<CartDelta> pReverted);

    /**
     * Saves the locale cart.
     *
     * @param pCart The cart.
     */
    void saveCartLocal(Cart pCart);

    /**
     * Saves the cart locally and remotely.
     *
     * @param pCart The cart.
     */
    void saveCartLocalAndRemote(Cart pCart);

    /**
     * Stores the value getTotalAmount returns. CartImpl divides it by 100 for the online,
     * logged-in total, so 1250 shows as 12.50.
     */
    void saveTotalAmount(int pTotalAmount);

    void setCartSync(boolean aBoolean);
}
