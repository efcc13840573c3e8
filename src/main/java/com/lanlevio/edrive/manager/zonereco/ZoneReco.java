/*
 * Holds one recommendation zone as immutable values, set once by the constructor and read through
 * getters. ZoneRecoManagerImpl splits cugs on ';' to look up products. It caps the returned list
 * at nbProductsDisplayed and shows the zone only when at least nbProducts of them are found.
 */
package com.lanlevio.edrive.manager.zonereco;

/**
 * A recommendation zone: an image banner standing for a set of products (cugs, ';'-separated),
 * shown on the screen its type names ("Mesachats", "Recherche", or a level-3 shelf).
 */
public class ZoneReco {

    private final String zoneId;
    private final String zoneTypeApp;
    private final String zoneIdApp;
    private final String imgApp;
    private final String title;
    /**
     * Upper bound on the list getProductList returns: 12 found products with a value of 8 give the
     * first 8.
     */
    private final int nbProductsDisplayed;
    /**
     * Threshold for shouldShowZoneReco, counted on products found in the shop; a value of 0 shows
     * the zone even when none are found.
     */
    private final int nbProducts;
    /**
     * Null or empty means the zone has no products at all.
     */
    private final String cugs;

    public ZoneReco(String zoneId, String zoneTypeApp, String zoneIdApp, String imgApp, String title,
                    int nbProductsDisplayed, int nbProducts, String cugs) {
        this.zoneId = zoneId;
        this.zoneTypeApp = zoneTypeApp;
        this.zoneIdApp = zoneIdApp;
        this.imgApp = imgApp;
        this.title = title;
        this.nbProductsDisplayed = nbProductsDisplayed;
        this.nbProducts = nbProducts;
        this.cugs = cugs;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getZoneTypeApp() {
        return zoneTypeApp;
    }

    public String getZoneIdApp() {
        return zoneIdApp;
    }

    public String getImgApp() {
        return imgApp;
    }

    public String getTitle() {
        return title;
    }

    public int getNbProductsDisplayed() {
        return nbProductsDisplayed;
    }

    public int getNbProducts() {
        return nbProducts;
    }

    public String getCugs() {
        return cugs;
    }
}
