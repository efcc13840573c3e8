/*
 * Event pairing an origin cug string with a product list; the constructor stores the given list
 * reference, so later changes to that list show through getProductList.
 */
package fr.lanlevio.datamanager.manager.linking.deeplinking.model;

import com.lanlevio.edrive.manager.shelves.Product;

import java.util.ArrayList;

public class IdealProductEvent {

    private String originCug;
    private ArrayList<Product> productList;

    public IdealProductEvent(String originCug, ArrayList<Product> productList) {
        this.originCug = originCug;
        this.productList = productList;
    }

    public String getOriginCug() {
        return originCug;
    }

    public ArrayList<Product> getProductList() {
        return productList;
    }
}
