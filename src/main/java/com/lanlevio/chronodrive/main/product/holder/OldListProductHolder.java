/*
 * Binds one product row to its picture, description, price, promo and quantity cell components and
 * turns quantity taps into cart changes. The constructor fixes the managers and display modes,
 * create inflates one of three layouts and finds the components, and bind fills them for a product
 * and remembers it as mCurrentProduct for every later callback. Quantity changes go through
 * CartManager, which saves the cart locally and remotely; cart broadcasts then refresh the
 * displayed quantity. create registers the holder on the default EventBus and two broadcast
 * receivers on the parent's context, so onDestroy must be called to undo them.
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

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.main.favorites.favorite.OnAddFavoriteProductEvent;
import com.lanlevio.chronodrive.main.favorites.favorite.OnDeleteFavoriteProductEvent;
import com.lanlevio.chronodrive.main.favorites.shoppingList.OnDeleteProductEvent;
import com.lanlevio.chronodrive.main.product.ProductFavouritesChanged;
import com.lanlevio.chronodrive.main.product.holder.decorator.quantity.QuantityChangeInterface;
import com.lanlevio.chronodrive.main.product.holder.decorator.quantity.concrete.SimpleQuantityDecorator;
import com.lanlevio.chronodrive.main.product.widget.QuantityCellComponent;
import com.lanlevio.edrive.broadcast.BroadcastAction;
import com.lanlevio.edrive.manager.cart.Cart;
import com.lanlevio.edrive.manager.cart.CartElement;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.lvd.LVDList;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.shelves.Element;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.viewholder.holder.Holder;

import de.greenrobot.event.EventBus;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.orders.model.ChronoOrderProduct;
import fr.lanlevio.datamanager.manager.shelves.model.ChronoProduct;

import timber.log.Timber;

public class OldListProductHolder extends Holder<Product> implements QuantityCellComponent.OnAddToCartListener, QuantityCellComponent.OnQuantityChangedListener,
        QuantityChangeInterface {

    /**
     * Taken from the parent in create, not the constructor; it is needed to register and
     * unregister the receivers and to build a replacement quantity component.
     */
    private Context mContext;

    private CartManager mCartManager;
    private ShelvesManager mShelvesManager;
    private ProvenanceManager mProvenanceManager;
    private UserManager mUserManager;
    /**
     * May be null, in which case bind passes a null LVD list to the price and promo components.
     */
    private LvdManager mLVDManager;
    /**
     * May be null; onAddToCart sends its tag only when it is set.
     */
    private TagManager mTagManager;

    /**
     * Last product passed to bind; every click listener, receiver and cart callback reads it when
     * it runs, so after a rebind they all act on the new product.
     */
    private Product mCurrentProduct;
    private boolean isInTopCart;
    /**
     * Mode flags fixed at construction: cart mode picks the cart layout, skips the promo component
     * and keeps zero-quantity controls expanded, while favourites and personal-list modes replace
     * the favourite toggle with a delete action.
     */
    private boolean isInCartMode;
    private boolean isInFavMode;
    private boolean isInPersonnalList;
    private boolean dontShowLvdMecaPromo;
    private boolean isForPromo;
    private boolean isFromProduct;
    private boolean isTabletSuggestionMode;

    private PictureCellComponent mPictureCellcomponent;
    private PriceCellComponent mPriceCellComponent;
    /**
     * Stays null in cart mode because create does not look it up, which is why bind checks it.
     */
    private PromoCellComponent mPromoCellComponent;
    private DescriptionCellComponent mDescriptionCellComponent;
    private QuantityCellComponent mQuantityCellComponent;

    /**
     * Parent of the quantity component; rebindQuantityComponent swaps its child, so create reads
     * the component back from child 0.
     */
    private ViewGroup mQuantityCellContainer;

    @Override
    public void bind(Product item, int position, ViewGroup parent) {
        LVDList listLVD = null;
        // Saved because rebindQuantityComponent reuses it. It is read once per bind and updated
        // by the favourite changes handled in onEvent.
        isInTopCart = mUserManager.getTopCartManager().isInTopCart(item.getIdentifier());
        mCurrentProduct = item;
        if (mLVDManager != null) {
            listLVD = mLVDManager.getLVDList(item.getIdLvd());
        }

        // The picture component receives the inverse of isFromProduct as its fourth argument.
        mPictureCellcomponent.doFillFields(item, parent, isInCartMode, !isFromProduct, mShelvesManager);

        mDescriptionCellComponent.doFillFields(item, mContext, isInCartMode);

        mPriceCellComponent.doFillFields(item, listLVD, parent, isInCartMode, dontShowLvdMecaPromo, isForPromo);


        if (mPromoCellComponent != null) {
            mPromoCellComponent.doFillFields(item, listLVD, parent, isInCartMode, mShelvesManager, dontShowLvdMecaPromo, isForPromo, isFromProduct, mProvenanceManager);
        }
        // Quantity is bound last because it relies on the favourite state computed at the start of
        // bind.
        bindQuantityComponent(item, isInTopCart);

    }

    /**
     * Re-attaches this holder as add and quantity listener each time, because
     * rebindQuantityComponent creates a new component that has no listeners.
     */
    private void bindQuantityComponent(Product item, boolean itemInTopCart) {
        mQuantityCellComponent.setAddToCartListener(this);
        mQuantityCellComponent.setQuantityChangedListener(this);
        doHandleQuantityComponent(item, isInCartMode, isInFavMode, isInPersonnalList, itemInTopCart);

    }

    /**
     * These parameters shadow the fields of the same name. onEvent passes the modes the holder
     * was built with.
     */
    private void doHandleQuantityComponent(final Product item, boolean isInCartMode, boolean isInFavMode, boolean isInPersonnalList, boolean itemInTopCart) {

        // Favourites mode always shows the filled favourite icon and a tap posts a
        // delete-favourite event; personal-list mode shows the bin icon and posts a delete-product
        // event.
        if (isInFavMode) {
            mQuantityCellComponent.setSecondaryIcon(R.drawable.bt_favoris_on);
            mQuantityCellComponent.setSecondaryIconClickListner(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new OnDeleteFavoriteProductEvent(mCurrentProduct));
                }
            });

        } else if (isInPersonnalList) {
            mQuantityCellComponent.setSecondaryIcon(R.drawable.bt_poubelle_liste_memo);
            mQuantityCellComponent.setSecondaryIconClickListner(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new OnDeleteProductEvent(mCurrentProduct));
                }
            });

        } else {

            // Clears any listener left from a previous bind before the login and favourite checks
            // choose a new one; for a logged-out user it stays cleared and the icon is set to -1
            // rather than a drawable.
            mQuantityCellComponent.setSecondaryIconClickListner(null);

            Log.e("DBGTPC", "Product :" + item.getName() + "isInTopCart :" + itemInTopCart);

            if (!mUserManager.getUserSession().isLogged()) {
                mQuantityCellComponent.setSecondaryIcon(-1);
            } else if (itemInTopCart) {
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

        // For a product that is unavailable or out of stock, the control is dimmed to 20% and
        // disabled. Outside the favourites and personal list modes the secondary icon still
        // toggles the favourite; in those modes it keeps the delete listener set above.
        if (item.isAvailableInStore() && !mShelvesManager.isStockOut(item)) {
            mQuantityCellComponent.enable();
            mQuantityCellComponent.setAlphaQuantityContainer(1f);
        } else {
            mQuantityCellComponent.setAlphaQuantityContainer(.2f);
            mQuantityCellComponent.disable();
            // Removes the cell's own click listener too, so taps on the dimmed control itself do
            // nothing.
            mQuantityCellComponent.setOnClickListener(null);

            // Reinstalls the favourite toggle after disable(), choosing delete for a favourite and
            // add otherwise; this runs whether or not the user is logged in.
            if (!isInFavMode && !isInPersonnalList)
            mQuantityCellComponent.setSecondaryIconClickListner(itemInTopCart ? new View.OnClickListener() {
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
        }
        // The quantity is refreshed in every mode, using the mode parameter rather than the field.
        setQuantity(item, isInCartMode);
    }

    /**
     * Reads the quantity from the cart element, so the display follows the cart; for example 0
     * shows "0" and collapses outside cart mode, while 3 with a maximum of 3 shows "3", the max
     * icon, and expands.
     */
    private void setQuantity(Product item, boolean isInCartMode) {
        CartElement element = mCartManager.convertToCartElement(item);
        int quantity = element.getQuantity();
        if (quantity == 0) {
            mQuantityCellComponent.setQuantity("0");
            if (!isInCartMode)
                mQuantityCellComponent.collapse(true);
        } else {
            mQuantityCellComponent.setMaxQuantityIconVisible(quantity == element.getMaxQuantity());
            mQuantityCellComponent.setQuantity(String.valueOf(quantity));
            if (quantity > 0)
                mQuantityCellComponent.expand(true);
            else if (!isInCartMode)
                mQuantityCellComponent.collapse(true);
        }
    }

    /**
     * Only stores references and flags; the views exist only after create, so bind must come after
     * it. tagManager and lvdManager may be null.
     */
    public OldListProductHolder(CartManager cartManager, ShelvesManager shelvesManager, ProvenanceManager provenanceManager, UserManager userManager, LvdManager lvdManager, TagManager tagManager, boolean isInCartMode, boolean isTabletSuggestionMode,
                                boolean isInFavMode, boolean mDontShowLvdMecaPromo, boolean isInPersonnalList, boolean isForPromo, boolean isFromProduct) {
        super();
        mCartManager = cartManager;
        mShelvesManager = shelvesManager;
        mProvenanceManager = provenanceManager;
        mUserManager = userManager;
        mTagManager = tagManager;
        mLVDManager = lvdManager;
        this.isInCartMode = isInCartMode;
        this.isInFavMode = isInFavMode;
        this.isInPersonnalList = isInPersonnalList;
        this.dontShowLvdMecaPromo = mDontShowLvdMecaPromo;
        this.isTabletSuggestionMode = isTabletSuggestionMode;
        this.isForPromo = isForPromo;
        this.isFromProduct = isFromProduct;
    }

    @Override
    public View create(int position, ViewGroup parent) {
        View result = null;
        // Cart mode takes precedence over tablet suggestion mode when both are set; each of the
        // three layouts must contain the ids looked up below.
        if (isInCartMode) {
            result = LayoutInflater.from(parent.getContext()).inflate(R.layout.chrono_cart_cell_product, parent, false);
        } else if (isTabletSuggestionMode) {
            result = LayoutInflater.from(parent.getContext()).inflate(R.layout.chrono_suggestion_cell_product, parent, false);
        } else {
            result = LayoutInflater.from(parent.getContext()).inflate(R.layout.chrono_cell_product, parent, false);
        }
        mContext = parent.getContext();
        mPictureCellcomponent = result.findViewById(R.id.picture_cell_component);
        mDescriptionCellComponent = result.findViewById(R.id.description_cell_component);
        mPriceCellComponent = result.findViewById(R.id.price_cell_component);
        mQuantityCellContainer = result.findViewById(R.id.quantity_view_container);
        // The quantity container's first child must be a QuantityCellComponent, otherwise the cast
        // fails.
        mQuantityCellComponent = (QuantityCellComponent) mQuantityCellContainer.getChildAt(0);
        if (!isInCartMode)
            mPromoCellComponent = result.findViewById(R.id.banniere_promo_component);


        // Registration happens on every create call and lasts until onDestroy unregisters all
        // three.
        EventBus.getDefault().register(this);
        mContext.registerReceiver(mCartUpdatedBR, new IntentFilter(BroadcastAction.ACTION_PANIER));
        mContext.registerReceiver(mAddToCartFailedBR, new IntentFilter("ACTION_PANIER_FAILED"));

        return result;
    }

    /**
     * Runs on every cart broadcast, whichever product changed: a component that is mid-change is
     * replaced by a fresh one, then the displayed quantity is reset from the cart; a product must
     * already be bound.
     */
    private BroadcastReceiver mCartUpdatedBR = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isQuantityComponentChanging()) {
                rebindQuantityComponent();
            }

            setQuantity(mCurrentProduct, isInCartMode);
        }
    };

    /**
     * Only the row whose product id equals the PRODUCT_ID extra reacts, force-collapsing its
     * control outside cart mode.
     */
    private BroadcastReceiver mAddToCartFailedBR = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String id = intent.getStringExtra("PRODUCT_ID");
            if (id.equals(mCurrentProduct.getIdentifier())) {
                if (!isInCartMode)
                    mQuantityCellComponent.forceCollapse(true);
            }
        }
    };

    public boolean isQuantityComponentChanging() {
        return mQuantityCellComponent.isChanging();
    }

    /**
     * Discards the current component and attaches a new one to the same container, then binds it
     * with the saved product and favourite flag.
     */
    public void rebindQuantityComponent() {
        mQuantityCellContainer.removeAllViews();
        mQuantityCellComponent = new QuantityCellComponent(mContext);
        mQuantityCellContainer.addView(mQuantityCellComponent);

        bindQuantityComponent(mCurrentProduct, isInTopCart);
    }

    /**
     * Adds one unit, then sends the add-to-cart tag; the stock label switches when the product
     * reports isLocalProduct, the category falls back to lvd_selection when its id is unknown, and
     * the price is truncated, so 2.99 is sent as "2".
     */
    @Override
    public void onAddToCart() {
        onIncrement(mCurrentProduct);
        Element category = mShelvesManager.getCategory(mCurrentProduct.getCategoryIdentifier());


        String stock = "produit en stock";

        if (mCurrentProduct instanceof ChronoProduct) {
            if (ChronoProduct.fromProduct(mCurrentProduct).isLocalProduct())
                stock = "produit sur commande";
        } else {
            if (mCurrentProduct instanceof ChronoOrderProduct) {
                if (((ChronoOrderProduct) mCurrentProduct).isLocalProduct())
                    stock = "produit sur commande";
            }

        }
        if (mTagManager != null)
            mTagManager.sendTagEventClickAddCart("ajout panier", mCurrentProduct.getIdentifier(), mCurrentProduct.getBrand(), mCurrentProduct.getName(),
                    category == null ? "lvd_selection" : category.getName(), Integer.toString((int) mCurrentProduct.getPrice()), stock);
    }

    @Override
    public void onIncrement() {
        onIncrement(mCurrentProduct);
    }

    @Override
    public void onDecrement() {
        onDecrement(mCurrentProduct);
    }

    /**
     * Cart work uses mCurrentProduct; the argument is only forwarded in the app-index event. The
     * cart is changed and saved only when canBeIncreased allows one more unit, but the events
     * below are posted either way.
     */
    @Override
    public void onIncrement(final Product finalProduct) {
        if (mCurrentProduct != null) {
            Cart cart = mCartManager.getCart();
            if (mCartManager.canBeIncreased(cart, mCurrentProduct, 1)) {
                int newQuantity = mCartManager.applyQuantity(cart, mCurrentProduct, 1);
                mCartManager.saveCartLocalAndRemote(cart);
                // Provenance is updated only for logged-out users, with the new quantity.
                if (!mUserManager.getUserSession().isLogged()) {
                    mProvenanceManager.updateDiscoverOrigins(mContext, mCurrentProduct.getIdentifier(), newQuantity);
                }
            }
            CartElement element = mCartManager.getCartElement(mCartManager.getCart(), mCurrentProduct);

            EventBus.getDefault().post(new SimpleQuantityDecorator.AppIndexProductEvent(finalProduct, mQuantityCellComponent));
            // Only a quantity of exactly 1 posts a first-unit event: a local ChronoProduct posts
            // the local-product event, otherwise a sushi product posts the other one; later units
            // post nothing.
            if (element.getProduct() instanceof ChronoProduct) {
                ChronoProduct chronoProduct = ChronoProduct.fromProduct(element.getProduct());
                if (chronoProduct.isLocalProduct() && element.getQuantity() == 1) {
                    EventBus.getDefault().post(new SimpleQuantityDecorator.AddedToutChezChronoProduct(chronoProduct));
                } else {
                    if (chronoProduct.isSushi() && element.getQuantity() == 1) {
                        EventBus.getDefault().post(new SimpleQuantityDecorator.AddedYummyProduct());
                    }
                }
            }

        } else {
            Timber.w("PRODUCT NULL");
        }
    }

    @Override
    public void onDecrement(Product finalProduct) {

        // Applies -1 to the current product without the limit check used by onIncrement, and saves
        // the cart after the provenance update.
        Cart cart = mCartManager.getCart();
        int newQuantity = mCartManager.applyQuantity(cart, mCurrentProduct, -1);
        if (!mUserManager.getUserSession().isLogged()) {
            mProvenanceManager.updateDiscoverOrigins(mContext, mCurrentProduct.getIdentifier(), newQuantity);
        }
        mCartManager.saveCartLocalAndRemote(cart);

    }

    /**
     * Call once for each create: unregisterReceiver throws for a receiver that is not registered,
     * and skipping this leaves the holder on the bus and the receivers registered.
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        mContext.unregisterReceiver(mCartUpdatedBR);
        mContext.unregisterReceiver(mAddToCartFailedBR);
    }


    /**
     * Products are matched by identifier, ignoring case. The icon, availability state and quantity
     * are recomputed from the event's product and its favourite flag, keeping the holder's modes.
     */
    public void onEvent(ProductFavouritesChanged eventProductFavouritesChanged) {
        // Every registered holder receives the event, and each one reads mCurrentProduct here, so
        // each needs a bound product.
        if (eventProductFavouritesChanged.getProduct().getIdentifier().equalsIgnoreCase(mCurrentProduct.getIdentifier())) {
            isInTopCart = eventProductFavouritesChanged.isFavorite();
            doHandleQuantityComponent(eventProductFavouritesChanged.getProduct(), isInCartMode, isInFavMode, isInPersonnalList, eventProductFavouritesChanged.isFavorite());
        }
    }

    /**
     * Does nothing; the bus and receiver registrations are released only by onDestroy.
     */
    @Override
    public void onRemove() {
    }
}
