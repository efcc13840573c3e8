/*
 * Adds favourite-specific views to a wrapped product cell: a bin icon in the quantity container
 * that posts a delete-favourite event, and a teaser overlay stacked over the product container.
 * The teaser layout is chosen by the subclass through getTeaserLayoutId. create must run before
 * bind, because bind uses the teaser views and the bin icon that create inflates and looks up.
 * bind lets the wrapped holder fill the cell, stores the product for the delete listener, hides
 * the teaser again and queues a low-priority Picasso load of the teaser image. The close listener
 * fades the teaser out and hides it once the background's zoom-out ends.
 */
package com.lanlevio.chronodrive.main.product.holder.decorator.favorite;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.globals.ui.SimpleAnimationListener;
import com.lanlevio.chronodrive.main.MainActionReceiver;
import com.lanlevio.chronodrive.main.favorites.favorite.OnDeleteFavoriteProductEvent;
import com.lanlevio.chronodrive.main.product.holder.OLD_HolderForProduct;
import com.lanlevio.chronodrive.main.product.holder.decorator.HolderForProductDecorator;
import com.lanlevio.edrive.manager.shelves.Product;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.greenrobot.event.EventBus;

import fr.lanlevio.datamanager.manager.image.ImageUrlManager;
import fr.lanlevio.datamanager.manager.topcart.ChronoTopCartManager;

import javax.inject.Inject;

public abstract class AbsFavoriteDecorator extends HolderForProductDecorator {
    public static final String BROADCAST_REMOVE_FROM_TOP_CART = "BROADCAST_REMOVE_FROM_TOP_CART";
    public static final String EXTRA_CART_ELEMENT_TO_REMOVE = "EXTRA_CART_ELEMENT_TO_REMOVE";

    /**
     * Root view returned by the wrapped holder's create; the teaser is added to it, so it must be
     * a ViewGroup or the cast in create throws.
     */
    private View                            mCurrentConcreteRoot;
    private ImageView                          mFavoriteImageView;
    /**
     * These three fields stay null until a subclass constructor runs member injection; they are
     * package-private so the injector classes in this package can assign them.
     */
    @Inject @SuppressWarnings("WeakerAccess") Picasso          mPicasso;
    @Inject @SuppressWarnings("WeakerAccess") ImageUrlManager  mImageUrlManager;
    @Inject @SuppressWarnings("WeakerAccess") ChronoTopCartManager mTopCartManager;
    private ImageView                          mProductImageViewTeaser;
    private FrameLayout                        mTeaserBackground;
    private ViewGroup                          mTeaserContainer;
    /**
     * Last product passed to bind, read when the bin icon is clicked, so a recycled cell deletes
     * whichever product it currently shows; null if clicked before any bind.
     */
    private Product                          product;

    private View.OnClickListener     mOpenTeaserListener  = new View.OnClickListener() {
        @Override public void onClick(View view) {
            mTeaserBackground.setVisibility(View.VISIBLE);
            mTeaserContainer.setVisibility(View.VISIBLE);
            mTeaserContainer.setClickable(true);

            // Calculate parent diagonal
            int radius = (int) (Math.sqrt(Math.pow(mCurrentConcreteRoot.getHeight(), 2) + Math.pow(mCurrentConcreteRoot.getWidth(), 2)) + 1);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTeaserBackground.getLayoutParams();
            params.height = params.width = radius * 2;
            params.rightMargin = -radius;

            mTeaserBackground.setLayoutParams(params);

            mTeaserContainer.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.alpha_in));
            mTeaserBackground.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in));
        }
    };
    private View.OnClickListener     mCloseTeaserListener = new View.OnClickListener() {
        @Override public void onClick(View view) {
            // The content fades out with an accelerating curve while the background zooms out;
            // both views stay visible until the zoom-out ends.
            Animation alphaOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_out);
            alphaOutAnimation.setInterpolator(new AccelerateInterpolator());
            mTeaserContainer.startAnimation(alphaOutAnimation);
            Animation zoomOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_out);
            mTeaserBackground.startAnimation(zoomOutAnimation);

            // The listener is set after startAnimation on the same Animation object; the animation
            // only advances on later frames, so the end callback still arrives.
            zoomOutAnimation.setAnimationListener(new SimpleAnimationListener() {
                @Override public void onAnimationEnd(Animation animation) {
                    // Making the views invisible and non-clickable at the end stops the closed
                    // overlay from catching touches meant for the cell below.
                    mTeaserBackground.setVisibility(View.INVISIBLE);
                    mTeaserContainer.setVisibility(View.INVISIBLE);
                    mTeaserContainer.setClickable(false);
                }
            });
        }
    };
    private View.OnClickListener deleteProductFromFavourite = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Posted on the default EventBus, so the removal is done by whichever subscriber
            // handles OnDeleteFavoriteProductEvent, not by this holder.
            EventBus.getDefault().post(new OnDeleteFavoriteProductEvent(product));
        }
    };

    // Event listeners
    private View.OnClickListener mShowFavoriteClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            // The broadcast Intent comes from MainActionReceiver.openFavoritesContainer and is
            // sent through the holder's context.
            getContext().sendBroadcast(MainActionReceiver.openFavoritesContainer());
        }
    };

    // This tag object is used to bound adapter lifecycle to loading requests about some images loaded by Picasso.
    private final Object                   mPicassoTag;

    /**
     * With a null picassoTag, teaser image requests are made without a tag.
     */
    public AbsFavoriteDecorator(OLD_HolderForProduct concreteHolder, @Nullable Object picassoTag) {
        super(concreteHolder);
        mPicassoTag = picassoTag;
    }

    @Override public void bind(final Product product, int adapterPosition, ViewGroup parent) {
        // The wrapped holder binds first so the base cell is filled before the decorator's own
        // views are reset.
        mConcreteHolder.bind(product, adapterPosition, parent);
        this.product=product;

        // Holders are recycled, so a teaser left open for the previous product would otherwise
        // show over the new one; the checks only skip setVisibility calls when the view is already
        // invisible.
        if (mTeaserContainer.getVisibility() != View.INVISIBLE) mTeaserContainer.setVisibility(View.INVISIBLE);
        if (mTeaserBackground.getVisibility() != View.INVISIBLE) mTeaserBackground.setVisibility(View.INVISIBLE);

        // The load runs later on the main thread, not inside bind. It captures the parameter
        // product rather than the field, and the URL is sized from the teaser image's
        // layout-params width, which is the declared width and not a measured size.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                final RequestCreator request = mPicasso
                        .load(mImageUrlManager.getImageForProduct(product, mProductImageViewTeaser.getLayoutParams().width))
                        .noFade()
                        .priority(Picasso.Priority.LOW);

                // A tag lets the caller pause, resume or cancel every request sharing it at once
                // through Picasso.
                if (mPicassoTag != null) {
                    request.tag(mPicassoTag);
                }

                request.into(mProductImageViewTeaser);
            }
        });

        // The bin icon is hidden on every bind, whatever the product.
        mFavoriteImageView.setVisibility(View.GONE);
    }

    @Override public View create(int viewType, ViewGroup parent) {
        // The wrapped holder builds the root first; the bin icon and teaser both need its
        // containers and root, so this order cannot be swapped.
        mCurrentConcreteRoot = mConcreteHolder.create(viewType, parent);

        // Inflating with the quantity container as parent but without attaching gives the icon
        // FrameLayout layout params from its XML, which are then copied with gravity TOP.
        mFavoriteImageView = (ImageView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.decorator_cell_product_bin, getQuantityViewContainer(), false);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mFavoriteImageView.getLayoutParams());
        params.gravity = Gravity.TOP;
        getQuantityViewContainer().addView(mFavoriteImageView, params);

        mFavoriteImageView.setOnClickListener(deleteProductFromFavourite);
        // The teaser is inflated against the root so its XML attributes resolve, but the layout
        // params built below replace the ones it gets here.
        View teaserView = LayoutInflater.from(parent.getContext())
                .inflate(getTeaserLayoutId(), (ViewGroup) mCurrentConcreteRoot, false);

        // The teaser layouts of both subclasses must contain these ids; findViewById returns null
        // otherwise, and create or bind would then throw.
        mTeaserContainer = teaserView.findViewById(R.id.cell_product_favorite_teaser_container);
        mProductImageViewTeaser = teaserView.findViewById(R.id.cell_product_image_favorite_teaser);
        mTeaserBackground = teaserView.findViewById(R.id.cell_product_favorite_teaser_background);

        ImageView closeButton = teaserView.findViewById(R.id.cell_product_favorite_teaser_close);
        closeButton.setOnClickListener(mCloseTeaserListener);

        TextView showFavoriteButton = teaserView.findViewById(R.id.cell_product_favorite_teaser_show_favorite_button);
        showFavoriteButton.setOnClickListener(mShowFavoriteClickListener);

        // MATCH_PARENT together with all four edges aligned to the product container makes the
        // teaser cover exactly that container; the rules take effect only when the root is a
        // RelativeLayout holding a child with that id.
        RelativeLayout.LayoutParams teaserParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        teaserParams.addRule(RelativeLayout.ALIGN_TOP, getProductContainerId());
        teaserParams.addRule(RelativeLayout.ALIGN_LEFT, getProductContainerId());
        teaserParams.addRule(RelativeLayout.ALIGN_RIGHT, getProductContainerId());
        teaserParams.addRule(RelativeLayout.ALIGN_BOTTOM, getProductContainerId());

        // ALIGN_START and ALIGN_END exist only from API 17, and they make the alignment hold in
        // right-to-left layouts too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            teaserParams.addRule(RelativeLayout.ALIGN_START, getProductContainerId());
            teaserParams.addRule(RelativeLayout.ALIGN_END, getProductContainerId());
        }

        ((ViewGroup) mCurrentConcreteRoot).addView(teaserView, teaserParams);


        // The wrapped holder's root is returned, now carrying the bin icon and the teaser as extra
        // children.
        return mCurrentConcreteRoot;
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

    /**
     * Each subclass returns a layout that must contain the teaser ids looked up in create.
     */
    public abstract int getTeaserLayoutId();
}
