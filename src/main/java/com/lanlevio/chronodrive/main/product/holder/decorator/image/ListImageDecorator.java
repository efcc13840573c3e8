/*
 * Decorates another product holder with a product photo for list cells: each call goes to the
 * wrapped holder, and create and bind then add the image part. create inflates the list image
 * layout into the wrapped holder's image container, and bind later has Picasso load into that view
 * the URL ImageUrlManager gives for the product and the view's layout width. create must run
 * before bind.
 */
package com.lanlevio.chronodrive.main.product.holder.decorator.image;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.main.product.holder.OLD_HolderForProduct;
import com.lanlevio.chronodrive.main.product.holder.decorator.HolderForProductDecorator;
import com.lanlevio.edrive.manager.shelves.Product;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import fr.lanlevio.datamanager.manager.image.ImageUrlManager;

import javax.inject.Inject;

public class ListImageDecorator extends HolderForProductDecorator {

    @Inject
    Picasso mPicasso;

    @Inject
    ImageUrlManager mImageUrlManager;

    private final Object mPicassoTag;
    private ImageView mProductImageView;

    public ListImageDecorator(@Nullable Object picassoTag, OLD_HolderForProduct concreteHolder) {
        super(concreteHolder);
        // Injection runs in the constructor, so mPicasso and mImageUrlManager are set before bind
        // can use them.
        DIManagerChronoDrive.getComponent().inject(this);
        mPicassoTag = picassoTag;
    }


    @Override
    public void bind(final Product product, int position, ViewGroup parent) {
        mConcreteHolder.bind(product, position, parent);

        // The request is posted to the main looper and built there after bind returns, because
        // Picasso requires into() to be called on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable(){
            @Override
            public void run() {
                // The width passed is the inflated layout_width from the layout params, not a
                // measured size. If loading fails, the no-photo drawable is shown.
                RequestCreator requestCreator = mPicasso
                        .load(mImageUrlManager.getImageForProduct(product, mProductImageView.getLayoutParams().width))
                        .error(R.drawable.img_no_photo)
                        .priority(Picasso.Priority.HIGH);
                // The tag is optional. When one is given, callers can pause, resume or cancel
                // every request carrying it through Picasso.
                if(mPicassoTag!=null) {
                    requestCreator.tag(mPicassoTag);
                }

                requestCreator.into(mProductImageView);
            }
        });

    }

    @Override
    public View create(int itemType, ViewGroup parent) {
        View result = mConcreteHolder.create(itemType, parent);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        mProductImageView = (ImageView) inflater.inflate(R.layout.decorator_cell_product_list_image, getImageViewContainer(), false);
        // Index 0 makes the photo the first child of the FrameLayout, so it is drawn beneath every
        // other view in that container.
        getImageViewContainer().addView(mProductImageView, 0);  // addFirst
        return result;
    }

    @Override
    public FrameLayout getDescriptionContainer() {
        return mConcreteHolder.getDescriptionContainer();
    }

    @Override
    public LinearLayout getDlcContainer() {
        return mConcreteHolder.getDlcContainer();
    }

    @Override
    public void onDestroy() {
        mConcreteHolder.onDestroy();
    }

    @Override
    public FrameLayout getPastilleContainer() {
        return mConcreteHolder.getPastilleContainer();
    }

    @Override
    public int getProductContainerId() {
        return mConcreteHolder.getProductContainerId();
    }

    @Override
    public FrameLayout getImageViewContainer() {
        return mConcreteHolder.getImageViewContainer();
    }


    @Override
    public FrameLayout getQuantityViewContainer() {
        return mConcreteHolder.getQuantityViewContainer();
    }
}
