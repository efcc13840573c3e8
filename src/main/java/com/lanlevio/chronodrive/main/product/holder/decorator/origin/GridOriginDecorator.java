/*
 * Adds a product-origin label to a wrapped product holder's image container. create inflates the
 * label and keeps its root and country TextView, and bind lets the wrapped holder bind first, then
 * shows the country or hides the label.
 */
package com.lanlevio.chronodrive.main.product.holder.decorator.origin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.main.product.holder.OLD_HolderForProduct;
import com.lanlevio.chronodrive.main.product.holder.decorator.HolderForProductDecorator;
import com.lanlevio.edrive.manager.shelves.Product;

public class GridOriginDecorator extends HolderForProductDecorator {
    private TextView mCountryTextView;
    /**
     * Root of the origin layout, made visible or gone on every bind.
     */
    private View view;

    public GridOriginDecorator(OLD_HolderForProduct concreteHolder) {
        super(concreteHolder);
    }


    @Override
    public void bind(Product product, int position, ViewGroup parent) {
        mConcreteHolder.bind(product, position, parent);

        // Si le champ est vide ou nul
        if(product.getOrigin()==null || product.getOrigin().isEmpty()){
            view.setVisibility(View.GONE);
        }else{
            // Keeps the text between the first and second ':' with spaces trimmed, e.g. "Origine :
            // France" gives "France". Hidden when there is no text after the first ':'.
            String[] parts = product.getOrigin().split(":");
            // Text with no ':' at all, such as "France", splits into one part and is hidden. A
            // lone ":" splits into zero parts and is hidden too.
            if (parts.length > 1) {
                view.setVisibility(View.VISIBLE);
                mCountryTextView.setText(parts[1].trim());
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View create(int itemType, ViewGroup parent) {
        View result = mConcreteHolder.create(itemType, parent);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        view = inflater.inflate(R.layout.decorator_cell_product_grid_origin, getImageViewContainer(), false);
        mCountryTextView = view.findViewById(R.id.cell_product_origin_country);
        // Added without an index, so the label is the container's last child and is drawn above
        // views added earlier.
        getImageViewContainer().addView(view);
        return result;
    }
}
