/*
 * Puts a yes/no confirmation overlay over the product cell before the last unit of a product is
 * removed. The wrapper installed in the constructor intercepts decrements: when the cart element
 * quantity is 1 it shows the overlay and holds the decrement, otherwise it forwards at once;
 * increments always forward. Yes fades the overlay out and forwards the held decrement when the
 * animation ends, while No only hides it. create must run before bind or any decrement, because it
 * builds the overlay that those use.
 */
package com.lanlevio.chronodrive.main.product.holder.decorator.quantity.decorator;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.ui.SimpleAnimationListener;
import com.lanlevio.chronodrive.main.product.holder.decorator.quantity.QuantityChangeInterface;
import com.lanlevio.chronodrive.main.product.holder.decorator.quantity.QuantityDecorator;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.shelves.Product;

import javax.inject.Inject;

public class RemoveFromCartDecorator extends QuantityDecoratorDecorator{

    @Inject CartManager mCartManager;

    private final RemoveDialogQuantityChangeWrapper mQuantityChange = new RemoveDialogQuantityChangeWrapper();

    /**
     * Null until create runs.
     */
    private LinearLayout mRemoveContainer;

    public RemoveFromCartDecorator(QuantityDecorator quantityDecorator) {
        super(quantityDecorator);
        DIManagerChronoDrive.getComponent().inject(this);
        // As in the other decorators here, the inner listener is captured before the wrapper
        // replaces it.
        mQuantityChange.setConcreteQuantityChange(mQuantityDecorator.getQuantityChange());
        mQuantityDecorator.setQuantityChangeManager(mQuantityChange);
    }

    @Override
    public void bind(Product product, int position, ViewGroup parent) {
        mQuantityDecorator.bind(product, position, parent);
        // Hidden on every bind so a cell reused for another product never shows a prompt left over
        // from the previous one.
        mRemoveContainer.setVisibility(View.GONE);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public View create(int positionType, ViewGroup parent) {
        View root = mQuantityDecorator.create(positionType, parent);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The cast throws if the wrapped root is not a ViewGroup, and the RelativeLayout rules
        // below only take effect if it is a RelativeLayout.
        ViewGroup relativeRoot = (ViewGroup) root;
        // Inflated against the root without attaching, so it is added once, below, with explicit
        // params.
        mRemoveContainer = (LinearLayout)inflater.inflate(R.layout.decorator_cell_product_remove_cart, relativeRoot, false);
        mRemoveContainer.findViewById(R.id.cell_product_remove_cart_yes).setOnClickListener(mYesClickListener);
        mRemoveContainer.findViewById(R.id.cell_product_remove_cart_no).setOnClickListener(mNoClickListener);

        // MATCH_PARENT plus alignment to all four edges of the product container makes the overlay
        // cover exactly that container.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, getProductContainerId());
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, getProductContainerId());
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, getProductContainerId());
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, getProductContainerId());
        // Leaves the product image area uncovered; getDimension returns pixels as a float,
        // truncated by the cast.
        layoutParams.leftMargin = (int)getContext().getResources().getDimension(R.dimen.cell_product_list_image_size);
        // Start/end rules and setMarginStart exist only from API 17, hence the guard and the
        // @TargetApi annotation.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutParams.addRule(RelativeLayout.ALIGN_START, getProductContainerId());
            layoutParams.addRule(RelativeLayout.ALIGN_END, getProductContainerId());
            layoutParams.setMarginStart((int) getContext().getResources().getDimension(R.dimen.cell_product_list_image_size));
        }
        relativeRoot.addView(mRemoveContainer, layoutParams);
        return root;
    }

    /**
     * Visibility is set to GONE at once, but the decrement waits until the fade-out animation
     * ends.
     */
    private View.OnClickListener mYesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Animation hideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_out);
            mRemoveContainer.startAnimation(hideAnim);
            mRemoveContainer.setVisibility(View.GONE);
            hideAnim.setAnimationListener(new SimpleAnimationListener(){
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Calls the stored target directly rather than the wrapper's onDecrement, so
                    // the quantity-1 check does not show the overlay again.
                    mQuantityChange.mConcreteQuantityChangeInterface.onDecrement(mQuantityChange.mCurrentProduct);
                }

            });
        }
    };

    /**
     * Dismisses the prompt without forwarding anything, so the cart stays unchanged.
     */
    private View.OnClickListener mNoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Animation hideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_out);
            mRemoveContainer.startAnimation(hideAnim);
            mRemoveContainer.setVisibility(View.GONE);
        }
    };

    @Override
    public QuantityChangeInterface getQuantityChange() {
        return mQuantityChange;
    }

    /**
     * Retargets the wrapper while it stays installed in the inner decorator.
     */
    @Override
    public void setQuantityChangeManager(QuantityChangeInterface quantityChange) {
        mQuantityChange.setConcreteQuantityChange(quantityChange);
    }

    private class RemoveDialogQuantityChangeWrapper implements QuantityChangeInterface {

        private QuantityChangeInterface mConcreteQuantityChangeInterface;

        /**
         * The last product passed to either callback; the Yes button removes this one.
         */
        private Product mCurrentProduct;

        @Override
        public void onDecrement(Product product) {
            // Stored before the check so a later Yes knows which product to decrement.
            mCurrentProduct = product;
            // Removing the last unit asks for confirmation first
            if(mCartManager.convertToCartElement(product).getQuantity() == 1) {
                // Nothing is forwarded on this path until Yes is clicked.
                Animation showAnim = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_in);
                mRemoveContainer.startAnimation(showAnim);
                mRemoveContainer.setVisibility(View.VISIBLE);
            } else {
                mConcreteQuantityChangeInterface.onDecrement(product);
            }
        }

        @Override
        public void onIncrement(Product product) {
            // Also stored on increment, so mCurrentProduct always tracks the last product touched.
            mCurrentProduct = product;
            mConcreteQuantityChangeInterface.onIncrement(product);
        }

        public void setConcreteQuantityChange(QuantityChangeInterface quantityChange) {
            mConcreteQuantityChangeInterface = quantityChange;
        }
    }
}
