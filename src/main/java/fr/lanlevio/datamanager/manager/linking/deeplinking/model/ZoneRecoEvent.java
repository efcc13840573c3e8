/*
 * Event pairing a ZoneReco with a product list typed List<Object>, so receivers must check each
 * element's type themselves.
 */
package fr.lanlevio.datamanager.manager.linking.deeplinking.model;

import com.lanlevio.edrive.manager.zonereco.ZoneReco;

import java.util.List;

public class ZoneRecoEvent {
    private ZoneReco zoneReco;
    private List<Object> productList;

    public ZoneRecoEvent(ZoneReco zoneReco, List<Object> productList) {
        this.zoneReco = zoneReco;
        this.productList = productList;
    }

    public List<Object> getProductList() {
        return productList;
    }

    public ZoneReco getZoneReco() {
        return zoneReco;
    }
}
