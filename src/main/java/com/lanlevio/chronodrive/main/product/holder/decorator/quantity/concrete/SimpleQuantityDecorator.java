/*
 * Adds a quantity stepper to a wrapped product row holder and turns its clicks into cart changes.
 * create() builds a QuantityCellComponent inside the wrapped holder's view and registers this
 * object with EventBus and two broadcast receivers. bind() records the current product and syncs
 * the widget's enabled state, quantity and icons from the cart, and onDestroy() undoes the
 * registrations. Stepper clicks go through getQuantityChange(), whose default implementation edits
 * and saves the cart and posts EventBus events unless a caller replaces it. Cart broadcasts then
 * refresh the widget, and favorite events swap the secondary icon.
 */
package com.lanlevio.chronodrive.main.product.holder.decorator.quantity.concrete;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.main.favorites.favorite.OnAddFavoriteProductEvent;
import com.lanlevio.chronodrive.main.favorites.favorite.OnDeleteFavoriteProductEvent;
import com.lanlevio.chronodrive.main.favorites.shoppingList.OnDeleteProductEvent;
import com.lanlevio.chronodrive.main.product.ProductFavouritesChanged;
import com.lanlevio.chronodrive.main.product.holder.OLD_HolderForProduct;
import com.lanlevio.chronodrive.main.product.holder.decorator.quantity.QuantityChangeInterface;
import com.lanlevio.chronodrive.main.product.holder.decorator.quantity.QuantityDecorator;
import com.lanlevio.chronodrive.main.product.widget.QuantityCellComponent;
import com.lanlevio.edrive.broadcast.BroadcastAction;
import com.lanlevio.edrive.manager.cart.Cart;
import com.lanlevio.edrive.manager.cart.CartElement;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.shelves.Element;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.user.UserManager;
import com.nineoldandroids.view.ViewHelper;

import de.greenrobot.event.EventBus;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.shelves.model.ChronoProduct;

import javax.inject.Inject;

public class SimpleQuantityDecorator extends QuantityDecorator {


    /**
     * These five managers are filled by the members injector when the constructor calls
     * inject(this), so they are set before create() or bind() can use them.
     */
    @Inject
    UserManager mUserManager;

    @Inject
    CartManager mCartManager;

    @Inject
    ShelvesManager mShelvesManager;
    @Inject
    ProvenanceManager mProvenanceManager;

    @Inject
    TagManager mTagManager;


    /**
     * Each instance keeps the view its own create() built; the nested favorite event uses
     * whichever view the most recent create() built.
     */
    private QuantityCellComponent mQuantityView;
    private static QuantityCellComponent sLastQuantityView;
    /**
     * Set on each bind(); every listener, receiver and event handler below reads it, so they all
     * act on the product most recently bound to this row.
     */
    private Product mCurrentProduct;

    /**
     * First tap on the collapsed stepper: it goes through the current QuantityChangeInterface like
     * a normal increment, then sends an analytics event.
     */
    private QuantityCellComponent.OnAddToCartListener mAddToCartListener = new QuantityCellComponent.OnAddToCartListener() {
        @Override
        public void onAddToCart() {


            getQuantityChange().onIncrement(mCurrentProduct);

            // Category lookup may miss, in which case an empty category name is tracked.
            Element category = mShelvesManager.getCategory(mCurrentProduct.getCategoryIdentifier());
            String availability;
            // The availability label depends only on isLocalProduct(): local products are tracked
            // as made to order, all others as in stock.
            if(mCurrentProduct.isLocalProduct()) {
                availability = "produit sur commande";
            }else{
                availability = "produit en stock";
            }

            // The price is truncated to an int before formatting, so 2.99 is sent as "2".
            mTagManager.sendTagEventClickAddCart(
                    "ajout panier",
                    mCurrentProduct.getIdentifier(),
                    mCurrentProduct.getBrand(),
                    mCurrentProduct.getName(),
                    (category != null) ? category.getName() : "",
                    Integer.toString((int)mCurrentProduct.getPrice()),
                    availability
            );
        }
    };

    /**
     * Plus and minus buttons forward to getQuantityChange() on each click, so a replacement set
     * through setQuantityChangeManager takes effect on the next click.
     */
    private QuantityCellComponent.OnQuantityChangedListener mOnQuantityChangedListener = new QuantityCellComponent.OnQuantityChangedListener() {
        @Override
        public void onIncrement() {
            getQuantityChange().onIncrement(mCurrentProduct);
        }

        @Override
        public void onDecrement() {
            getQuantityChange().onDecrement(mCurrentProduct);
        }

        @Override
        public void onRemove() {

        }
    };


    /**
     * Default cart logic. It works on mCurrentProduct; the product argument is only placed in the
     * AppIndexProductEvent.
     */
    private QuantityChangeInterface mQuantityChangeInterface = new QuantityChangeInterface() {
        @Override
        public void onIncrement(Product product) {
            Cart cart;
            // The cart element is used when present; otherwise a fresh element is built from the
            // product so the first add has something to update.
            CartElement fullProductFromCart = mCartManager.getCart().getElement(mCurrentProduct.getIdentifier());
            if (fullProductFromCart == null) {
                fullProductFromCart = mCartManager.convertToCartElement(mCurrentProduct);
            }

            // The increment is allowed while below the maximum, or always from zero. With quantity
            // 3 and max 3, 4 <= 3 fails and nothing changes. With quantity 0 and max 0, the zero
            // test still lets it go to 1.
            if (fullProductFromCart.getQuantity() + 1 <= fullProductFromCart.getMaxQuantity() || fullProductFromCart.getQuantity() == 0)  {

                cart = mCartManager.getCart();
                fullProductFromCart.setQuantity(fullProductFromCart.getQuantity() + 1);
                cart.addProduct(fullProductFromCart);

                mCartManager.saveCartLocalAndRemote(cart);
                // Provenance is updated only for guests, after the cart is saved, with the new
                // quantity.
                if(!mUserManager.getUserSession().isLogged()) {
                    mProvenanceManager.updateDiscoverOrigins(getContext(), mCurrentProduct.getIdentifier(), fullProductFromCart.getQuantity());
                }
            }
            // Posted even when the maximum blocked the increment.
            EventBus.getDefault().
                    post(new AppIndexProductEvent(product, mQuantityView));
            // Only the first unit triggers these events, when quantity is exactly 1. A local
            // product takes precedence over a sushi product because of the else-if.
            if (fullProductFromCart.getProduct() instanceof ChronoProduct) {
                ChronoProduct chronoProduct = ChronoProduct.fromProduct(fullProductFromCart.getProduct());
                if (chronoProduct.isLocalProduct() && fullProductFromCart.getQuantity() == 1)
                    EventBus.getDefault().post(new AddedToutChezChronoProduct(chronoProduct));
                else if (chronoProduct.isSushi() && fullProductFromCart.getQuantity() == 1)
                {
                    EventBus.getDefault().post(new AddedYummyProduct());
                }

            }


        }

        @Override
        public void onDecrement(Product product) {
            Cart cart;
            // Same lookup-or-convert as increment, but with no lower bound check before
            // subtracting one.
            CartElement fullProductFromCart = mCartManager.getCart().getElement(mCurrentProduct.getIdentifier());
            if (fullProductFromCart == null) {
                fullProductFromCart = mCartManager.convertToCartElement(mCurrentProduct);
            }

            cart = mCartManager.getCart();

            fullProductFromCart.setQuantity(fullProductFromCart.getQuantity() - 1);
            // At zero the whole line is removed by the element's product. Otherwise the old entry
            // is removed and the updated element re-added, so the cart holds the new quantity.
            if (fullProductFromCart.getQuantity() == 0) {
                cart.removeProduct(fullProductFromCart.getProduct());
            } else {
                cart.removeProduct(mCurrentProduct);
                cart.addProduct(fullProductFromCart);

            }
            // Here provenance is updated before the cart is saved, whereas increment saves first.
            if(!mUserManager.getUserSession().isLogged()) {
                mProvenanceManager.updateDiscoverOrigins(getContext(), mCurrentProduct.getIdentifier(), fullProductFromCart.getQuantity());
            }
            mCartManager.saveCartLocalAndRemote(cart);
        }
    };

    /**
     * When true, bind() also sets up the secondary icon.
     */
    private boolean isDetail;
    /**
     * When true, the secondary icon is a trash button instead of a favorite toggle.
     */
    private boolean isInPersonnalList;

    /**
     * The wrapped holder is stored by the superclass. No views are built here; create() must run
     * before bind().
     */
    public SimpleQuantityDecorator(OLD_HolderForProduct holderForProduct, boolean isDetail, boolean isInPersoList) {
        super(holderForProduct);
        DIManagerChronoDrive.getComponent().inject(this);
        this.isDetail = isDetail;
        isInPersonnalList = isInPersoList;
    }


    @Override
    public void bind(Product product, int position, ViewGroup viewParent) {
        mConcreteHolder.bind(product, position, viewParent);
        mCurrentProduct = product;
        // Rows that are unavailable in store or out of stock are dimmed to 0.2 alpha and disabled,
        // so taps are blocked.
        if(product.isAvailableInStore() && !mShelvesManager.isStockOut(product))
        {
            ViewHelper.setAlpha(mQuantityView, 1);
            mQuantityView.enable();
        }
        else
        {
            ViewHelper.setAlpha(mQuantityView, 0.2f);
            mQuantityView.disable();
        }
        // Quantity shown comes from the converted cart element. Here the widget is expanded or
        // collapsed with false, while the cart broadcast passes true.
        final CartElement converted = mCartManager.convertToCartElement(product);
        if (converted.getQuantity() > 0) {
            mQuantityView.setQuantity(String.valueOf(converted.getQuantity()));
            mQuantityView.expand(false);
        } else {
            mQuantityView.collapse(false);
        }

        // The max icon shows only on exact equality with the maximum.
        if(converted.getQuantity() == converted.getMaxQuantity())
            mQuantityView.setMaxQuantityIconVisible(true);
        else
            mQuantityView.setMaxQuantityIconVisible(false);

        // Outside detail mode the secondary icon and its listener are left as they are.
        if(this.isDetail)
            bindSecondaryIconAndClickListener(mUserManager.getTopCartManager().isInTopCart(product.getIdentifier()));

    }



    /**
     * Picks one of three icon and click pairs. The personal list takes priority over the favorite
     * state. Each click reads mCurrentProduct at click time, not at bind time.
     */
    public void bindSecondaryIconAndClickListener(boolean isTop)
    {
        if(isInPersonnalList)
        {
            mQuantityView.setSecondaryIcon(R.drawable.bt_poubelle_liste_memo);
            mQuantityView.setSecondaryIconClickListner(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new OnDeleteProductEvent(mCurrentProduct));
                }
            });
        }
        else if(isTop)
        {
            mQuantityView.setSecondaryIcon(R.drawable.bt_favoris_on);
            mQuantityView.setSecondaryIconClickListner(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new OnDeleteFavoriteProductEvent(mCurrentProduct));
                }
            });
        }
        else
        {
            mQuantityView.setSecondaryIcon(R.drawable.bt_favoris_off);
            mQuantityView.setSecondaryIconClickListner(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new OnAddFavoriteProductEvent(mCurrentProduct));
                }
            });
        }
    }


    @Override
    public View create(int viewType, ViewGroup parent) {
        // These three registrations are paired with the unregistrations in onDestroy(), so each
        // create() needs a matching onDestroy().
        EventBus.getDefault().register(this);
        getContext().registerReceiver(mCartUpdatedBR, new IntentFilter(BroadcastAction.ACTION_PANIER));
        getContext().registerReceiver(mAddToCartFailedBR, new IntentFilter("ACTION_PANIER_FAILED"));

        // The wrapped holder builds its own view first, so the quantity container exists before
        // the widget is added.
        View view = mConcreteHolder.create(viewType, parent);

        mQuantityView = new QuantityCellComponent(parent.getContext());
        // Also published statically for ChangeSecondaryIconFavoriteEvent.
        sLastQuantityView = mQuantityView;
        getQuantityViewContainer().addView(mQuantityView);

        mQuantityView.setAddToCartListener(mAddToCartListener);
        mQuantityView.setQuantityChangedListener(mOnQuantityChangedListener);

        return view;
    }

    @Override
    public QuantityChangeInterface getQuantityChange() {
        return mQuantityChangeInterface;
    }


    /**
     * On each cart broadcast the widget is recomputed from the cart for the current product. Zero
     * collapses it and returns before the max icon and quantity text are touched.
     */
    private BroadcastReceiver mCartUpdatedBR = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CartElement converted = mCartManager.convertToCartElement(mCurrentProduct);
            if (converted.getQuantity() == 0) {
                mQuantityView.collapse(true);
                return;
            }

            if(converted.getQuantity() == converted.getMaxQuantity())
                mQuantityView.setMaxQuantityIconVisible(true);
            else
                mQuantityView.setMaxQuantityIconVisible(false);
            mQuantityView.setQuantity(String.valueOf(converted.getQuantity()));
            if (converted.getQuantity() > 0)
                mQuantityView.expand(true);
            else
                mQuantityView.collapse(true);
        }
    };

    /**
     * A failed add forces the widget closed, but only when the broadcast's PRODUCT_ID matches this
     * row's product.
     */
    private BroadcastReceiver mAddToCartFailedBR = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String productIdentifier = intent.getStringExtra("PRODUCT_ID");
            if (productIdentifier.equals(mCurrentProduct.getIdentifier()))
                mQuantityView.forceCollapse(true);
        }
    };

    /**
     * Releases what create() registered, then lets the wrapped holder clean up.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        getContext().unregisterReceiver(mCartUpdatedBR);
        getContext().unregisterReceiver(mAddToCartFailedBR);

        mConcreteHolder.onDestroy();
    }

    /**
     * Carries the product and this row's quantity view; posted after every increment attempt.
     */
    public static class AppIndexProductEvent {
        private Product mProduct;
        private View mView;

        public AppIndexProductEvent(Product product, View view) {
            mProduct = product;
            mView = view;
        }

        public Product getProduct() {
            return mProduct;
        }

        public View getView() {
            return mView;
        }
    }

    /**
     * Posted when the first unit of a local ChronoProduct is added; getLocalProduct() returns that
     * product.
     */
    public static class AddedToutChezChronoProduct {
        private ChronoProduct cp;

        public AddedToutChezChronoProduct(ChronoProduct cp) {
            this.cp = cp;
        }

        public ChronoProduct getLocalProduct() {
            return cp;
        }
    }

    /**
     * Marker event with no data, posted when the first unit of a sushi product is added.
     */
    public static class AddedYummyProduct {

    }

    /**
     * Building this event updates the icon of the view from the latest create() as a side effect.
     * Only the drawable changes; the click listener is left unchanged.
     */
    public static class ChangeSecondaryIconFavoriteEvent
    {
        private boolean isFavorite;

        public ChangeSecondaryIconFavoriteEvent(boolean isFavorite) {
            this.isFavorite = isFavorite;

            if(sLastQuantityView != null)
                sLastQuantityView.setSecondaryIcon(this.isFavorite ? R.drawable.bt_favoris_on : R.drawable.bt_favoris_off);
        }
    }

    /**
     * EventBus delivers ProductFavouritesChanged here through the onEvent naming convention. The
     * identifiers are compared case-insensitively, and a match rebinds both icon and listener.
     */
    public void onEvent(ProductFavouritesChanged event)
    {
        if(event.getProduct().getIdentifier().equalsIgnoreCase(mCurrentProduct.getIdentifier()))
        {
            bindSecondaryIconAndClickListener(event.isFavorite());
        }
    }

    /**
     * Replaces the default cart logic for later stepper clicks. The add-to-cart listener still
     * sends its analytics event after calling the replacement.
     */
    @Override
    public void setQuantityChangeManager(QuantityChangeInterface quantityChangeManager) {
        mQuantityChangeInterface = quantityChangeManager;
    }
}
