package com.lanlevio.chronodrive.main.favorites.shoppingList;

import com.lanlevio.edrive.manager.shelves.Product;

/**
 * Mimics an event notifying a product was (or asks to be) deleted from the application
 */
public class OnDeleteProductEvent {

    // Product to process
    private final Product product;

    /**
     * Constructor
     *
     * @param product Product to process
     */
    public OnDeleteProductEvent(Product product) {
        // The product is kept as given; null is not rejected.
        this.product = product;
    }

    // Getters

    /**
     * Accessor: get product
     *
     * @return Product
     */
    public Product getProduct() {
        // Returns the same reference passed to the constructor.
        return product;
    }
}
