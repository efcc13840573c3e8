/*
 * Wraps another product holder and forwards its container lookups, product container id and
 * onDestroy to it, so that a subclass can add views to an existing cell while reusing the wrapped
 * holder's layout; anything not forwarded here is left to subclasses or the base class.
 */
package com.lanlevio.chronodrive.main.product.holder.decorator;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lanlevio.chronodrive.main.product.holder.OLD_HolderForProduct;

public abstract class HolderForProductDecorator extends OLD_HolderForProduct {

    @SuppressWarnings("WeakerAccess") protected final OLD_HolderForProduct mConcreteHolder;

    public HolderForProductDecorator(OLD_HolderForProduct concreteHolder) {
        // concreteHolder must be non-null because it is dereferenced for its context before the
        // field is set, and the decorator is built on that same context.
        super(concreteHolder.getContext());
        this.mConcreteHolder = concreteHolder;
    }

    @Override public LinearLayout getAddToListContainer() {
        return mConcreteHolder.getAddToListContainer();
    }

    @Override public FrameLayout getDescriptionContainer() {
        return mConcreteHolder.getDescriptionContainer();
    }

    @Override public LinearLayout getDlcContainer() {
        return mConcreteHolder.getDlcContainer();
    }

    @Override public FrameLayout getImageViewContainer() {
        return mConcreteHolder.getImageViewContainer();
    }

    @Override public FrameLayout getPastilleContainer() {
        return mConcreteHolder.getPastilleContainer();
    }

    @Override public int getProductContainerId() {
        return mConcreteHolder.getProductContainerId();
    }

    @Override public FrameLayout getQuantityViewContainer() {
        return mConcreteHolder.getQuantityViewContainer();
    }

    @Override public void onDestroy() {
        mConcreteHolder.onDestroy();
    }
}
