/*
 * Adds a teaser overlay to a product cell built by a wrapped quantity decorator. The overlay is a
 * hidden panel with a larger image, a title, prices and its own quantity control. Tapping the
 * promo or jackpot badge opens it with a circular zoom, and a close button hides it. create() must
 * run before bind(): it inflates the badge and teaser layouts into the wrapped holder's views and
 * registers a cart broadcast receiver, which onDestroy() unregisters. bind() hides the overlay,
 * picks one of four badge styles for the product, and syncs the recipe badge, stock state, cart
 * quantity and prices. Quantity taps go to the wrapped decorator, and cart broadcasts refresh the
 * quantity view.
 */
package com.lanlevio.chronodrive.main.product.holder.decorator.teaser;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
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

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.globals.ui.SimpleAnimationListener;
import com.lanlevio.chronodrive.main.product.holder.decorator.HolderForProductDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.quantity.QuantityDecorator;
import com.lanlevio.chronodrive.main.product.widget.QuantityCellComponent;
import com.lanlevio.chronodrive.main.recipes.dialog.ProductRecipesDialogFragment;
import com.lanlevio.edrive.broadcast.BroadcastAction;
import com.lanlevio.edrive.manager.cart.CartElement;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.recipes.RecipeManager;
import com.lanlevio.edrive.manager.recipes.model.Recipe;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.nineoldandroids.view.ViewHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import fr.lanlevio.datamanager.manager.image.ImageUrlManager;
import fr.lanlevio.datamanager.manager.orders.model.ChronoOrderProduct;
import fr.lanlevio.datamanager.manager.shelves.model.ChronoProduct;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Subclasses supply only the teaser layout id. Everything else is shared, and the container
 * getters forward to the wrapped holder.
 */
public abstract class AbsTeaserDecorator extends HolderForProductDecorator {

    /**
     * Badge style last applied. The display methods compare against it so that a recycled cell
     * keeping the same style skips the visibility and background changes.
     */
    private enum Style {
        Normal,
        Dlc,
        Promo,
        Ole
    }

    /**
     * None of the injected fields are assigned in this class, so injection has to be done before
     * create() or bind() first use them.
     */
    @Inject
    ShelvesManager mShelvesManager;

    @Inject
    RecipeManager mRecipeManager;

    @Inject
    Picasso mPicasso;

    @Inject
    ImageUrlManager mImageUrlManager;

    @Inject
    CartManager mCartManager;

    @Inject
    ParcelableArrayListManager parcelableArrayListManager;

    /**
     * These views are looked up in create() and stay null until it has run.
     */
    private FrameLayout mTeaserContainer;
    private FrameLayout mTeaserBackground;
    private QuantityCellComponent mQuantityView;
    private TextView mTitleTeaser;
    private TextView mDecimalPriceTxtv;
    private TextView mIntPriceTxtv;
    private TextView mStrikedPriceTxtv;
    private ImageView mImageViewTeaser;
    private TextView mOleTextView;
    private TextView mPromoTextView;
    private FrameLayout mRecipeFrameLayout;

    /**
     * Root returned by the wrapped holder's create(). The teaser is added to it as a child, and
     * its width and height set the radius of the reveal circle.
     */
    private View mCurrentConcreteRoot;
    /**
     * Product from the last bind(). Every listener and the cart receiver act on this value, not on
     * a value captured at click time.
     */
    private Product mCurrentProduct;
    /**
     * Starts as null, so the first display call on a cell always applies its visibility and
     * background settings.
     */
    private Style mCurrentStyle;
    /**
     * Optional. When non-null it is attached to each image request, which lets Picasso pause or
     * cancel those requests by tag.
     */
    private final Object mPicassoTag;
    private final FragmentManager mFragmentManager;
    /**
     * The same object is passed to super as the wrapped holder. It is kept here with its concrete
     * type so the quantity callbacks can reach getQuantityChange().
     */
    private final QuantityDecorator mConcreteQuantityDecorator;
    /**
     * Both bind() and the reveal listener check this for null before using it.
     */
    private LinearLayout mPricesContainer;
    private LinearLayout mLlTeaserPriceContainer;

    /**
     * The quantity decorator plays two roles: it builds and binds the underlying cell, and it
     * receives the increment and decrement callbacks from the teaser's quantity control.
     */
    public AbsTeaserDecorator(FragmentManager fragmentManager, QuantityDecorator concreteQuantityDecorator, @Nullable Object picassoTag) {
        super(concreteQuantityDecorator);
        mConcreteQuantityDecorator = concreteQuantityDecorator;
        mPicassoTag = picassoTag;
        mFragmentManager = fragmentManager;
    }

    /**
     * Called for each product shown in a possibly recycled cell. Every piece of teaser state is
     * reset or recomputed here, because the views may still hold values from the previous product.
     */
    @Override
    public void bind(final Product product, int position, ViewGroup container) {
        // The wrapped holder binds first. After that the product is stored for use by the posted
        // image load and the listeners.
        mConcreteHolder.bind(product, position, container);
        mCurrentProduct = product;

        // The image request is posted to the main looper, so it runs as a later message rather
        // than inline. It reads mCurrentProduct when it runs, so it uses the product stored by the
        // latest bind().
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The image URL is sized from the teaser image view's layout-params width.
                // noFade() drops Picasso's fade-in, and LOW priority lets other queued requests go
                // first.
                RequestCreator requestCreator = mPicasso.load(
                        mImageUrlManager.getImageForProduct(mCurrentProduct, mImageViewTeaser.getLayoutParams().width)
                ).noFade().priority(Picasso.Priority.LOW);

                if (mPicassoTag != null) {
                    requestCreator.tag(mPicassoTag);
                }

                requestCreator.into(mImageViewTeaser);
            }
        });

        // A teaser opened for a previous product would otherwise stay open after recycling, so the
        // overlay is hidden and made non-clickable. The visibility checks avoid redundant calls.
        if (mTeaserContainer.getVisibility() != View.INVISIBLE) {
            mTeaserContainer.setVisibility(View.INVISIBLE);
            mTeaserContainer.setClickable(false);

            if (mPricesContainer != null) {
                mPricesContainer.setVisibility(View.INVISIBLE);
            }
        }
        if (mTeaserBackground.getVisibility() != View.INVISIBLE) {
            mTeaserBackground.setVisibility(View.INVISIBLE);
        }

        // Style precedence: a non-empty message always selects the DLC style. Otherwise a jackpot
        // wins over promo, and promo wins over normal. For example, a product that is both promo
        // and jackpot shows the Ole badge.
        if (product.getMessage() == null || product.getMessage().isEmpty()) {
            if (mCurrentProduct.hasJackpot()) {
                displayOleCellStyle();
            } else if (mCurrentProduct.isPromo()) {
                displayPromoCellStyle();
            } else {
                displayNormalCellStyle();
            }
        } else {
            displayDlcCellStyle();
        }

        // The recipe badge shows only for a non-empty list. Null and empty both hide it with GONE,
        // so the badge takes no space.
        List<Recipe> productRecipes = mRecipeManager.getRecipesForProduct(mCurrentProduct);
        if (productRecipes != null && !productRecipes.isEmpty()) {
            mRecipeFrameLayout.setVisibility(View.VISIBLE);
        } else if (mRecipeFrameLayout.getVisibility() != View.GONE) {
            mRecipeFrameLayout.setVisibility(View.GONE);
        }

        // A product that is not available in store, or is stocked out, gets a teaser quantity
        // control dimmed to 20% alpha and disabled.
        if (!mCurrentProduct.isAvailableInStore() || mShelvesManager.isStockOut(mCurrentProduct)) {
            ViewHelper.setAlpha(mQuantityView, 0.2f);
            mQuantityView.disable();
        } else {
            ViewHelper.setAlpha(mQuantityView, 1.0f);
            mQuantityView.enable();
        }

        // bind() passes false to expand() and collapse(). The cart receiver instead passes whether
        // the teaser is currently visible.
        CartElement cartElement = mCartManager.convertToCartElement(mCurrentProduct);
        if (cartElement.getQuantity() > 0) {
            mQuantityView.setQuantity(String.valueOf(cartElement.getQuantity()));
            mQuantityView.expand(false);
        } else {
            mQuantityView.collapse(false);
        }

        // The max icon is driven purely by equality between the cart quantity and the max quantity
        // from the cart element.
        if (cartElement.getQuantity() == cartElement.getMaxQuantity()) {
            mQuantityView.setMaxQuantityIconVisible(true);
        } else {
            mQuantityView.setMaxQuantityIconVisible(false);
        }

        // The price is split into an integer part followed by a comma, and cents padded to two
        // digits. For example, 5.05 gives "5," and, since (5.05 − 5) × 100 rounds to 5, "05 €".
        String priceInt = String.format("%d,", (int) product.getPrice());
        mIntPriceTxtv.setText(priceInt);

        String priceDec = String.format("%02d €", Math.round((product.getPrice() - (int) product.getPrice()) * 100));
        mDecimalPriceTxtv.setText(priceDec);

        // A crossed price of 0 means there is none. The strike view is then made INVISIBLE rather
        // than GONE, so the layout keeps its space.
        if (product.getCrossedPrice() != 0) {
            // Formatted with the default locale, so the decimal separator follows the device
            // setting.
            mStrikedPriceTxtv.setText(String.format("%.2f €", product.getCrossedPrice()));
            if (mStrikedPriceTxtv.getVisibility() != View.VISIBLE) {
                mStrikedPriceTxtv.setVisibility(View.VISIBLE);
            }

            // Red for promo or a DLC message, orange for a jackpot. Otherwise the text colour is
            // left as it was; the return only ends bind(), since nothing follows this block.
            if (product.isPromo() || product.getMessage() != null && !product.getMessage().isEmpty()) {
                mStrikedPriceTxtv.setTextColor(getContext().getResources().getColor(R.color.red));
            } else if (product.hasJackpot()) {
                mStrikedPriceTxtv.setTextColor(getContext().getResources().getColor(R.color.orange));
            } else {
                return;
            }

        } else if (mStrikedPriceTxtv.getVisibility() != View.INVISIBLE) {
            mStrikedPriceTxtv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the wrapped cell, then adds the badges and the teaser overlay on top of it. It must
     * run before bind(), which uses every view found here.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public View create(int cellType, ViewGroup container) {
        // The teaser is added straight to this root, which is cast to RelativeLayout below. The
        // wrapped holder must therefore return a RelativeLayout that contains the view with
        // getProductContainerId().
        mCurrentConcreteRoot = mConcreteHolder.create(cellType, container);

        // Each created cell registers the same receiver instance on the context for cart
        // broadcasts. onDestroy() must be called later to unregister it.
        getContext().registerReceiver(mCartUpdatedBR, new IntentFilter(
                BroadcastAction.ACTION_PANIER
        ));

        // Inflated with attachToRoot false so the pastille container supplies the layout params;
        // the view is then added explicitly below.
        View pastillesContainer = LayoutInflater.from(container.getContext()).inflate(
                R.layout.decorator_cell_product_pastille,
                getPastilleContainer(),
                false
        );
        // The Ole and promo badges open the teaser, while the recipe badge opens the recipes
        // dialog instead.
        mOleTextView = pastillesContainer.findViewById(R.id.cell_product_ole_value);
        mOleTextView.setOnClickListener(mTeaserClickListener);
        mPromoTextView = pastillesContainer.findViewById(R.id.cell_product_promo_value);
        mPromoTextView.setOnClickListener(mTeaserClickListener);
        mRecipeFrameLayout = pastillesContainer.findViewById(R.id.cell_product_has_recipe);
        mRecipeFrameLayout.setOnClickListener(mRecipeClickListener);
        getPastilleContainer().addView(pastillesContainer);

        // Inflated against the root so the returned view gets RelativeLayout params. The cast of
        // getLayoutParams() below depends on that.
        ViewGroup teaserContainer = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(
                getTeaserLayoutId(),
                ((RelativeLayout) mCurrentConcreteRoot),
                false
        );

        mTeaserContainer = teaserContainer.findViewById(R.id.cell_product_teaser_container);
        mPricesContainer = teaserContainer.findViewById(R.id.cell_product_teaser_prices_container);
        mLlTeaserPriceContainer = teaserContainer.findViewById(R.id.cell_product_teaser_price_container);
        mTeaserBackground = teaserContainer.findViewById(R.id.cell_product_teaser_background);
        mImageViewTeaser = teaserContainer.findViewById(R.id.cell_product_image_teaser);
        mTitleTeaser = teaserContainer.findViewById(R.id.cell_product_title_teaser);
        // The close icon is only wired to a listener and is not kept as a field.
        ImageView teaserCloseImageView = teaserContainer.findViewById(R.id.cell_product_teaser_close);
        teaserCloseImageView.setOnClickListener(mTeaserCloseClickListener);
        mIntPriceTxtv = teaserContainer.findViewById(R.id.cell_product_teaser_int_price);
        mDecimalPriceTxtv = teaserContainer.findViewById(R.id.cell_product_teaser_decimal_price);
        mStrikedPriceTxtv = teaserContainer.findViewById(R.id.cell_product_teaser_strike_through_price);
        // The teaser has its own quantity control, separate from the wrapped cell's. Both feed the
        // same quantity-change handler.
        mQuantityView = teaserContainer.findViewById(R.id.cell_product_teaser_quantity_view);
        mQuantityView.setQuantityChangedListener(mOnQuantityChangedListener);
        mQuantityView.setAddToCartListener(mAddToCartListener);

        // MATCH_PARENT combined with alignment to all four edges of the product container makes
        // the overlay cover exactly that container rather than the whole root.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) teaserContainer.getLayoutParams();
        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;

        layoutParams.addRule(RelativeLayout.ALIGN_TOP, getProductContainerId());
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, getProductContainerId());
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, getProductContainerId());
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, getProductContainerId());
        // ALIGN_START and ALIGN_END exist only from API 17. The @TargetApi on the method covers
        // these calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutParams.addRule(RelativeLayout.ALIGN_START, getProductContainerId());
            layoutParams.addRule(RelativeLayout.ALIGN_END, getProductContainerId());
        }
        // The params are reassigned so the added rules take effect.
        teaserContainer.setLayoutParams(layoutParams);

        ((ViewGroup) mCurrentConcreteRoot).addView(teaserContainer);

        // The strike-through flag is ORed in, so the existing paint flags are kept.
        mStrikedPriceTxtv.setPaintFlags(mStrikedPriceTxtv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        return mCurrentConcreteRoot;
    }

    /**
     * Container lookups all forward to the wrapped holder; the teaser adds no container of its
     * own.
     */
    @Override
    public FrameLayout getDescriptionContainer() {
        return mConcreteHolder.getDescriptionContainer();
    }

    @Override
    public LinearLayout getDlcContainer() {
        return mConcreteHolder.getDlcContainer();
    }

    @Override
    public FrameLayout getImageViewContainer() {
        return mConcreteHolder.getImageViewContainer();
    }

    @Override
    public FrameLayout getPastilleContainer() {
        return mConcreteHolder.getPastilleContainer();
    }

    @Override
    public int getProductContainerId() {
        return mConcreteHolder.getProductContainerId();
    }

    /**
     * Must return a layout containing every teaser id looked up in create(), with a root that can
     * take RelativeLayout params.
     */
    @LayoutRes
    protected abstract int getTeaserLayoutId();

    @Override
    public FrameLayout getQuantityViewContainer() {
        return mConcreteHolder.getQuantityViewContainer();
    }

    /**
     * Must be paired with create(). Android's unregisterReceiver throws IllegalArgumentException
     * for a receiver that is not registered.
     */
    @Override
    public void onDestroy() {
        mConcreteHolder.onDestroy();
        getContext().unregisterReceiver(mCartUpdatedBR);
    }

    /**
     * Badge visibility and background change only on a style switch. Both texts are rebuilt on
     * every call because the product differs each time.
     */
    private void displayDlcCellStyle() {
        if (mCurrentStyle != Style.Dlc) {
            mCurrentStyle = Style.Dlc;
            mPromoTextView.setVisibility(View.VISIBLE);
            mOleTextView.setVisibility(View.GONE);
            mTeaserBackground.setBackgroundResource(R.drawable.circle_red_bg);
        }

        // The reduction is a fraction scaled to a whole percent and rounded, e.g. 0.29 gives 29.
        mPromoTextView.setText(
                String.format(
                        getContext().getString(R.string.cell_product_dlc),
                        Math.round(mCurrentProduct.getReduction() * 100)
                )
        );

        // The title repeats the same rounded percent and adds the product's date, both passed to
        // the resource format string.
        mTitleTeaser.setText(
                String.format(
                        getContext().getString(R.string.cell_product_teaser_dlc),
                        Math.round(mCurrentProduct.getReduction() * 100),
                        mCurrentProduct.getDate()
                )
        );
    }

    /**
     * Hides both badges and leaves the teaser background untouched. With no badge visible, the
     * teaser cannot be opened for a normal product.
     */
    private void displayNormalCellStyle() {
        if (mCurrentStyle != Style.Normal) {
            mCurrentStyle = Style.Normal;
            mPromoTextView.setVisibility(View.GONE);
            mOleTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the jackpot badge and title. The badge shows the lot-pack text when one exists, and
     * the jackpot value otherwise.
     */
    private void displayOleCellStyle() {
        if (mCurrentStyle != Style.Ole) {
            mCurrentStyle = Style.Ole;
            mPromoTextView.setVisibility(View.GONE);
            mOleTextView.setVisibility(View.VISIBLE);
            mTeaserBackground.setBackgroundResource(R.drawable.circle_bg_orange);
        }

        // A lot pack is read only for ChronoProduct and ChronoOrderProduct. Any other Product type
        // takes the jackpot-value branch.
        String lotPack = null;
        if (mCurrentProduct instanceof ChronoProduct) {
            lotPack = ChronoProduct.fromProduct(mCurrentProduct).getLotPack();
        } else if (mCurrentProduct instanceof ChronoOrderProduct) {
            lotPack = ((ChronoOrderProduct) mCurrentProduct).getLotPack();
        }

        if (lotPack == null || lotPack.isEmpty()) {
            // A CT jackpot value is truncated to int for the percent string. A CM value goes to
            // the amount string unchanged. Any other type empties the badge.
            if (mCurrentProduct.getJackpotType() == Product.JackpotType.CT) {
                mOleTextView.setText(
                        String.format(
                                getContext().getResources().getString(R.string.cell_product_ole_percent),
                                (int) mCurrentProduct.getJackpotValue()
                        )
                );
            } else if (mCurrentProduct.getJackpotType() == Product.JackpotType.CM) {
                mOleTextView.setText(
                        String.format(
                                getContext().getResources().getString(R.string.cell_product_ole_amount),
                                mCurrentProduct.getJackpotValue()
                        )
                );
            } else {
                mOleTextView.setText("");
            }
        } else {
            // The text is upper-cased and split on spaces. The first word goes on its own line and
            // the rest is rejoined with spaces, so "buy 2 get 1" becomes "BUY\n2 GET 1".
            lotPack = lotPack.toUpperCase(Locale.getDefault());
            String[] lotPackList = lotPack.split(" ");
            if (lotPackList.length > 1) {
                lotPack = lotPackList[0] + "\n";
                for (int i = 1; i < lotPackList.length; i++) {
                    lotPack += lotPackList[i];
                    if (i < lotPackList.length - 1) {
                        lotPack += " ";
                    }
                }
            }
            mOleTextView.setText(lotPack);
        }

        // The title starts with the upper-cased teaser and a trailing space when there is a
        // teaser, followed by the jackpot text.
        StringBuilder titleStringBuilder = new StringBuilder();
        if (mCurrentProduct.getTeaser() != null && !mCurrentProduct.getTeaser().isEmpty()) {
            String teaser = mCurrentProduct.getTeaser().toUpperCase(Locale.getDefault());
            titleStringBuilder.append(teaser);
            titleStringBuilder.append(" ");
        }
        if (mCurrentProduct.getJackpotType() == Product.JackpotType.CT) {
            titleStringBuilder.append(
                    String.format(
                            getContext().getResources().getString(R.string.cell_product_teaser_ole_percent),
                            (int) mCurrentProduct.getJackpotValue()
                    )
            );
        } else if (mCurrentProduct.getJackpotType() == Product.JackpotType.CM) {
            titleStringBuilder.append(
                    String.format(
                            getContext().getResources().getString(R.string.cell_product_teaser_ole_amount),
                            mCurrentProduct.getJackpotValue()
                    )
            );
        } else {
            // For other jackpot types the title is cleared here. If a teaser was appended, the
            // check below then sets the title to that teaser with its trailing space.
            mTitleTeaser.setText("");
        }

        if (titleStringBuilder.length() > 0) {
            mTitleTeaser.setText(titleStringBuilder.toString());
        }
    }

    /**
     * Same layout as the Ole style, but with a red background and a promo label. The label depends
     * on whether a crossed price exists.
     */
    private void displayPromoCellStyle() {
        if (mCurrentStyle != Style.Promo) {
            mCurrentStyle = Style.Promo;
            mPromoTextView.setVisibility(View.VISIBLE);
            mOleTextView.setVisibility(View.GONE);
            mTeaserBackground.setBackgroundResource(R.drawable.circle_red_bg);
        }

        String lotPack = null;
        if (mCurrentProduct instanceof ChronoProduct) {
            lotPack = ChronoProduct.fromProduct(mCurrentProduct).getLotPack();
        } else if (mCurrentProduct instanceof ChronoOrderProduct) {
            lotPack = ((ChronoOrderProduct) mCurrentProduct).getLotPack();
        }

        // Without a lot pack, a positive crossed price selects the promo label. A zero or negative
        // crossed price selects the no-amount label.
        if (lotPack == null || lotPack.isEmpty()) {
            if (mCurrentProduct.getCrossedPrice() > 0)
                mPromoTextView.setText(getContext().getString(R.string.cell_product_promo));
            else
                mPromoTextView.setText(getContext().getString(R.string.cell_product_promo_no_amount));
        } else {
            // Same word split as in the Ole badge: the first word on one line, the rest on the
            // next.
            lotPack = lotPack.toUpperCase(Locale.getDefault());
            String[] lotPackList = lotPack.split(" ");
            if (lotPackList.length > 1) {
                lotPack = lotPackList[0] + "\n";
                for (int i = 1; i < lotPackList.length; i++) {
                    lotPack += lotPackList[i];
                    if (i < lotPackList.length - 1) {
                        lotPack += " ";
                    }
                }
            }
            mPromoTextView.setText(lotPack);
        }

        // The title lines, joined by newlines, are: a promo heading, the optional upper-cased
        // teaser, then either the saving or a stock-limit notice.
        StringBuilder titleStringBuilder = new StringBuilder();
        if (mCurrentProduct.getCrossedPrice() > 0) {

            titleStringBuilder.append(getContext().getResources().getString(R.string.cell_product_teaser_title_promo));
            if (mCurrentProduct.getTeaser() != null && !mCurrentProduct.getTeaser().isEmpty()) {
                titleStringBuilder.append("\n");
                String teaser = mCurrentProduct.getTeaser().toUpperCase(Locale.getDefault());
                titleStringBuilder.append(teaser);
            }
            titleStringBuilder.append("\n");
            // The saving is passed as a double. For example, a crossed price of 4.50 and a price
            // of 3.20 give 4.50 − 3.20 ≈ 1.30 before the resource format is applied.
            titleStringBuilder.append(
                    String.format(
                            getContext().getResources().getString(R.string.cell_product_teaser_save_x),
                            (mCurrentProduct.getCrossedPrice() - mCurrentProduct.getPrice())
                    )
            );
        } else {
            titleStringBuilder.append(getContext().getResources().getString(R.string.cell_product_teaser_title_promo_no_amount));

            if (mCurrentProduct.getTeaser() != null && !mCurrentProduct.getTeaser().isEmpty()) {
                titleStringBuilder.append("\n");
                String teaser = mCurrentProduct.getTeaser().toUpperCase(Locale.getDefault());
                titleStringBuilder.append(teaser);
            }

            titleStringBuilder.append("\n");
            titleStringBuilder.append(getContext().getResources().getString(R.string.cell_product_teaser_title_promo_no_amount_stock_limit));
        }

        mTitleTeaser.setText(titleStringBuilder.toString());
    }

    /**
     * Plays alpha-out on the panel and zoom-out on the circular background. Nothing is hidden
     * until the background animation ends.
     */
    private View.OnClickListener mTeaserCloseClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Animation decelerateAlphaZoom = AnimationUtils.loadAnimation(
                    getContext(),
                    R.anim.alpha_out
            );
            decelerateAlphaZoom.setInterpolator(new AccelerateInterpolator());
            mTeaserContainer.startAnimation(decelerateAlphaZoom);

            Animation fastDecelerateAlphaZoom = AnimationUtils.loadAnimation(
                    getContext(),
                    R.anim.zoom_out
            );

            mTeaserBackground.startAnimation(fastDecelerateAlphaZoom);

            // The end of the zoom is the single point where the overlay is hidden and made
            // non-clickable. Without this, the views would pop out before the animation finished.
            fastDecelerateAlphaZoom.setAnimationListener(new SimpleAnimationListener() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    mTeaserBackground.setVisibility(View.INVISIBLE);
                    mTeaserContainer.setVisibility(View.INVISIBLE);
                    mTeaserContainer.setClickable(false);
                    // This puts back the cell's own price look: white price text on a red or
                    // orange band, with the strike text in the matching colour. The reveal
                    // listener inverts these colours.
                    mPricesContainer.setVisibility(View.INVISIBLE);
                    if (mCurrentProduct.isPromo() || mCurrentProduct.getMessage() != null && !mCurrentProduct.getMessage().isEmpty()) {
                        mLlTeaserPriceContainer.setBackgroundColor(getContext().getResources().getColor(R.color.red));
                        mStrikedPriceTxtv.setTextColor(getContext().getResources().getColor(R.color.red));
                    } else if (mCurrentProduct.hasJackpot()) {
                        mLlTeaserPriceContainer.setBackgroundColor(getContext().getResources().getColor(R.color.orange));
                        mStrikedPriceTxtv.setTextColor(getContext().getResources().getColor(R.color.orange));
                    }
                    mIntPriceTxtv.setTextColor(getContext().getResources().getColor(R.color.white));
                    mDecimalPriceTxtv.setTextColor(getContext().getResources().getColor(R.color.white));
                }

            });
        }

    };

    /**
     * Opens the teaser. It shows and enables the overlay, inverts the price colours, sizes the
     * circle, then starts both animations.
     */
    private View.OnClickListener mTeaserClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            mTeaserBackground.setVisibility(View.VISIBLE);
            mTeaserContainer.setVisibility(View.VISIBLE);
            mTeaserContainer.setClickable(true);

            if (mPricesContainer != null) {
                mPricesContainer.setVisibility(View.VISIBLE);

                // Inside the teaser, prices are red for promo or DLC and orange for a jackpot, on
                // a white band, with white strike text.
                if (mCurrentProduct.isPromo() || mCurrentProduct.getMessage() != null && !mCurrentProduct.getMessage().isEmpty()) {
                    mIntPriceTxtv.setTextColor(getContext().getResources().getColor(R.color.red));
                    mDecimalPriceTxtv.setTextColor(getContext().getResources().getColor(R.color.red));
                    mStrikedPriceTxtv.setTextColor(getContext().getResources().getColor(R.color.white));
                } else if (mCurrentProduct.hasJackpot()) {
                    mIntPriceTxtv.setTextColor(getContext().getResources().getColor(R.color.orange));
                    mDecimalPriceTxtv.setTextColor(getContext().getResources().getColor(R.color.orange));
                    mStrikedPriceTxtv.setTextColor(getContext().getResources().getColor(R.color.white));
                }
                mLlTeaserPriceContainer.setBackgroundColor(getContext().getResources().getColor(R.color.white));

            }

            // The radius is the cell's diagonal plus one. For example, a 300 × 400 cell gives
            // √(90000 + 160000) + 1 = 501.
            int radius = (int)(Math.sqrt(Math.pow(mCurrentConcreteRoot.getHeight(), 2) + Math.pow(mCurrentConcreteRoot.getWidth(), 2))+1);

            // The background is a 2r square with −r margins, so its centre sits on the cell's
            // top-left corner. A circle of radius r around that corner reaches every point of the
            // cell.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTeaserBackground.getLayoutParams();
            layoutParams.height = 2*radius;
            layoutParams.width = 2*radius;
            layoutParams.leftMargin = -radius;
            layoutParams.topMargin = -radius;
            mTeaserBackground.setLayoutParams(layoutParams);

            Animation decelerateAlphaZoom = AnimationUtils.loadAnimation(
                    getContext(),
                    R.anim.alpha_in
            );
            mTeaserContainer.startAnimation(decelerateAlphaZoom);

            Animation fastDecelerateAlphaZoom = AnimationUtils.loadAnimation(
                    getContext(),
                    R.anim.zoom_in
            );
            mTeaserBackground.startAnimation(fastDecelerateAlphaZoom);
        }
    };

    /**
     * Opens the recipes dialog for the current product. The tag lookup stops a second tap from
     * stacking another dialog.
     */
    private View.OnClickListener mRecipeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mFragmentManager.findFragmentByTag("ProductRecipesDialogFragment") == null) {
                List<Recipe> recipeList = mRecipeManager.getRecipesForProduct(mCurrentProduct);
                // The list is stored in the shared manager before the dialog is built. The cast
                // needs the list to be an ArrayList or null.
                parcelableArrayListManager.setDialogRecipeList((ArrayList<Recipe>) recipeList);

                DialogFragment recipeDialog;
                // With exactly one recipe, the dialog is built with that recipe. For null, empty
                // or several recipes, the no-argument factory is used.
                if (recipeList != null && recipeList.size() == 1) {
                    recipeDialog = ProductRecipesDialogFragment.newInstance(recipeList.get(0));
                } else {
                    recipeDialog = ProductRecipesDialogFragment.newInstance();
                }

                FragmentTransaction recipesFragmentTransaction = mFragmentManager.beginTransaction();
                recipesFragmentTransaction.add(recipeDialog, "ProductRecipesDialogFragment");
                // commitAllowingStateLoss lets the dialog be added even after the activity has
                // saved its state. The addition can then be lost if that state is restored.
                recipesFragmentTransaction.commitAllowingStateLoss();
            }
        }
    };

    /**
     * Taps are forwarded with the current product to the wrapped decorator's quantity-change
     * handler. The displayed count is updated later by the cart receiver, not here.
     */
    private QuantityCellComponent.OnQuantityChangedListener mOnQuantityChangedListener = new QuantityCellComponent.OnQuantityChangedListener() {

        @Override
        public void onDecrement() {
            mConcreteQuantityDecorator.getQuantityChange().onDecrement(mCurrentProduct);
        }

        @Override
        public void onIncrement() {
            mConcreteQuantityDecorator.getQuantityChange().onIncrement(mCurrentProduct);
        }

        @Override
        public void onRemove() {
            //Intentionally left empty
        }
    };

    /**
     * Adding to cart from the teaser counts as one increment through the same handler.
     */
    private QuantityCellComponent.OnAddToCartListener mAddToCartListener = new QuantityCellComponent.OnAddToCartListener() {

        @Override
        public void onAddToCart() {
            mConcreteQuantityDecorator.getQuantityChange().onIncrement(mCurrentProduct);
        }

    };

    /**
     * On each cart broadcast, re-reads the current product's cart element and updates the teaser
     * quantity control to match.
     */
    private BroadcastReceiver mCartUpdatedBR = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CartElement cartElement = mCartManager.convertToCartElement(mCurrentProduct);
            // A quantity of zero always collapses with the animation flag set to true.
            if (cartElement.getQuantity() == 0) {
                mQuantityView.collapse(true);
            } else {
                if (cartElement.getQuantity() == cartElement.getMaxQuantity()) {
                    mQuantityView.setMaxQuantityIconVisible(true);
                } else {
                    mQuantityView.setMaxQuantityIconVisible(false);
                }

                mQuantityView.setQuantity(String.valueOf(cartElement.getQuantity()));
                // In this branch the quantity is non-zero, so a positive count expands. The flag
                // passed is true only while the teaser is showing.
                if (cartElement.getQuantity() > 0) {
                    mQuantityView.expand(mTeaserContainer.getVisibility() == View.VISIBLE);
                } else {
                    mQuantityView.collapse(mTeaserContainer.getVisibility() == View.VISIBLE);
                }
            }
        }
    };
}
