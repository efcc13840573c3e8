package com.lanlevio.edrive.manager.zonereco;

import java.util.List;

/**
 * Gives the recommendation zones of a screen and the products of a zone.
 */
public interface ZoneRecoManager {

    List<ZoneReco> getFromMyPurchases();

    List<ZoneReco> getFromSearch();

    List<ZoneReco> getFromShelfN3(String rayonN3);

    /**
     * The zone's products found in the shop, at most the number the zone displays.
     */
    List<Object> getProductList(ZoneReco zoneReco);

    /**
     * True when the shop has at least the number of the zone's products the zone asks for.
     */
    boolean shouldShowZoneReco(ZoneReco zoneReco);
}
