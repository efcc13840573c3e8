/*
 * Binds one product row of a sticky-header grid and turns its quantity widget's callbacks into
 * cart changes. The constructor injects the managers, binds the views and takes the quantity
 * widget from its container; bind then fills the picture, description, price and promo components
 * and sets up the quantity widget. Increment, decrement, remove and add-to-cart change the cart
 * held by CartManager and save it locally and remotely, and also update discover origins when the
 * user is not logged in. Between registerBroadcasts and unregisterBroadcasts, cart-updated and
 * add-failed broadcasts and ProductFavouritesChanged events redraw the widget. Every callback
 * reads mCurrentProduct, so bind must run before any of them fires.
 */
package com.lanlevio.chronodrive.main.product.holder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.codewaves.stickyheadergrid.StickyHeaderGridAdapter;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.main.favorites.favorite.OnAddFavoriteProductEvent;
import com.lanlevio.chronodrive.main.favorites.favorite.OnDeleteFavoriteProductEvent;
import com.lanlevio.chronodrive.main.favorites.shoppingList.OnDeleteProductEvent;
import com.lanlevio.chronodrive.main.product.ProductFavouritesChanged;
import com.lanlevio.chronodrive.main.product.adapter.OnProductClickedListener;
import com.lanlevio.chronodrive.main.product.holder.decorator.quantity.QuantityChangeInterface;
import com.lanlevio.chronodrive.main.product.holder.decorator.quantity.concrete.SimpleQuantityDecorator;
import com.lanlevio.chronodrive.main.product.widget.QuantityCellComponent;
import com.lanlevio.edrive.broadcast.BroadcastAction;
import com.lanlevio.edrive.manager.cart.Cart;
import com.lanlevio.edrive.manager.cart.CartElement;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.lvd.LVDList;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.search.SearchMonetization;
import com.lanlevio.edrive.manager.shelves.Element;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.user.UserManager;

import de.greenrobot.event.EventBus;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.orders.model.ChronoOrderProduct;
import fr.lanlevio.datamanager.manager.shelves.model.ChronoProduct;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Classe java représentant le
 * Product View Holder
 * - utilisé avec un StickyHeaderGridAdapter
 * chaque élement dans la liste est affiché via ce holder
 */
public class ProductViewHolder extends StickyHeaderGridAdapter.ItemViewHolder implements QuantityCellComponent.OnAddToCartListener, QuantityCellComponent.OnQuantityChangedListener, QuantityChangeInterface {

    /**
     * Components to display
     */
    @BindView(R.id.quantity_view_container)
    ViewGroup mQuantityCellContainer;
    /**
     * Not bound by ButterKnife: the constructor takes it from the container's first child, and
     * rebindQuantityComponent replaces it, so it can change during the holder's life.
     */
    private QuantityCellComponent mQuantityCellComponent;

    @BindView(R.id.price_cell_component)
    PriceCellComponent mPriceCellComponent;

    /**
     * Nullable binding, so ButterKnife leaves it null if the inflated layout has no such view;
     * bind only touches it outside cart mode.
     */
    @BindView(R.id.banniere_promo_component)
    @Nullable
    PromoCellComponent mPromoCellComponent;

    @BindView(R.id.description_cell_component)
    DescriptionCellComponent mDescriptionCellComponent;

    @BindView(R.id.picture_cell_component)
    PictureCellComponent mPictureCellComponent;


    /**
     * Managers
     */
    @Inject
    UserManager mUserManager;
    @Inject
    LvdManager mLvdManager;
    @Inject
    ShelvesManager mShelvesManager;
    @Inject
    ProvenanceManager mProvenanceManager;
    @Inject
    CartManager mCartManager;
    @Inject
    TopCartManager topCartManager;


    /**
     * Taken from itemView; used to register and unregister the receivers and to update discover
     * origins.
     */
    private final Context mContext;
    private final FragmentActivity activity;
    private Product mCurrentProduct;
    /**
     * Cached favourite state of the bound product, set by bind and by onEvent, and reused by
     * rebindQuantityComponent so that it needs no new lookup.
     */
    private boolean isInTopCart;

    private final boolean isInCartMode;
    private final boolean canDisplayIdealOrRecipeProductsIfPossible;
    /**
     * Stored from the constructor's isDiapo parameter and passed to the price and promo
     * components.
     */
    private final boolean isInLvdMode;
    private final boolean isForPromo;
    private final boolean isInFavMode;
    private final boolean isInPersonalList;
    @Inject
    TagManager mTagManager;
    @Inject
    WarnManager warnManager;
    /**
     * When non-null, the constructor sets the BAN_SEARCH provenance from it.
     */
    private final SearchMonetization fromSearchMonetizationBanner;

    /**
     * The steps must run in this order: injection first, because the provenance step reads
     * mProvenanceManager; ButterKnife before getChildAt, because the container is null until it is
     * bound.
     */
    public ProductViewHolder(View itemView, boolean isInCartMode, boolean canDisplayProductAlternatives, boolean isDiapo, boolean isInPromoMode, boolean isInFavMode, boolean isInPersonalList, SearchMonetization fromSearchMonetizationBanner, FragmentActivity activity) {
        super(itemView);
        DIManagerChronoDrive.getComponent().inject(this);
        this.isInCartMode = isInCartMode;
        this.canDisplayIdealOrRecipeProductsIfPossible = canDisplayProductAlternatives;
        this.isInLvdMode = isDiapo;
        this.isForPromo = isInPromoMode;
        this.isInFavMode = isInFavMode;
        this.isInPersonalList = isInPersonalList;
        this.fromSearchMonetizationBanner = fromSearchMonetizationBanner;
        mContext = itemView.getContext();
        this.activity = activity;

        // Bind butterknife
        ButterKnife.bind(this, itemView);

        // Get quantity component
        mQuantityCellComponent = (QuantityCellComponent) mQuantityCellContainer.getChildAt(0);


        // Provenance
        if (fromSearchMonetizationBanner != null) {
            // Runs once, at construction and before any product is bound, so the provenance is set
            // to the banner even if no row is ever shown.
            mProvenanceManager.setProvenance(new ProvenanceManager.Provenance("BAN_SEARCH", fromSearchMonetizationBanner.getOperationName()));
        }
    }

    /**
     * Re-attaches this holder as listener on every call, which a new widget from
     * rebindQuantityComponent needs. An LVD product never counts as favourite:
     * isPotentiallyInTopCart true and isLvd true gives false, so the favourite-off branch is
     * taken.
     */
    private void bindQuantityComponent(Product product, boolean isPotentiallyInTopCart) {
        // Use interface to make component dumb
        mQuantityCellComponent.setAddToCartListener(this);
        mQuantityCellComponent.setQuantityChangedListener(this);

        // Init the toptcart view
        boolean isDLVProduct = topCartManager.isLvd(product.getIdentifier());
        doHandleQuantityComponent(product,isInCartMode,isInFavMode,isInPersonalList, (isPotentiallyInTopCart && !isDLVProduct));
    }

    /**
     * Cart mode takes precedence over useAlternative, so it always gives the cart layout;
     * otherwise useAlternative picks the suggestion layout over the plain cell.
     */
    public static View createItemView(ViewGroup parent, boolean isInCartMode, boolean useAlternative) {
        final View view;
        if (isInCartMode) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chrono_cart_cell_product, parent, false /* attachToRoot */);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(useAlternative ? R.layout.chrono_suggestion_cell_product : R.layout.chrono_cell_product, parent, false /* attachToRoot */);
        }
        return view;
    }

    /**
     * Set the quantity text and call the expand / collapse animations based on the quantity
     *
     * @param product    : the product to display
     * @param isInCartMode     : Whether we are in a shopping cart or not
     * @param shouldAnimate: Should we animate the quantity change
     */
    private void setQuantity(Product product, boolean isInCartMode, boolean shouldAnimate) {
        // Examples: quantity 0 outside the cart shows "0" and collapses. Quantity 0 in the cart
        // shows "0" and leaves the widget as it is. Quantity 3 with a max of 3 shows the max icon
        // and "3", then expands.
        CartElement cartElement = mCartManager.convertToCartElement(product);
        int quantity = cartElement.getQuantity();
        if (quantity == 0) {
            mQuantityCellComponent.setQuantity("0");
            if (isInCartMode) {
                // When the product is deleted from the cart, leave it as it was before being deleted (aka the quantity view is expanded)
                return;
            }
        } else {
            // The max icon is shown only when the quantity equals the maximum exactly, and hidden
            // otherwise.
            mQuantityCellComponent.setMaxQuantityIconVisible(quantity == cartElement.getMaxQuantity());
            mQuantityCellComponent.setQuantity(String.valueOf(quantity));

            if (quantity > 0) {
                mQuantityCellComponent.expand(shouldAnimate);
                return;
            } else if (isInCartMode) {
                // When the product in the cart reaches quantity = 0, leave it as it was before and instead display the remove product cell
                return;
            }
        }
        // Reached only when the quantity is zero or negative outside cart mode.
        mQuantityCellComponent.collapse(shouldAnimate);
    }

    /**
     * Bind each component with the product, apply new content into each components
     *
     * @param product    : the product to display
     * @param isPromo    : whether the provenance is set to promo
     * @param isBombes   : whether the provenance is set to promo bombes
     */
    public void bind(Product product, boolean isPromo, boolean isBombes) {
        // Must be set before anything else: the click listeners and cart callbacks read this field
        // when they run, not a captured parameter.
        this.mCurrentProduct = product;
        // When neither flag is set, the previous provenance is kept, for example BAN_SEARCH from
        // the constructor. isPromo wins when both flags are true.
        if (mProvenanceManager != null) {
            if (isPromo) {
                mProvenanceManager.setProvenance(new ProvenanceManager.Provenance("PROMO", null));
            } else if (isBombes) {
                mProvenanceManager.setProvenance(new ProvenanceManager.Provenance("PROMO/bombes", null));
            }
        }


        // Read through UserManager's top-cart manager. The injected topCartManager is used only
        // for the isLvd check.
        isInTopCart = mUserManager.getTopCartManager().isInTopCart(product.getIdentifier());

        // May be null when the product has no LVD list; it is passed on as-is to the price and
        // promo components.
        @Nullable LVDList lvdList = mLvdManager.getLVDList(product.getIdLvd());

        // Bind components
        mPictureCellComponent.doFillFields(product, null, isInCartMode, canDisplayIdealOrRecipeProductsIfPossible, mShelvesManager);
        mDescriptionCellComponent.doFillFields(product, mContext, isInCartMode);
        mPriceCellComponent.doFillFields(product, lvdList, null, isInCartMode, isInLvdMode, isForPromo);

        if (!isInCartMode) {
            mPromoCellComponent.doFillFields(product, lvdList, null, false, mShelvesManager, isInLvdMode, isForPromo, !canDisplayIdealOrRecipeProductsIfPossible, mProvenanceManager);
        }
        // The quantity widget is bound last, using the favourite state just read.
        bindQuantityComponent(product, isInTopCart);

        // A new listener replaces the old one on each bind. onClickListener must have been set
        // through setOnProductClickListener before the first click.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onClick(mCurrentProduct);
            }
        });
    }

    /**
     * Picks the secondary icon and its action, then applies availability. The favourite-on icon is
     * used in fav mode only when isInTopCart is also true; otherwise fav mode falls through to the
     * personal-list or favourite on/off logic. The availability block runs last and, outside fav
     * mode and personal lists, overrides the secondary click listener set here.
     */
    void doHandleQuantityComponent(final Product product, boolean isInCartMode, boolean isInFavMode, boolean isInPersonalList, boolean isInTopCart) {
        // Example: fav mode with isInTopCart false falls to the else branch and, outside a
        // personal list, gets the favourite on/off icons based on login and isInTopCart.
        if (isInFavMode && isInTopCart) {
            mQuantityCellComponent.setSecondaryIcon(R.drawable.bt_favoris_on);
            mQuantityCellComponent.setSecondaryIconClickListner(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new OnDeleteFavoriteProductEvent(mCurrentProduct));
                }
            });
        } else {
            if (isInPersonalList) {
                mQuantityCellComponent.setSecondaryIcon(R.drawable.bt_poubelle_liste_memo);
                mQuantityCellComponent.setSecondaryIconClickListner(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new OnDeleteProductEvent(mCurrentProduct));
                    }
                });
            } else {
                // Clears any listener left from an earlier bind of this reused holder. A
                // logged-out user gets icon -1 and keeps no listener.
                mQuantityCellComponent.setSecondaryIconClickListner(null);
                Log.e("DBGTPC", "Product :" + product.getName() + ". isInTopCart :" + isInTopCart);
                if (!mUserManager.getUserSession().isLogged()) {
                    mQuantityCellComponent.setSecondaryIcon(-1);
                } else if (isInTopCart) {
                    mQuantityCellComponent.setSecondaryIcon(R.drawable.bt_favoris_on);
                    mQuantityCellComponent.setSecondaryIconClickListner(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new OnDeleteFavoriteProductEvent(mCurrentProduct));
                        }
                    });
                } else {
                    mQuantityCellComponent.setSecondaryIcon(R.drawable.bt_favoris_off);
                    mQuantityCellComponent.setSecondaryIconClickListner(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new OnAddFavoriteProductEvent(mCurrentProduct));
                        }
                    });
                }
            }

        }

        // An unavailable or stock-out product is dimmed to 20% alpha and disabled. Outside the
        // favourites and personal list modes its secondary click becomes add or remove favourite;
        // in those modes it keeps the action set above.
        if (!product.isAvailableInStore() ||
                mShelvesManager.isStockOut(product)) {
            // Runs after the icon choice above, so these settings win over anything set earlier
            // for an unavailable product.
            mQuantityCellComponent.setAlphaQuantityContainer(0.2f);
            mQuantityCellComponent.disable();
            mQuantityCellComponent.setOnClickListener(null);

            if (!isInFavMode && !isInPersonalList)
            mQuantityCellComponent.setSecondaryIconClickListner(isInTopCart ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new OnDeleteFavoriteProductEvent(mCurrentProduct));
                }
            } : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new OnAddFavoriteProductEvent(mCurrentProduct));
                }
            });

            // In cart mode an unavailable product is collapsed without animation and shows the
            // trash can instead of quantity controls.
            if (isInCartMode) {
                mQuantityCellComponent.collapse(false);
                mQuantityCellComponent.showTrashCan(true);
            }
        } else {
            // Available products get back full alpha and an enabled widget, and the quantity is
            // refreshed without animation.
            mQuantityCellComponent.enable();
            mQuantityCellComponent.setAlphaQuantityContainer(1);
            mQuantityCellComponent.showTrashCan(false);
            this.setQuantity(product, isInCartMode, false);
        }
    }

    /**
     * Read by the cart-updated receiver to decide whether the widget must be replaced before its
     * quantity is set.
     */
    boolean isQuantityComponentChanging() {
        return mQuantityCellComponent.isChanging();
    }

    /**
     * Increments first, then sends a tag. The availability label starts as "produit sur commande".
     * For a ChronoProduct it is kept only if the product is local; for any other type it is kept
     * only for a local ChronoOrderProduct; otherwise it becomes "produit en stock".
     */
    @Override public void onAddToCart() {
        onIncrement(mCurrentProduct);
        // The category may be null, and then the tag reports "lvd_selection" as its name.
        Element category = mShelvesManager.getCategory(mCurrentProduct.getCategoryIdentifier());
        String productAvailability = "produit sur commande";

        if (mCurrentProduct instanceof ChronoProduct) {
            productAvailability = ChronoProduct.fromProduct(mCurrentProduct).isLocalProduct() ? productAvailability : "produit en stock";
        } else {
            if (!((mCurrentProduct instanceof ChronoOrderProduct) && ((ChronoOrderProduct) mCurrentProduct).isLocalProduct())) {
                productAvailability = "produit en stock";
            }
        }

        // The price is truncated to an int before tagging, so 2.99 is sent as "2".
        if(mTagManager != null){
            mTagManager.sendTagEventClickAddCart(
                    "ajout panier",
                    mCurrentProduct.getIdentifier(),
                    mCurrentProduct.getBrand(),
                    mCurrentProduct.getName(),
                    category == null ? "lvd_selection" : category.getName(),
                    Integer.toString((int) mCurrentProduct.getPrice()),
                    productAvailability);
        }

    }

    /**
     * The no-argument widget callback passes the bound product to the overload.
     */
    @Override public void onDecrement() {
        onDecrement(mCurrentProduct);
    }

    /**
     * Applies -1 to mCurrentProduct without a canBeIncreased check. resultQty is used only to
     * update discover origins for a logged-out user.
     */
    @Override public void onDecrement(Product productAdded) {
        Cart cart = mCartManager.getCart();
        int resultQty = mCartManager.applyQuantity(cart, mCurrentProduct, -1);
        boolean logged = mUserManager.getUserSession().isLogged();
        if (!logged) {
            mProvenanceManager.updateDiscoverOrigins(mContext, mCurrentProduct.getIdentifier(), resultQty);
        }
        mCartManager.saveCartLocalAndRemote(cart);
    }

    /**
     * Receives events only between registerBroadcasts and unregisterBroadcasts, and needs a bound
     * mCurrentProduct. Identifiers match case-insensitively. The holder's fav mode and personal
     * list are passed, so a personal list keeps its trash.
     */
    public void onEvent(ProductFavouritesChanged productFavouritesChanged) {
        Product product = productFavouritesChanged.getProduct();
        if (product.getIdentifier().equalsIgnoreCase(mCurrentProduct.getIdentifier())) {
            isInTopCart = productFavouritesChanged.isFavorite();
            doHandleQuantityComponent(productFavouritesChanged.getProduct(),isInCartMode, isInFavMode, isInPersonalList, productFavouritesChanged.isFavorite());
        }
    }

    @Override public void onIncrement() {
        onIncrement(mCurrentProduct);
    }

    /**
     * The cart changes only when canBeIncreased accepts one more unit; the events below are still
     * posted when it refuses. Example: the first add of a local ChronoProduct gives quantity 1 and
     * posts AddedToutChezChronoProduct, while a second add gives 2 and posts neither product
     * event.
     */
    @Override public void onIncrement(Product productAdded) {
        final int resultQty;
        if (mCurrentProduct != null) {
            final Cart cart = mCartManager.getCart();
            if (mCartManager.canBeIncreased(cart, mCurrentProduct, 1)) {
                resultQty = mCartManager.applyQuantity(cart, mCurrentProduct, 1);
                mCartManager.saveCartLocalAndRemote(cart);

                /* Mise à jour de la provenance */
                final boolean logged = mUserManager.getUserSession().isLogged();
                if (!logged) {
                    mProvenanceManager.updateDiscoverOrigins(mContext, mCurrentProduct.getIdentifier(), resultQty);
                }
            }

            // The cart is read again here so the element reflects the quantity just applied.
            CartElement firstElement = mCartManager.getCartElement(mCartManager.getCart(), mCurrentProduct);
            EventBus.getDefault().post(new SimpleQuantityDecorator.AppIndexProductEvent(productAdded, mQuantityCellComponent));
            // A local product is checked before sushi, so a product that is both only posts the
            // local event.
            if (firstElement.getProduct() instanceof ChronoProduct) {
                ChronoProduct product = ChronoProduct.fromProduct(firstElement.getProduct());
                if (product.isLocalProduct() && firstElement.getQuantity() == 1) {
                    EventBus.getDefault().post(new SimpleQuantityDecorator.AddedToutChezChronoProduct(product));
                } else if (product.isSushi() && firstElement.getQuantity() == 1) {
                    EventBus.getDefault().post(new SimpleQuantityDecorator.AddedYummyProduct());
                }
            }
        } else Timber.w("PRODUCT NULL");
    }

    /**
     * Opens a confirmation dialog whose "no" button has no listener. Only "yes" clears the
     * product, reports quantity 0 to discover origins for a logged-out user, and saves.
     */
    @Override public void onRemove() {
        warnManager.makeDialog(
                activity,
                itemView.getContext().getString(R.string.cart_drawer_delete_product_dialog_title),
                R.drawable.img_popup_vider_panier,
                itemView.getContext().getString(R.string.dialog_no),
                null,
                itemView.getContext().getString(R.string.dialog_yes),

                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Cart cart = mCartManager.getCart();
                        CartElement cartElement = cart.getElement(mCurrentProduct.getIdentifier());

                        // The element can be missing, for example if it was already removed; the
                        // cart is saved either way.
                        if (cartElement != null) {
                            cart.clearProduct(cartElement.getProduct());
                        }

                        final boolean logged = mUserManager.getUserSession().isLogged();
                        if (!logged) {
                            mProvenanceManager.updateDiscoverOrigins(mContext, mCurrentProduct.getIdentifier(), 0);
                        }
                        mCartManager.saveCartLocalAndRemote(cart);
                    }
                }
        );
    }

    /*
    Create a new component because the old one has been removed, and re-bind it.
     */
    void rebindQuantityComponent() {
        // Only the quantity widget is rebuilt; the other components keep their content, and the
        // cached isInTopCart drives the icon.
        mQuantityCellContainer.removeAllViews();
        mQuantityCellComponent = new QuantityCellComponent(mContext);
        mQuantityCellContainer.addView(mQuantityCellComponent);
        bindQuantityComponent(mCurrentProduct, isInTopCart);
    }

    /**
     * Must alternate with unregisterBroadcasts, because Context.unregisterReceiver throws for a
     * receiver that is not registered.
     */
    public void registerBroadcasts() {
        EventBus.getDefault().register(this);
        mContext.registerReceiver(mCartUpdatedBR, new IntentFilter(BroadcastAction.ACTION_PANIER));
        // The failure action is a plain string, while the cart action comes from BroadcastAction.
        mContext.registerReceiver(mAddToCartFailedBR, new IntentFilter("ACTION_PANIER_FAILED"));
    }

    public void unregisterBroadcasts() {
        EventBus.getDefault().unregister(this);
        mContext.unregisterReceiver(mCartUpdatedBR);
        mContext.unregisterReceiver(mAddToCartFailedBR);
    }

    /**
     * Any cart change, for any product, refreshes this row with animation, reading the quantity of
     * mCurrentProduct.
     */
    private BroadcastReceiver mCartUpdatedBR = new BroadcastReceiver() {

        @Override public void onReceive(Context context, Intent intent) {
            // While the quantity component is changing, create a new component and re-bind it
            if (isQuantityComponentChanging()) {
                rebindQuantityComponent();
            }
            setQuantity(mCurrentProduct, isInCartMode, true);
        }
    };

    /**
     * The identifier must match exactly, case included, unlike onEvent; in cart mode the widget is
     * left unchanged.
     */
    private BroadcastReceiver mAddToCartFailedBR = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            String expectedIdentifier = intent.getStringExtra("PRODUCT_ID");
            if (expectedIdentifier.equals(mCurrentProduct.getIdentifier()) && !isInCartMode) {
                mQuantityCellComponent.forceCollapse(true);
            }
        }
    };


    /**
     * Set by the caller through the setter and read by the item click listener installed in bind.
     */
    private OnProductClickedListener onClickListener;

    public void setOnProductClickListener(OnProductClickedListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
