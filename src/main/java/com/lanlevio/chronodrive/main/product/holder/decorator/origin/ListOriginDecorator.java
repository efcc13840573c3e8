/*
 * Adds a product-origin label, with a country TextView, to a wrapped product holder's image
 * container. bind lets the wrapped holder bind first, then sets the label's text and visibility.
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

public class ListOriginDecorator extends HolderForProductDecorator {
    private TextView mCountryTextView;
    private View view;

    public ListOriginDecorator(OLD_HolderForProduct concreteHolder) {
        super(concreteHolder);
    }


    @Override
    public void bind(Product product, int position, ViewGroup parent) {
        mConcreteHolder.bind(product, position, parent);

        // Si le champ est vide ou nul
        if(product.getOrigin()==null || product.getOrigin().isEmpty()){
            view.setVisibility(View.GONE);
        }else{
            view.setVisibility(View.VISIBLE);
            // The -1 limit keeps trailing empty parts, so "Origine :" gives two parts and an empty
            // but visible label. Text with no ':', such as "France", is shown whole.
            String[] originParts = product.getOrigin().split(":", -1);
            mCountryTextView.setText((originParts.length > 1 ? originParts[1] : originParts[0]).trim());
            // A marquee ellipsize, if the layout sets one, only scrolls while the TextView is
            // selected.
            mCountryTextView.setSelected(true);
        }
    }

    @Override
    public View create(int itemType, ViewGroup parent) {
        View result = mConcreteHolder.create(itemType, parent);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        view = inflater.inflate(R.layout.decorator_cell_product_list_origin, getImageViewContainer(), false);
        mCountryTextView = view.findViewById(R.id.cell_product_origin_country);
        // Appended last, so the label is drawn above earlier children of the container.
        getImageViewContainer().addView(view);
        return result;
    }
}
