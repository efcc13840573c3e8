package com.lanlevio.edrive.manager.cart;

import android.content.Context;

import com.lanlevio.edrive.manager.shelves.Product;

import java.util.Collection;

/**
 * Interface sur les actions du Panier.
 */

public interface Cart {

    /**
     * Looks up by the key the product identifier was stored under. Returns null when nothing
     * matches.
     */
    CartElement getElement(String eanCode);

    /**
     * Ajoute un produit au panier.
     *
     * @param pElement L'élément à ajouter.
     */
    void addProduct(CartElement pElement);

    /**
     * Ajoute une quantité au produit
     *
     * @param pProduct Le produit à ajouter avec quantité 1.
     */
    void addProduct(Product pProduct);

    /**
     * Ajoute une quantité au produit
     *
     * @param pProduct  Le produit à ajouter
     * @param pQuantity La quantité à ajouter au produit.
     */
    void addProduct(Product pProduct, int pQuantity);

    /**
     * Ajoute une liste de produit au panier.
     *
     * @param pProducts Liste de produits
     */
    void addProducts(Collection<Product> pProducts);

    /**
     * Removes every element rather than setting quantities to zero.
     */
    void clear();

    /**
     * Supprime un produit du panier.
     *
     * @param pProduct Le produit à supprimer.
     */
    void clearProduct(Product pProduct);

    /**
     * Retourne si le panier contient le produit.
     *
     * @param pProduct Le produit à vérifier
     * @return Vrai ou Faux
     */
    boolean contains(Product pProduct);

    /**
     * Retourne le contenu du panier.
     *
     * @return Le contenu du panier.
     */
    Collection<CartElement> getContent();

    /**
     * In CartImpl this is the sum of capped quantities, so negative stored values count as 0.
     */
    int getTotalElement();

    /**
     * The Context is used to check connectivity. When online, the result may come from the server
     * total instead of the local lines.
     */
    double getTotalPrice(Context pContext);

    double getTotalJackpot();

    /**
     * Supprime une quantité du produit
     *
     * @param pProduct Le produit à supprime
     */
    void removeProduct(Product pProduct);

    /**
     * Méthode pour repositionner la valeur local du panier à la même que celle distant.
     *
     * @param pCart Le panier à repositionner.
     */
    void setCart(Cart pCart);
}
