/*
 * Holds the product of a favorite deletion.
 */
package com.lanlevio.chronodrive.main.favorites.favorite;

import com.lanlevio.edrive.manager.shelves.Product;

public class OnDeleteFavoriteProductEvent {
    private final Product product;

    public OnDeleteFavoriteProductEvent(Product product) {
        this.product = product;
    }

    public Product getProduct() {
        return product;
    }
}
