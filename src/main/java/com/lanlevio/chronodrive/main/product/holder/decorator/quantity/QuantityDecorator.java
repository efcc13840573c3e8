/*
 * Decorator base for product row holders that adds a quantity control. Subclasses expose and let
 * callers replace the QuantityChangeInterface that receives increment and decrement requests.
 */
package com.lanlevio.chronodrive.main.product.holder.decorator.quantity;

import com.lanlevio.chronodrive.main.product.holder.OLD_HolderForProduct;
import com.lanlevio.chronodrive.main.product.holder.decorator.HolderForProductDecorator;

public abstract class QuantityDecorator extends HolderForProductDecorator {


    public QuantityDecorator(OLD_HolderForProduct mConcreteHolder) {
        super(mConcreteHolder);
    }

    public abstract QuantityChangeInterface getQuantityChange() ;
    public abstract void setQuantityChangeManager(QuantityChangeInterface quantityChangeInterface);


}
