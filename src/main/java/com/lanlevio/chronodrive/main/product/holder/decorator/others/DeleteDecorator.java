/*
 * Adds a bin icon to a wrapped product cell. create inflates the icon into the quantity view
 * container, pinned to the top, and attaches the click listener. bind forwards to the wrapped
 * holder and remembers the product. A click posts a delete-favorite event for that product on the
 * parent bus. When no bus was given, a click does nothing.
 */
package com.lanlevio.chronodrive.main.product.holder.decorator.others;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.lanlevio.bus.IkoBus;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.main.favorites.favorite.OnDeleteFavoriteProductEvent;
import com.lanlevio.chronodrive.main.product.holder.OLD_HolderForProduct;
import com.lanlevio.chronodrive.main.product.holder.decorator.HolderForProductDecorator;
import com.lanlevio.edrive.manager.shelves.Product;

public class DeleteDecorator extends HolderForProductDecorator {

    private Product mCurrentProduct;

    private IkoBus mParentBus;

    /**
     * Package-visible listener shared by every click on this cell's bin. It sends the product from
     * the latest bind.
     */
    View.OnClickListener binClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // The constructor accepts a null bus, and in that case clicks are silently ignored.
            if (mParentBus != null)
                mParentBus.post(new OnDeleteFavoriteProductEvent(mCurrentProduct));
        }
    };

    public DeleteDecorator(OLD_HolderForProduct concreteHolder, @Nullable IkoBus parentBus) {
        super(concreteHolder);
        this.mParentBus = parentBus;
    }

    @Override
    public void bind(
            Product product, final int position, final ViewGroup container) {
        mConcreteHolder.bind(product, position, container);

        mCurrentProduct = product;
    }

    @Override
    public View create(int viewType, final ViewGroup parent) {
        View v = mConcreteHolder.create(viewType, parent);

        // Recuperation de la poubelle
        ImageView binView = (ImageView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.decorator_cell_product_bin, getQuantityViewContainer(), false);

        binView.setOnClickListener(binClickListener);

        // The icon is inflated against the container without attaching it, so it keeps the
        // container's layout params. Those are copied into FrameLayout params so that TOP gravity
        // can be set before the icon is added.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(binView.getLayoutParams());
        lp.gravity = Gravity.TOP;

        getQuantityViewContainer().addView(binView, lp);

        return v;
    }

}
