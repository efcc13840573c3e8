package com.lanlevio.chronodrive.main.product;

/**
 * Notification for when a product was added to the favourites
 */
public class ProductAddedToFavourites {

    /**
     * Carries no data; the event type alone is the notification.
     */
    public ProductAddedToFavourites() {
    }

}
