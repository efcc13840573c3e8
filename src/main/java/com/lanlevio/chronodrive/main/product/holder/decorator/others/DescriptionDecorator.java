/*
 * Shows either a delivery-time line or a message line under a wrapped product cell. create
 * inflates one layout holding both text views into the dlc container. bind forwards to the wrapped
 * holder, then picks what to show. A delivery time is only read from a ChronoOrderProduct or from
 * a non-order product converted with ChronoProduct.fromProduct. A non-empty delivery time wins: it
 * is shown with a prefix and a custom font, and the message is hidden. Otherwise a non-empty
 * message is shown and the delivery line hidden; if neither has text, both are hidden. Every bind
 * resets both views, since the same views serve each bind.
 */
package com.lanlevio.chronodrive.main.product.holder.decorator.others;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.main.product.holder.OLD_HolderForProduct;
import com.lanlevio.chronodrive.main.product.holder.decorator.HolderForProductDecorator;
import com.lanlevio.edrive.manager.orders.OrderProduct;
import com.lanlevio.edrive.manager.shelves.Product;

import fr.lanlevio.datamanager.manager.orders.model.ChronoOrderProduct;
import fr.lanlevio.datamanager.manager.shelves.model.ChronoProduct;

public class DescriptionDecorator extends HolderForProductDecorator {

    private TextView mLocalTextView;

    private TextView mDlcTextView;

    private static final String TIME_DELIVERY = "Chez chrono en ";

    public DescriptionDecorator(OLD_HolderForProduct concreteHolder) {
        super(concreteHolder);
    }

    @Override
    public void bind(Product product, final int position, final ViewGroup container) {
        mConcreteHolder.bind(product, position, container);
        if (product instanceof OrderProduct) {
            // An OrderProduct that is not a ChronoOrderProduct becomes null here. It skips the
            // delivery branch and can only show its message.
            ChronoOrderProduct orderProduct = product instanceof ChronoOrderProduct ? (ChronoOrderProduct) product : null;
            if (orderProduct != null && orderProduct.getTimeLimitDelivery() != null && !orderProduct.getTimeLimitDelivery().isEmpty()) {
                // Visibility is only changed when it differs from the wanted state, so repeated
                // binds do not set it again.
                if (mLocalTextView.getVisibility() != View.VISIBLE) {
                    mLocalTextView.setVisibility(View.VISIBLE);
                }
                // The font is loaded from assets again on every bind that shows a delivery time.
                Typeface tf = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/DKLiquidEmbrace.ttf");
                mLocalTextView.setTypeface(tf);
                // A delivery time of "48h" is shown as "Chez chrono en 48h".
                String localTxt = TIME_DELIVERY + orderProduct.getTimeLimitDelivery();
                mLocalTextView.setText(localTxt);
                mDlcTextView.setVisibility(View.GONE);
                return;
            } else if (mLocalTextView.getVisibility() != View.GONE) {
                mLocalTextView.setVisibility(View.GONE);
            }
            if (product.getMessage() != null && !product.getMessage().isEmpty()) {
                if (mDlcTextView.getVisibility() != View.VISIBLE) {
                    mDlcTextView.setVisibility(View.VISIBLE);
                }
                mDlcTextView.setText(product.getMessage());
                // The delivery line was already hidden just above, so returning here leaves only
                // the message visible.
                return;
            } else if (mDlcTextView.getVisibility() != View.GONE) {
                mDlcTextView.setVisibility(View.GONE);
            }
            // For an order product with neither text, both views are hidden at this point.
            // Returning skips the final hide below.
            return;

        } else {
            // Non-order products are converted so their delivery time can be read.
            ChronoProduct chronoProduct = ChronoProduct.fromProduct(product);
            if (chronoProduct.getTimeLimitDelivery() != null && !chronoProduct.getTimeLimitDelivery().isEmpty()) {
                if (mLocalTextView.getVisibility() != View.VISIBLE) {
                    mLocalTextView.setVisibility(View.VISIBLE);
                }

                Typeface tf = Typeface.createFromAsset(container.getContext().getAssets(), "fonts/DKLiquidEmbrace.ttf");
                mLocalTextView.setTypeface(tf);
                String localTxt = TIME_DELIVERY + chronoProduct.getTimeLimitDelivery();
                mLocalTextView.setText(localTxt);
                mDlcTextView.setVisibility(View.GONE);
                return;
            } else if (product.getMessage() != null && !product.getMessage().isEmpty()) {
                if (mDlcTextView.getVisibility() != View.VISIBLE) {
                    mDlcTextView.setVisibility(View.VISIBLE);
                }
                mDlcTextView.setText(product.getMessage());
                // Unlike the order branch, this branch hides the delivery line only once it has
                // decided to show the message.
                mLocalTextView.setVisibility(View.GONE);
                return;
            } else if (mDlcTextView.getVisibility() != View.GONE) {
                mDlcTextView.setVisibility(View.GONE);
            }
            // With neither text, the message view is now hidden. The delivery line is hidden below
            // only if it is still showing.
            if (mLocalTextView.getVisibility() == View.GONE) {
                return;
            }
        }
        mLocalTextView.setVisibility(View.GONE);
    }

    @Override
    public View create(int viewType, final ViewGroup parent) {
        View v = mConcreteHolder.create(viewType, parent);

        View messageDlcLayout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.decorator_cell_product_dlc, getDlcContainer(), false);

        // Both text views come from the one inflated layout. Because bind uses them, create must
        // run before bind.
        mDlcTextView = messageDlcLayout.findViewById(R.id.decorator_cell_product_dlc);
        mLocalTextView = messageDlcLayout.findViewById(R.id.decorator_cell_localproduct);

        getDlcContainer().addView(messageDlcLayout);

        return v;
    }
}
