/*
 * Callback pair that receives the product whose quantity a row's stepper asked to raise or lower.
 */
package com.lanlevio.chronodrive.main.product.holder.decorator.quantity;

import com.lanlevio.edrive.manager.shelves.Product;

public interface QuantityChangeInterface {

    void onIncrement(Product product);
    void onDecrement(Product product);
}
