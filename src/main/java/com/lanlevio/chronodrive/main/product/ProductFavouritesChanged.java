package com.lanlevio.chronodrive.main.product;

import com.lanlevio.edrive.manager.shelves.Product;

/**
 * Notification for when a product was added to or removed from the favourites
 */
public class ProductFavouritesChanged {

    /**
     * The product that was added/removed
     */
    private Product product;

    /**
     * True when the product is a favourite
     */
    private boolean isFavorite;

    /**
     * @param isFavorite True if the product is a favourite
     * @param product    The product that was added/removed
     */
    public ProductFavouritesChanged(final boolean isFavorite, final Product product) {
        // The product is stored by reference and both fields have setters, so the event can change
        // after it is constructed.
        this.isFavorite = isFavorite;
        this.product = product;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }
}
