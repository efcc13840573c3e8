/*
 * Adds an ordered-quantity badge to a wrapped product cell. create inflates a text view into the
 * pastille container. bind shows that view with the formatted quantity for an OrderProduct and
 * hides it for any other product. Both cases are handled on every bind, so a view used for an
 * order product never keeps its quantity when bound to another product.
 */
package com.lanlevio.chronodrive.main.product.holder.decorator.others;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.main.product.holder.OLD_HolderForProduct;
import com.lanlevio.chronodrive.main.product.holder.decorator.HolderForProductDecorator;
import com.lanlevio.edrive.manager.orders.OrderProduct;
import com.lanlevio.edrive.manager.shelves.Product;

public class OrderedDecorator extends HolderForProductDecorator {

    /**
     * Quantity tags of product ordered
     */
    private TextView mOrderedQuantity;

    public OrderedDecorator(OLD_HolderForProduct concreteHolder) {
        super(concreteHolder);
    }

    @Override
    public void bind(Product product, final int position, final ViewGroup container) {
        mConcreteHolder.bind(product, position, container);

        if (product instanceof OrderProduct) {
            OrderProduct orderProduct = (OrderProduct) product;
            // Visibility is only set when it differs, so repeated binds of order products do not
            // touch it.
            if (mOrderedQuantity.getVisibility() != View.VISIBLE) {
                mOrderedQuantity.setVisibility(View.VISIBLE);
            }
            // The quantity fills the placeholder of the cell_product_ordered_quantity string,
            // formatted with the default locale.
            mOrderedQuantity.setText(String.format(getContext().getString(R.string.cell_product_ordered_quantity), orderProduct.getQuantity()));
        } else {
            if (mOrderedQuantity.getVisibility() != View.GONE) {
                mOrderedQuantity.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View create(int viewType, final ViewGroup parent) {
        View v = mConcreteHolder.create(viewType, parent);

        // Récupération de la pastille de quantité commandée
        mOrderedQuantity = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.decorator_cell_product_ordered_quantity, getPastilleContainer(), false);
        getPastilleContainer().addView(mOrderedQuantity);

        return v;
    }

}
