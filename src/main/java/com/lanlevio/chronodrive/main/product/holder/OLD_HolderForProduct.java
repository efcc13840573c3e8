/*
 * Abstract base for product holders that keeps the Context given at construction and returns it
 * through a final getter. Subclasses supply the product container id, the Dlc, image, description,
 * quantity, pastille and add-to-list containers, and their own teardown.
 */
package com.lanlevio.chronodrive.main.product.holder;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.viewholder.holder.Holder;

public abstract class OLD_HolderForProduct extends Holder<Product> {

    private final Context mContext;

    public OLD_HolderForProduct(Context context) {
        super();

        // Keep track of context.
        mContext = context;
    }

    public final Context getContext() {
        return mContext;
    }

    public abstract int getProductContainerId();

    public abstract LinearLayout getDlcContainer();

    public abstract FrameLayout getImageViewContainer();

    public abstract FrameLayout getDescriptionContainer();

    public abstract FrameLayout getQuantityViewContainer();

    public abstract FrameLayout getPastilleContainer();

    public abstract LinearLayout getAddToListContainer();

    /**
     * Subclasses release their own resources here; the base class holds nothing but the context.
     */
    public abstract void onDestroy();
}
