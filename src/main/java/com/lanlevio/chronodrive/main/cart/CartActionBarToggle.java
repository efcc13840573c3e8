/*
 * Puts a cart badge in the action bar that shows item count and total price and toggles a cart
 * drawer when tapped. The menu creates the view through onCreateActionView. setup must supply the
 * drawer, its fragment and the managers before clicks or drawer events can work, and updateView
 * does nothing while cartManager is unset. Drawer open and close events are forwarded to
 * ProvenanceManager and refresh the accessibility text. That text depends on the drawer state and
 * on the count last stored in totalElement.
 */
package com.lanlevio.chronodrive.main.cart;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.ActionProvider;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.main.DrawerFragment;
import com.lanlevio.edrive.manager.cart.CartElement;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.store.Store;
import com.lanlevio.edrive.manager.store.StoreManager;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.utils.NetworkUtils;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.shelves.model.ChronoProduct;
import fr.lanlevio.datamanager.manager.store.model.ChronoStore;

public class CartActionBarToggle extends ActionProvider implements DrawerLayout.DrawerListener, View.OnClickListener {

    private MenuCartView cartView;
    private DrawerFragment fragment;
    private DrawerLayout drawerLayout;
    private CartManager cartManager;
    private ProvenanceManager provenanceManager;
    private StoreManager storeManager;
    private UserManager userManager;
    /**
     * Last item count read by updateView. formatAccessibility reuses it, so drawer events need not
     * query the cart.
     */
    private int totalElement;

    public CartActionBarToggle(Context context) {
        super(context);
    }

    @Override
    public View onCreateActionView(MenuItem forItem) {
        return onCreateActionView();
    }

    @Override
    public View onCreateActionView() {
        cartView = new MenuCartView(getContext());
        cartView.setOnClickListener(this);
        // Called without animation; if setup has not run yet, cartManager is null and the view
        // keeps its defaults.
        updateView(false);
        return cartView;
    }

    public void setup(DrawerLayout drawerLayout, DrawerFragment fragment, CartManager cartManager, ProvenanceManager provenanceManager, StoreManager storeManager, UserManager userManager) {
        this.fragment = fragment;
        this.drawerLayout = drawerLayout;
        this.cartManager = cartManager;
        this.provenanceManager = provenanceManager;
        this.storeManager = storeManager;
        this.userManager = userManager;
    }

    public void updateView(boolean animation) {
        if (cartManager != null) {
            totalElement = cartManager.getCart().getTotalElement();
            Store store = storeManager.getStore(userManager.getUserSession().getShopID());

            if (cartView != null) {
                cartView.setCount(totalElement);

                // When a local product is in the cart, the store is a ChronoStore and the device
                // is offline, the store charges divided by 100 are added to the cart total. For
                // example, charges of 1250 with a total of 20.0 show 32.5. Online, the total alone
                // is shown.
                if (cartContainsLocalProducts()) {
                    if (store instanceof ChronoStore) {
                        ChronoStore chronoStore = (ChronoStore) store;
                        if(!NetworkUtils.isConnected(getContext())){
                            cartView.setPrice(cartManager.getCart().getTotalPrice(getContext()) + chronoStore.getCharges()/100d);
                        }else{
                            cartView.setPrice(cartManager.getCart().getTotalPrice(getContext()));
                        }
                    }
                } else {
                    cartView.setPrice(cartManager.getCart().getTotalPrice(getContext()));
                }

                if (animation) {
                    cartView.zoomAnimation();
                }
            }
            // Runs even when cartView is null, so fragment must already be set by setup.
            formatAccessibility();
        }
    }

    /**
     * Returns true at the first product that is a ChronoProduct flagged as local; an empty cart
     * gives false.
     */
    private boolean cartContainsLocalProducts(){
        for(CartElement element : cartManager.getCart().getContent()){
            if(element.getProduct() instanceof ChronoProduct && ChronoProduct.fromProduct(element.getProduct()).isLocalProduct()){
                return true;
            }
        }
        return false;
    }


    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        //nothing to do
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        provenanceManager.cartDrawerOpened();
        formatAccessibility();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        provenanceManager.cartDrawerClosed();
        formatAccessibility();
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onClick(View v) {
        // Opening first closes every drawer, so only the cart drawer ends up open.
        if (!fragment.isDrawerOpen()) {
            drawerLayout.closeDrawers();
            drawerLayout.openDrawer(fragment.getGravity());

        } else {
            drawerLayout.closeDrawer(fragment.getGravity());
        }
    }

    private void formatAccessibility(){
        String basketAcessibilityText;
        if (fragment.isDrawerOpen()) {
            basketAcessibilityText = getContext().getString(R.string.cart_action_bar_toogler_acc_basket_close);
        } else {
            basketAcessibilityText = getContext().getString(R.string.cart_action_bar_toogler_acc_basket_open);
        }
        if (cartView != null) {
            // The resource is a format string filled with totalElement, so the description carries
            // the item count.
            cartView.setContentDescription(String.format(basketAcessibilityText, totalElement));
        }
    }
}
