/*
 * Answers zone queries by passing the three screen lookups to the injected ZoneRecoDao and finding
 * a zone's products through ShelvesManager. getProductList and shouldShowZoneReco both go through
 * getAvailableProducts, which queries ShelvesManager again on every call.
 */
package com.lanlevio.edrive.manager.zonereco;

import android.text.TextUtils;

import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.zonereco.sql.ZoneRecoDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class ZoneRecoManagerImpl implements ZoneRecoManager {

    private final ShelvesManager shelvesManager;

    @Inject
    protected ZoneRecoDao zoneRecoDao;

    public ZoneRecoManagerImpl(ShelvesManager shelvesManager) {
        this.shelvesManager = shelvesManager;
        // Fills zoneRecoDao, which stays null until this runs; every lookup method depends on it.
        DIManagerEDrive.getComponent().inject(this);
    }

    @Override
    public List<ZoneReco> getFromMyPurchases() {
        return zoneRecoDao.getFromMyPurchases();
    }

    @Override
    public List<ZoneReco> getFromSearch() {
        return zoneRecoDao.getFromSearch();
    }

    @Override
    public List<ZoneReco> getFromShelfN3(String rayonN3) {
        return zoneRecoDao.getFromShelfN3(rayonN3);
    }

    private List<Object> getAvailableProducts(ZoneReco zoneReco) {
        // Covers null and "" cugs: split would throw on null and would turn "" into one empty cug.
        if (TextUtils.isEmpty(zoneReco.getCugs())) {
            return new ArrayList<>();
        }
        return shelvesManager.getProducts(Arrays.asList(zoneReco.getCugs().split(";")));
    }

    @Override
    public List<Object> getProductList(ZoneReco zoneReco) {
        List<Object> products = getAvailableProducts(zoneReco);
        if (products.size() > zoneReco.getNbProductsDisplayed()) {
            // Copies the sublist so the result is not a view backed by the list ShelvesManager
            // returned. For example, 10 products with 6 displayed give a new list of the first 6.
            return new ArrayList<>(products.subList(0, zoneReco.getNbProductsDisplayed()));
        }
        return products;
    }

    @Override
    public boolean shouldShowZoneReco(ZoneReco zoneReco) {
        // Counts found products, not listed cugs. A zone listing 5 cugs with only 3 in the shop
        // and nbProducts 4 stays hidden.
        return getAvailableProducts(zoneReco).size() >= zoneReco.getNbProducts();
    }
}
