/*
 * Row holder for one cart delta, showing a product cell plus the quantity before and after. create
 * inflates the row, builds a product holder through the injected CellBuilder provider and nests
 * that holder's view in the row's container. bind sends the product to the nested holder and
 * writes both quantities, and onDestroy is forwarded to it. create must run before bind and
 * onDestroy, since both use the nested holder it sets.
 */
package com.lanlevio.chronodrive.main.cart.cartdelta;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.main.product.holder.OLD_HolderForProduct;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.edrive.manager.cart.CartDelta;
import com.lanlevio.viewholder.holder.Holder;

import javax.inject.Inject;

public class HolderCartDelta extends Holder<CartDelta> {

    @Inject CellBuilder.Provider mCellBuilderProvider;
    private OLD_HolderForProduct mHolderForProduct;
    private TextView mFromQuantityTextView;
    private TextView mToQuantityTextView;
    private final FragmentManager mFragmentManager;
    private final Object mPicassoTag;

    public HolderCartDelta(FragmentManager fragmentManager , Object picassoTag) {
        // Injection happens first so mCellBuilderProvider is set before create is called.
        DIManagerChronoDrive.getComponent().inject(this);
        this.mFragmentManager = fragmentManager;
        this.mPicassoTag = picassoTag;
    }

    @Override
    public void bind(CartDelta cartDelta, int position, ViewGroup parent) {
        mHolderForProduct.bind(cartDelta.getProduct(), position, parent);

        // A missing side shows as 0: local null and remote 4 display "0" and "4".
        int fromQuantity = (cartDelta.getLocalElement() != null) ? cartDelta.getLocalElement().getQuantity() : 0;
        mFromQuantityTextView.setText(String.valueOf(fromQuantity));

        int toQuantity = (cartDelta.getRemoteElement() != null) ? cartDelta.getRemoteElement().getQuantity() : 0;
        mToQuantityTextView.setText(String.valueOf(toQuantity));
    }

    @Override
    public View create(int position, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_cart_delta, parent, false);

        ViewGroup setupFrame = view.findViewById(R.id.cell_cart_delta_product_container);

        // The fragment manager and image tag given to this holder are passed through, and the cell
        // is built without the quantity control.
        CellBuilder builder = mCellBuilderProvider.get(mFragmentManager, mPicassoTag)
                .listCellWithoutQuantity();

        mHolderForProduct = builder.build();
        // The nested view is created with the container as its parent and then added to it.
        setupFrame.addView(mHolderForProduct.create(position, setupFrame));

        mFromQuantityTextView = view.findViewById(R.id.cell_cart_delta_from_quantity);
        mToQuantityTextView = view.findViewById(R.id.cell_cart_delta_to_quantity);

        return view;
    }

    /**
     * Throws NullPointerException if create never ran, since the nested holder is only set there.
     */
    public void onDestroy() {
        mHolderForProduct.onDestroy();
    }

}
