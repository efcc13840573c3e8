/*
 * Abstract base for decorators that wrap another QuantityDecorator: it hands the wrapped one to
 * the superclass and keeps a typed reference, and by default forwards getting and setting of the
 * quantity listener to it.
 */
package com.lanlevio.chronodrive.main.product.holder.decorator.quantity.decorator;

import com.lanlevio.chronodrive.main.product.holder.decorator.quantity.QuantityChangeInterface;
import com.lanlevio.chronodrive.main.product.holder.decorator.quantity.QuantityDecorator;

public abstract class QuantityDecoratorDecorator extends QuantityDecorator {

    /**
     * Kept so subclasses can call the QuantityDecorator methods of the wrapped object directly.
     */
    protected final QuantityDecorator mQuantityDecorator;

    public QuantityDecoratorDecorator(QuantityDecorator quantityDecorator) {
        super(quantityDecorator);
        mQuantityDecorator = quantityDecorator;
    }

    @Override
    public QuantityChangeInterface getQuantityChange() {
        return mQuantityDecorator.getQuantityChange();
    }

    @Override
    public void setQuantityChangeManager(QuantityChangeInterface quantityChange) {
        mQuantityDecorator.setQuantityChangeManager(quantityChange);
    }
}
