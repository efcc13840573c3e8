/*
 * DeepLink carrying one Product, fixed at construction and returned as the same reference by
 * getProduct.
 */
package fr.lanlevio.datamanager.manager.linking.deeplinking.model;

import com.lanlevio.edrive.manager.shelves.Product;

// Event to open the product page (screen)
public class ProductDeepLink implements DeepLink {
    private final Product product;

    public ProductDeepLink(Product product) {
        this.product = product;
    }

    public Product getProduct() {
        return product;
    }
}
