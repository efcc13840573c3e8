package com.lanlevio.chronodrive.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.AbstractChronoActivity;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.receivers.AbstractActionReceiver;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.main.cart.CartActionBarToggle;
import com.lanlevio.chronodrive.main.cart.CartDrawerFragment;
import com.lanlevio.chronodrive.main.lvd.IncentivesView;
import com.lanlevio.chronodrive.main.navigation.NavigationActionReceiver;
import com.lanlevio.chronodrive.main.navigation.NavigationDrawerFragment;
import com.lanlevio.chronodrive.main.news.NewsActionReceiver;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.chronodrive.main.promo.PromosActionReceiver;
import com.lanlevio.chronodrive.main.search.SearchContainerFragment;
import com.lanlevio.chronodrive.main.search.ui.SearchView;
import com.lanlevio.edrive.broadcast.BroadcastAction;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.lists.ListsManager;
import com.lanlevio.edrive.manager.orders.OrdersManager;
import com.lanlevio.edrive.manager.recipes.RecipeManager;
import com.lanlevio.edrive.manager.segmentation.SegmentationPromoMngr;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.store.StoreManager;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.topcart.sql.TopCartDao;
import com.lanlevio.edrive.manager.user.UserManager;
import com.squareup.picasso.Picasso;

import fr.lanlevio.datamanager.globals.ChronoConfig;
import fr.lanlevio.datamanager.manager.PopinNHellobar.PopinNHellobarManager;
import fr.lanlevio.datamanager.manager.appindexing.AppIndexingManager;
import fr.lanlevio.datamanager.manager.apprating.AppRatingManager;
import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.dues.DuesManager;
import fr.lanlevio.datamanager.manager.favorite.ChronoFavoriteManager;
import fr.lanlevio.datamanager.manager.indrivemode.InDriveModeManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.monetisation.MonetisationManager;
import fr.lanlevio.datamanager.manager.openbar.OpenBarBannierManager;
import fr.lanlevio.datamanager.manager.plus.PlusManager;
import fr.lanlevio.datamanager.manager.topcart.ChronoTopCartManager;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.exceptions.DidomiNotReadyException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The main screen of the older version: a drawer layout whose content frame (R.id.container) shows
 * the screens that MainActionReceiver and the other receivers open, the navigation menu on the
 * start edge (NavigationDrawerFragment), the cart on the end edge (CartDrawerFragment), and a
 * toolbar with the search field, the memo and the cart button. The receivers run while the screen is
 * resumed (AbstractChronoActivity). The home (XmlCatFragment) opens first, then the screen asked
 * for by the launcher's action (widget, shortcut).
 */
public class MainActivity extends AbstractChronoActivity implements SearchView.OnSearchViewListener, TextWatcher {

    private static final String EXTRA_STORE_CHOSEN = "MainActivity.EXTRA_STORE_CHOSEN";
    private static final String EXTRA_ACTION = "MainActivity.EXTRA_ACTION";

    @Inject
    AppRatingManager mAppRatingManager;
    @Inject
    AppIndexingManager mAppIndexingManager;
    @Inject
    CartManager cartManager;
    @Inject
    CellBuilder.Provider cellBuilderProvider;
    @Inject
    ChronoFavoriteManager favoriteManager;
    @Inject
    ChronoTopCartManager topCartManager;
    @Inject
    Collection<AbstractActionReceiver> actionReceivers;
    @Inject
    DeepLinkingManager mDeepLinkingManager;
    @Inject
    ListsManager listManager;
    @Inject
    DuesManager duesManager;
    @Inject
    InDriveModeManager mInDriveManager;
    @Inject
    OpenBarBannierManager mOpenBarBannierManager;
    @Inject
    OrdersManager mOrdersManager;
    @Inject
    Picasso mPicasso;
    @Inject
    PopinNHellobarManager mPopinNHellobarManager;
    @Inject
    ProvenanceManager mProvenanceManager;
    @Inject
    PlusManager mPlusManager;
    @Inject
    RecipeManager mRecipeManager;
    @Inject
    SegmentationPromoMngr mSegmentationPromoMngr;
    @Inject
    ShelvesManager mShelvesManager;
    @Inject
    StoreManager mStoreManager;
    @Inject
    TagManager mTagManager;
    @Inject
    TopCartDao topCartDao;
    @Inject
    TopCartManager mTopCartManager;
    @Inject
    UserManager mUserManager;
    @Inject
    WarnManager mWarnManager;
    @Inject
    MonetisationManager monetisationManager;
    @Inject
    ProductCache productCache;
    @Inject
    ChronoConfig config;

    private DrawerLayout drawerLayout;
    private View navigationDrawerView;
    private View cartDrawerView;
    private SearchView searchView;
    private IncentivesView incentivesView;
    private View openBar;
    private View stickyBar;
    private TextView stickyBarTitle;
    private TextView stickyBarSubtitle;
    private View contentViews;
    private CartActionBarToggle cartActionBarToggle;
    private boolean showOpenBar = true;
    private boolean popinAlreadyShown;
    private final List<DrawerLayout.DrawerListener> drawerListeners = new ArrayList<>();

    private final BroadcastReceiver cartUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateCartActionBarToggle();
        }
    };

    /**
     * The main screen as the launcher opens it: storeChosen tells that a store was just chosen,
     * action is the launcher's pending widget or shortcut action (or null), and the extras of the
     * launcher's own intent (a push message, ...) come along.
     */
    public static Intent newMainActivityIntent(Context context, boolean storeChosen, String action, Intent launchIntent) {
        Intent intent = new Intent(context, MainActivity.class);
        if (launchIntent != null && launchIntent.getExtras() != null) {
            intent.putExtras(launchIntent.getExtras());
        }
        intent.putExtra(EXTRA_STORE_CHOSEN, storeChosen);
        intent.putExtra(EXTRA_ACTION, action);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DIManagerChronoDrive.getComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chrono_main);

        Toolbar toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationDrawerView = findViewById(R.id.main_navigation_drawer);
        cartDrawerView = findViewById(R.id.main_cart_drawer);
        contentViews = findViewById(R.id.container);
        searchView = findViewById(R.id.main_search_view);
        incentivesView = findViewById(R.id.main_incentives_view);
        openBar = findViewById(R.id.main_open_bar);
        stickyBar = findViewById(R.id.main_sticky_bar);
        stickyBarTitle = findViewById(R.id.main_sticky_bar_title);
        stickyBarSubtitle = findViewById(R.id.main_sticky_bar_subtitle);

        searchView.setOnSearchViewListener(this);
        searchView.setTextWatcher(this);

        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                for (DrawerLayout.DrawerListener listener : new ArrayList<>(drawerListeners)) {
                    listener.onDrawerSlide(drawerView, slideOffset);
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                for (DrawerLayout.DrawerListener listener : new ArrayList<>(drawerListeners)) {
                    listener.onDrawerOpened(drawerView);
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                for (DrawerLayout.DrawerListener listener : new ArrayList<>(drawerListeners)) {
                    listener.onDrawerClosed(drawerView);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                for (DrawerLayout.DrawerListener listener : new ArrayList<>(drawerListeners)) {
                    listener.onDrawerStateChanged(newState);
                }
            }
        });
        drawerToggle.syncState();

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_navigation_drawer, new NavigationDrawerFragment(), NavigationDrawerFragment.TAG)
                    .replace(R.id.main_cart_drawer, new CartDrawerFragment(), CartDrawerFragment.TAG)
                    .commitNow();
        }
        ((NavigationDrawerFragment) getSupportFragmentManager().findFragmentByTag(NavigationDrawerFragment.TAG))
                .setUp(navigationDrawerView, drawerLayout);
        ((CartDrawerFragment) getSupportFragmentManager().findFragmentByTag(CartDrawerFragment.TAG))
                .setUp(cartDrawerView, drawerLayout);
    }

    /**
     * First start, the receivers being registered: the home, then the screen of the launcher's
     * action.
     */
    @Override
    public void onFirstStart() {
        super.onFirstStart();
        sendBroadcast(MainActionReceiver.openHome());
        Intent actionIntent = getActionIntent(getIntent().getStringExtra(EXTRA_ACTION));
        if (actionIntent != null) {
            sendBroadcast(actionIntent);
        }
    }

    private static Intent getActionIntent(String action) {
        if (action == null) {
            return null;
        }
        switch (action.toUpperCase(java.util.Locale.ROOT)) {
            case "EXTRA_OPEN_PROMOS":
            case "EXTRA_OPEN_PROMOS_FROM_WIDGET_SHORTCUT":
                return PromosActionReceiver.openPromos();
            case "EXTRA_OPEN_NEWS":
                return NewsActionReceiver.openNews();
            case "EXTRA_OPEN_SHELVES":
            case "EXTRA_OPEN_SHELVES_FROM_WIDGET_SHORTCUT":
                return MainActionReceiver.openShelvesContainer();
            case "EXTRA_OPEN_MY_CARD":
            case "EXTRA_OPEN_MY_CARD_FROM_WIDGET_SHORTCUT":
            case "EXTRA_OPEN_MY_CARD_FROM_WIDGET_ORDER":
                return MainActionReceiver.openIdentificationDialog();
            case "EXTRA_OPEN_MY_FAVORITES":
            case "EXTRA_OPEN_MY_FAVORITES_FROM_WIDGET_SHORTCUT":
                return MainActionReceiver.openFavoritesContainer();
            case "EXTRA_OPEN_MY_ORDER_FROM_WIDGET_ORDER":
                return MainActionReceiver.openOrder();
            default:
                return null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerReceiver(cartUpdateReceiver, new IntentFilter(BroadcastAction.ACTION_PANIER));
        updateCartActionBarToggle();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(cartUpdateReceiver);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        cartActionBarToggle = (CartActionBarToggle) MenuItemCompat.getActionProvider(menu.findItem(R.id.menu_main_cart));
        CartDrawerFragment cartDrawer = (CartDrawerFragment) getSupportFragmentManager().findFragmentByTag(CartDrawerFragment.TAG);
        cartActionBarToggle.setup(drawerLayout, cartDrawer, cartManager, mProvenanceManager, mStoreManager, mUserManager);
        drawerLayout.addDrawerListener(cartActionBarToggle);
        updateCartActionBarToggle();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_main_memo) {
            sendBroadcast(MainActionReceiver.openMemo());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Override
    public Collection<AbstractActionReceiver> getReceivers() {
        return actionReceivers;
    }

    /**
     * The app came back to the foreground on this screen: the cart is read again from the server.
     */
    public void onAppStarted() {
        cartManager.getRemoteCart(null);
        updateCartActionBarToggle();
    }

    // ======================= Search =======================

    public SearchView getSearchView() {
        return searchView;
    }

    /**
     * The search field of the action bar (phones); the same field as getSearchView.
     */
    public SearchView getSearchActionBarToggle() {
        return searchView;
    }

    private SearchContainerFragment getSearchContainerFragment() {
        Fragment fragment = getCurrentFragment();
        return fragment instanceof SearchContainerFragment ? (SearchContainerFragment) fragment : null;
    }

    @Override
    public void onSearchLaunched(String search) {
        SearchContainerFragment searchFragment = getSearchContainerFragment();
        if (searchFragment != null) {
            searchFragment.onSearchLaunched(search);
        } else {
            sendBroadcast(MainActionReceiver.openSearchContainer(search));
        }
    }

    @Override
    public void onSearchModified() {
        SearchContainerFragment searchFragment = getSearchContainerFragment();
        if (searchFragment != null) {
            searchFragment.onSearchModified();
        } else {
            sendBroadcast(MainActionReceiver.openSearchContainer());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        SearchContainerFragment searchFragment = getSearchContainerFragment();
        if (searchFragment != null) {
            searchFragment.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        SearchContainerFragment searchFragment = getSearchContainerFragment();
        if (searchFragment != null) {
            searchFragment.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        SearchContainerFragment searchFragment = getSearchContainerFragment();
        if (searchFragment != null) {
            searchFragment.afterTextChanged(s);
        }
    }

    // ======================= Drawers =======================

    public void addDrawerListener(DrawerLayout.DrawerListener listener) {
        drawerListeners.add(listener);
    }

    public void removeDrawerListener(DrawerLayout.DrawerListener listener) {
        drawerListeners.remove(listener);
    }

    public void closeNavigationDrawer() {
        drawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * Shows the cart's count and total on the cart button of the action bar.
     */
    public void updateCartActionBarToggle() {
        if (cartActionBarToggle != null) {
            cartActionBarToggle.updateView(true);
        }
    }

    // ======================= Bars and banners =======================

    /**
     * Lets the screen under the drawers take touches or not (while a screen plays an animation
     * over it).
     */
    public void enableViews(boolean enable) {
        contentViews.setEnabled(enable);
        searchView.setEnabled(enable);
        drawerLayout.setDrawerLockMode(enable ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void hideIncentivesView() {
        if (incentivesView != null && incentivesView.getVisibility() == View.VISIBLE) {
            incentivesView.doHide();
        }
    }

    public void setShowOpenBar(boolean showOpenBar) {
        this.showOpenBar = showOpenBar;
    }

    /**
     * Shows the open bar banner, where the current screen allows it and the banner has a content.
     */
    public void showOpenBar() {
        if (showOpenBar && openBar.getTag() != null) {
            openBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideOpenBar() {
        openBar.setVisibility(View.GONE);
    }

    /**
     * The home hides the bars over it while it loads, then shows them again, with the sticky bar
     * only when it has a content.
     */
    public void hideBars() {
        stickyBar.setVisibility(View.GONE);
        hideOpenBar();
    }

    public void showBars(boolean showStickyBar) {
        stickyBar.setVisibility(showStickyBar ? View.VISIBLE : View.GONE);
        showOpenBar();
    }

    public void setStickyBarContent(String title, String subtitle) {
        stickyBarTitle.setText(title);
        stickyBarSubtitle.setText(subtitle);
    }

    public void setPopinAlreadyShown(boolean popinAlreadyShown) {
        this.popinAlreadyShown = popinAlreadyShown;
    }

    /**
     * The consent choices (from the drawer's privacy item).
     */
    public void showDidomi() {
        try {
            Didomi.getInstance().showPreferences(this);
        } catch (DidomiNotReadyException e) {
            Timber.w(e);
        }
    }
}
