/*
 * Builds and runs the side navigation drawer: a main menu and an account sub-menu of ItemMenuView
 * rows. Every row click goes through one onClick, which sends a tracking event and a broadcast to
 * open the matching screen, then highlights the row and closes the drawer. onViewCreated uses the
 * injected managers to fill the header, store link, order badges and balance, so injection in
 * onCreate has to come first. Order badges stay current through local broadcasts, registered from
 * onResume to onPause, and through EventBus reload events. The sub-menu state and the selected row
 * survive recreation through the saved Bundle.
 */
package com.lanlevio.chronodrive.main.navigation;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevio.bus.IkoBus;
import com.lanlevio.chronodrive.BuildConfig;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.Environment;
import com.lanlevio.chronodrive.globals.events.ReloadEvent;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.utils.ScreenUtils;
import com.lanlevio.chronodrive.main.DrawerFragment;
import com.lanlevio.chronodrive.main.MainActionReceiver;
import com.lanlevio.chronodrive.main.MainActivity;
import com.lanlevio.chronodrive.main.indrivemode.InDriveActivity;
import com.lanlevio.chronodrive.main.navigation.ui.ItemMenuView;
import com.lanlevio.chronodrive.main.news.NewsActionReceiver;
import com.lanlevio.chronodrive.main.promo.PromosActionReceiver;
import com.lanlevio.chronodrive.widget.OrderWidgetProvider;
import com.lanlevio.edrive.manager.orders.Order;
import com.lanlevio.edrive.manager.orders.OrdersManager;
import com.lanlevio.edrive.manager.search.SearchManager;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.store.StoreManager;
import com.lanlevio.edrive.manager.user.UserManager;

import de.greenrobot.event.EventBus;

import fr.lanlevio.datamanager.globals.ChronoConfig;
import fr.lanlevio.datamanager.manager.cart.ChronoCartManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.plus.Plus;
import fr.lanlevio.datamanager.manager.plus.PlusManager;
import fr.lanlevio.datamanager.manager.plus.events.onRefreshOleEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

public class NavigationDrawerFragment extends DrawerFragment implements View.OnClickListener {

    /**
     * Bundle key for subMenuOpen. onSaveInstanceState writes it and onCreate restores it.
     */
    private static final String STATE_MENU_OPEN = "STATE_MENU_OPEN";

    public static final String TAG = "NavigationDrawerFragment";

    /**
     * Bundle key for currentSelectedPosition, which holds a view id rather than a list index.
     */
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";
    /**
     * Intent extra key under which doOpenInDriveMode passes numQuai to InDriveActivity.
     */
    public static final String PARAM_NUM_QUAI = "param_num_quai";
    /**
     * Category passed as the first argument of the menu tracking events that onClick sends.
     */
    public static final String EVENT_CATEGORY_MENU = "menu";
    public static final String PREFS_KEY_COACH_MARK_MY_CARD = "PREFS_KEY_COACH_MARK_MY_CARD";

    @Inject
    DeepLinkingManager deepLinkingManager;
    @Inject
    OrdersManager ordersManager;
    @Inject
    UserManager userManager;
    @Inject
    ChronoCartManager cartManager;
    @Inject
    TagManager tagManager;
    @Inject
    LocalBroadcastManager localBroadcastManager;
    @Inject
    ShelvesManager shelvesManager;
    @Inject
    PlusManager plusManager;
    @Inject
    StoreManager storeManager;
    @Inject
    ChronoConfig config;
    @Inject
    SearchManager searchManager;

    @BindView(R.id.navigation_drawer_ll_menu)
    LinearLayout menuLinearLayout;
    @BindView(R.id.navigation_sv_menu)
    ScrollView menuScrollView;
    @BindView(R.id.navigation_sv_sub_menu)
    ScrollView subMenuScrollView;
    @BindView(R.id.navigation_drawer_ll_sub_menu)
    LinearLayout subMenuLinearLayout;
    @BindView(R.id.navigation_drawer_container_menu_fl)
    FrameLayout drawerContainerMenuFl;
    @BindView(R.id.navigation_drawer_tv_name)
    TextView nameTextView;
    @BindView(R.id.navigation_drawer_tv_id)
    TextView identifierTextView;
    @BindView(R.id.navigation_drawer_iv_connected)
    ImageView userConnectedImageView;
    @BindView(R.id.navigation_drawer_tv_drive)
    TextView driveTextView;

    @BindView(R.id.navigation_drawer_happy_yummi)
    ItemMenuView happyYummiItemMenuView;
    @BindView(R.id.navigation_drawer_one_clic)
    ItemMenuView memoItemMenuView;
    @BindView(R.id.navigation_drawer_orders)
    ItemMenuView ordersItemMenuView;
    @BindView(R.id.navigation_drawer_orders_ready)
    ItemMenuView orderReadyItemMenuView;
    @BindView(R.id.navigation_drawer_orders_in_progress)
    ItemMenuView orderInProgressItemMenuView;
    @BindView(R.id.navigation_drawer_ole)
    ItemMenuView oleItemMenuView;
    @BindView(R.id.navigation_drawer_dues_plus)
    ItemMenuView duesPlusItemMenuView;
    @BindView(R.id.navigation_drawer_favorites)
    ItemMenuView favoritesItemMenuView;
    @BindView(R.id.navigation_drawer_personal_infos)
    ItemMenuView personalsInfosItemMenuView;
    @BindView(R.id.navigation_drawer_account_home)
    ItemMenuView accountHomeItemMenuView;
    @BindView(R.id.navigation_drawer_bigbizyou)
    ItemMenuView bigBizYouItemMenuView;

    @BindView(R.id.navigation_drawer_indrivemode)
    ItemMenuView inDriveModeItemMenuView;

    @BindView(R.id.navigation_drawer_account_sponsorship)
    ItemMenuView accountSponsorshipItemMenuView;
    @BindView(R.id.navigation_drawer_hellobar)
    ItemMenuView hellobarItemMenuView;
    @BindView(R.id.navigation_drawer_disconnect)
    ItemMenuView disconnectItemMenuView;
    @BindView(R.id.navigation_drawer_connect)
    ItemMenuView connectItemMenuView;
    @BindView(R.id.navigation_drawer_sub_menu_connect)
    ItemMenuView subMenuConnectItemMenuView;
    @BindView(R.id.navigation_drawer_infos)
    ItemMenuView infosItemMenuView;
    @BindView(R.id.navigation_drawer_synchro_infos)
    ItemMenuView synchroInfosItemMenuView;
    @BindView(R.id.navigation_drawer_my_card)
    ItemMenuView myCardView;

    /**
     * Id of the highlighted row view, not an index. A value of 0 means nothing was restored, and
     * onCreate replaces it with the home row id.
     */
    private int currentSelectedPosition;

    /**
     * Both lists are created by reloadCurrentOrders. After that, the broadcast receivers below
     * clear, refill or shrink them in place, and setOrderUiInDrawer reads them to draw the badges.
     */
    private List<Order> currentOrdersReady;
    private List<Order> currentOrdersInProgress;
    /**
     * Dock number set from outside through setNumQuai and forwarded to InDriveActivity. It is null
     * until it is set.
     */
    private String numQuai;
    /**
     * True while the account sub-menu is showing. It decides the header icon, which scroll view is
     * visible, and whether animateMenu must reverse after a slide.
     */
    private boolean subMenuOpen = false;
    /**
     * Bus looked up under a fixed id in the constructor. It is registered in onCreate and
     * unregistered in onDestroy.
     */
    private IkoBus bus;
    /**
     * Non-null only while a slide animation runs, so animateMenu uses it as a lock against
     * starting a second slide.
     */
    private Animation openAnimation;
    private SharedPreferences preferences;
    private String storeName;
    /**
     * If set, it runs once at the next onResume and is then cleared, so each assignment fires at
     * most once.
     */
    private Runnable onResumeRunnable = null;
    /**
     * On an order-deleted broadcast, drops the order carried in the intent from whichever list
     * holds it, then redraws the badges. Removal depends on Order equality.
     */
    private BroadcastReceiver deleteOrderCompletedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Order order = intent.getParcelableExtra("EXTRA_ORDER");
            // List.remove returns false when the order is absent, so the ready list is tried only
            // then. An order found in neither list leaves both unchanged.
            if (!currentOrdersInProgress.remove(order)) {
                currentOrdersReady.remove(order);
            }
            setOrderUiInDrawer();
        }
    };
    /**
     * On a new-order broadcast, refills both existing lists from ordersManager, using the same
     * status split as reloadCurrentOrders.
     */
    private BroadcastReceiver newOrderPassedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Get current in-progress-or-ready-orders.
            currentOrdersInProgress.clear();
            currentOrdersReady.clear();
            // Orders with any other status are skipped. For example, three orders with statuses in
            // progress, ready and another give one entry in each list and a badge of 2.
            for (Order order : ordersManager.getOrders()) {
                if (order.getStatusStr().equals(Order.OrderStatus.en_cours)) {
                    currentOrdersInProgress.add(order);
                } else if (order.getStatusStr().equals(Order.OrderStatus.commande_prete)) {
                    currentOrdersReady.add(order);
                }
            }

            setOrderUiInDrawer();
        }
    };

    /**
     * Lets other components highlight the home row by sending a local broadcast.
     */
    private BroadcastReceiver homeSelectedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            selectHome();
        }
    };


    public NavigationDrawerFragment() {
        // The bus is only fetched here; registration waits until onCreate.
        bus = IkoBus.getById("NavigationDrawerFragmentBusForChild");
    }

    /**
     * Slides the sub-menu in or out while the main menu fades the opposite way, each over
     * half_anim_speed. Only one slide runs at a time: a call during a running slide returns at
     * once. When the slide ends, the target is compared with subMenuOpen. For example, the user
     * opens, then taps again mid-slide so subMenuOpen becomes false; at the end open differs from
     * subMenuOpen, so animateMenu(false) runs and the menu closes again.
     */
    private void animateMenu(final boolean open) {
        if (openAnimation != null)
            return;
        openAnimation = AnimationUtils.loadAnimation(getActivity(), open ? R.anim.in_top : R.anim.out_top);
        openAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {

                // Both views are made visible so both are drawn during the transition.
                // applyMenuVisibility hides one of them when the slide ends.
                menuScrollView.setVisibility(View.VISIBLE);
                subMenuScrollView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                // Cleared before the follow-up call, otherwise the recursive animateMenu would hit
                // the guard and return.
                openAnimation = null;
                applyMenuVisibility(open);
                if (open != subMenuOpen) {
                    animateMenu(subMenuOpen);
                }
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }
        });

        // The fade is the inverse of the slide: opening the sub-menu fades the main menu out, and
        // closing fades it back in.
        Animation fadeAnimation = AnimationUtils.loadAnimation(getActivity(), open ? R.anim.alpha_out : R.anim.alpha_in);
        fadeAnimation.setDuration(getResources().getInteger(R.integer.half_anim_speed));

        openAnimation.setDuration(getResources().getInteger(R.integer.half_anim_speed));

        // A GONE view is not drawn, so the sub-menu is made visible before its animation starts.
        subMenuScrollView.setVisibility(View.VISIBLE);

        subMenuScrollView.startAnimation(openAnimation);

        menuScrollView.startAnimation(fadeAnimation);
    }

    /**
     * Settles the final state: the sub-menu is visible when open, otherwise the main menu, and the
     * other one is GONE.
     */
    private void applyMenuVisibility(final boolean open) {
        menuScrollView.setVisibility(open ? View.GONE : View.VISIBLE);
        subMenuScrollView.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces both lists with new ones built from ordersManager.getOrders(), keeping only
     * in-progress and ready orders, then redraws the badges. It runs from onViewCreated for a
     * logged-in user and on each ReloadEvent.
     */
    private void reloadCurrentOrders() {
        List<Order> orders = ordersManager.getOrders();
        currentOrdersInProgress = new ArrayList<>();
        currentOrdersReady = new ArrayList<>();
        for (Order order : orders) {
            if (order.getStatusStr().equals(Order.OrderStatus.en_cours)) {
                currentOrdersInProgress.add(order);
            } else if (order.getStatusStr().equals(Order.OrderStatus.commande_prete)) {
                currentOrdersReady.add(order);
            }
        }

        setOrderUiInDrawer();
    }

    /**
     * Shows the balance badge only when the balance is strictly positive. For example, 12 is shown
     * as "12€", while 0 hides the badge. The null check skips the update when the view is not
     * bound.
     */
    private void reloadOle() {
        Plus plus = plusManager.get();
        if (oleItemMenuView != null) {
            if (plus.getSolde() > 0) {
                oleItemMenuView.setRightTextVisible(true);
                oleItemMenuView.setRightTextValue(String.valueOf(plus.getSolde()) + "€");
            } else {
                oleItemMenuView.setRightTextVisible(false);
            }
        }
    }

    /**
     * Handle navigation item selection
     *
     * @param position The position of the selected item
     */
    private void selectItem(final int position) {
        // The position is a view id, such as R.id.navigation_drawer_home, and is looked up with
        // findViewById below.
        currentSelectedPosition = position;
        // deselectionne tous les composants
        ItemMenuView lastItemMenuView;
        // Clears the highlight on every ItemMenuView direct child of both menus, so at most one
        // row ends up selected. Children of other types are skipped.
        for (int i = 0; i < menuLinearLayout.getChildCount(); i++) {
            View view = menuLinearLayout.getChildAt(i);

            if (view instanceof ItemMenuView) {
                lastItemMenuView = (ItemMenuView) view;
                lastItemMenuView.setSelected(false);
            }
        }

        // deselectionne tous les composants
        for (int i = 0; i < subMenuLinearLayout.getChildCount(); i++) {
            View view = subMenuLinearLayout.getChildAt(i);

            if (view instanceof ItemMenuView) {
                lastItemMenuView = (ItemMenuView) view;
                lastItemMenuView.setSelected(false);
            }
        }

        // Searches the main menu first, then the sub-menu. An id found in neither leaves no row
        // selected.
        ItemMenuView itemMenuView = menuScrollView.findViewById(position);
        if (itemMenuView != null) {
            itemMenuView.setSelected(true);
        } else {
            itemMenuView = subMenuScrollView.findViewById(position);
            if (itemMenuView != null) {
                itemMenuView.setSelected(true);
            }
        }

        // The null check lets selectItem run, for example from onViewCreated, without closing
        // anything when no drawer layout is attached.
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
    }

    /**
     * Display user orders on Drawer UI
     */
    private void setOrderUiInDrawer() {
        // The orders badge shows the total of both lists. For example, 2 in progress and 1 ready
        // show "3". When both lists are empty the badge is hidden, though "0" is still written to
        // it.
        if (ordersItemMenuView != null) {
            if (currentOrdersInProgress.isEmpty() && currentOrdersReady.isEmpty()) {
                ordersItemMenuView.setRightTextVisible(false);
            } else {
                ordersItemMenuView.setRightTextVisible(true);
            }

            ordersItemMenuView.setRightTextValue(String.valueOf(currentOrdersInProgress.size() + currentOrdersReady.size()));
        }

        // Each status row is shown only when its list is non-empty. Its title uses the singular
        // string for exactly one order and the plural string above one, with the count formatted
        // in. At zero the row is hidden and keeps its old title.
        if (orderInProgressItemMenuView != null) {
            if (!currentOrdersInProgress.isEmpty()) {
                orderInProgressItemMenuView.setVisibility(View.VISIBLE);
            } else {
                orderInProgressItemMenuView.setVisibility(View.GONE);
            }

            if (currentOrdersInProgress.size() == 1) {
                String title = String.format(getString(R.string.navigation_tv_orders_in_progress_sing), currentOrdersInProgress.size());
                orderInProgressItemMenuView.setTitle(title);
            } else if (currentOrdersInProgress.size() > 1) {
                String title = String.format(getString(R.string.navigation_tv_orders_in_progress_plur), currentOrdersInProgress.size());
                orderInProgressItemMenuView.setTitle(title);
            }
        }

        // Same rule for ready orders: for example, 4 ready orders make the row visible with the
        // plural title formatted with 4.
        if (orderReadyItemMenuView != null) {
            if (!currentOrdersReady.isEmpty()) {
                orderReadyItemMenuView.setVisibility(View.VISIBLE);
            } else {
                orderReadyItemMenuView.setVisibility(View.GONE);
            }

            if (currentOrdersReady.size() == 1) {
                String title = String.format(getString(R.string.navigation_tv_orders_ready_sing), currentOrdersReady.size());
                orderReadyItemMenuView.setTitle(title);
            } else if (currentOrdersReady.size() > 1) {
                String title = String.format(getString(R.string.navigation_tv_orders_ready_plur), currentOrdersReady.size());
                orderReadyItemMenuView.setTitle(title);
            }
        }
    }

    /**
     * Records the sub-menu state and sets the header icon: a return icon while open, the logo
     * while closed. It returns the new value, so callers can assign and animate in one expression.
     */
    private boolean setSubMenuOpenStats(final boolean open) {
        userConnectedImageView.setImageResource(open ? R.drawable.ic_return : R.drawable.logo_chrono);
        this.subMenuOpen = open;
        return this.subMenuOpen;
    }

    /**
     * Needs the inherited drawer layout to be attached, since unlike selectItem this method does
     * not check it.
     */
    public void closeDrawer() {
        mDrawerLayout.closeDrawer(mFragmentContainerView);
    }

    /**
     * Starts InDriveActivity for a result with the current numQuai and the InDriveActivity request
     * code, using a fade transition. The call is made on the activity, so the result goes to the
     * activity.
     */
    public void doOpenInDriveMode() {
        Intent intentOftheDrawer = new Intent(getActivity(), InDriveActivity.class);
        intentOftheDrawer.putExtra(PARAM_NUM_QUAI, getNumQuai());
        getActivity().startActivityForResult(intentOftheDrawer, InDriveActivity.INDRIVE_REQUEST_CODE);
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public int getGravity() {
        // The drawer opens from the start edge, the same gravity onSetUp uses for the shadow.
        return Gravity.START;
    }

    /**
     * Exposes the hello bar row so code outside the fragment can change it.
     */
    public ItemMenuView getHelloBar() {
        return hellobarItemMenuView;
    }

    /**
     * Exposes the in-drive mode row so code outside the fragment can change it.
     */
    public ItemMenuView getInDriveBar() {
        return inDriveModeItemMenuView;
    }

    public String getNumQuai() {
        return numQuai;
    }

    /**
     * Single handler for every menu row and for the header icon and container. Most cases send a
     * tracking event and a broadcast, then break to selectItem, which highlights the row and
     * closes the drawer. The account toggle and header cases return early instead.
     */
    @Override
    public void onClick(final View view) {
        final Context context = getActivity();
        ((MainActivity) getActivity()).hideIncentivesView();
        switch (view.getId()) {
            case R.id.navigation_drawer_home:
                tagManager.sendTagEventClick(EVENT_CATEGORY_MENU, "accueil", null, null);
                getActivity().sendBroadcast(MainActionReceiver.openHome());
                break;
            case R.id.navigation_drawer_promos:
                tagManager.sendTagEventClick(EVENT_CATEGORY_MENU, "promos", null, null);
                context.sendBroadcast(PromosActionReceiver.openPromos());
                break;
            case R.id.navigation_drawer_shelves:
                tagManager.sendTagEventClick(EVENT_CATEGORY_MENU, "rayons", null, null);
                context.sendBroadcast(MainActionReceiver.openShelvesContainer());
                break;
            case R.id.navigation_drawer_recipes:
                tagManager.sendTagEventClick(EVENT_CATEGORY_MENU, "recettes", null, null);
                context.sendBroadcast(MainActionReceiver.openShelvesRecipes());
                break;
            case R.id.navigation_drawer_one_clic:
                // The category is looked up by a fixed id. If it is missing, a warning is logged
                // and nothing opens, but the row is still selected after the switch.
                final Category category = shelvesManager.getCategory("12639211");
                if (category != null) {
                    tagManager.sendTagEventClick(EVENT_CATEGORY_MENU, "en 1 clic", null, null);
                    getActivity().sendBroadcast(MainActionReceiver.openShelvesWithCateg(category));
                } else {
                    Timber.w("Category %s not found !", "12639211");
                }
                break;
            case R.id.navigation_drawer_news:
                tagManager.sendTagEventClick(EVENT_CATEGORY_MENU, "nouveautés", null, null);
                getActivity().sendBroadcast(NewsActionReceiver.openNews());
                break;
            case R.id.navigation_drawer_orders:
                tagManager.sendTagEventClick(EVENT_CATEGORY_MENU, "mon compte", "mes commandes", null);
                // This call also passes null as the receiver permission to sendBroadcast, so no
                // permission is required of receivers.
                getActivity().sendBroadcast(
                        MainActionReceiver.openWebsite(config.getBASE_URL() + "account/myorders/home",
                                R.string.navigation_tv_orders), null);
                break;
            // Both status rows open the same orders page with the account-home title, and neither
            // sends a tracking event.
            case R.id.navigation_drawer_orders_ready:
            case R.id.navigation_drawer_orders_in_progress:
                getActivity().sendBroadcast(
                        MainActionReceiver.openWebsite(config.getBASE_URL() + "account/myorders/home",
                                R.string.navigation_tv_account_home));
                break;
            case R.id.navigation_drawer_ole:
                tagManager.sendTagEventClick(EVENT_CATEGORY_MENU, "mon compte", "mon olé", null);
                context.sendBroadcast(
                        MainActionReceiver.openWebsite(config.getBASE_URL() + "account/myole",
                                R.string.navigation_tv_ole));
                break;
            case R.id.navigation_drawer_happy_yummi:
                // Same lookup as the one-click row, but a missing category is skipped silently.
                final Category categoryYummi = shelvesManager.getCategory("17565861");
                if (categoryYummi != null) {
                    tagManager.sendTagEventClick(EVENT_CATEGORY_MENU, "happy yummi", null, null);
                    getActivity().sendBroadcast(MainActionReceiver.openShelvesWithCateg(categoryYummi));
                }
                break;
            case R.id.navigation_drawer_dues_plus:
                tagManager.sendTagEventClick(EVENT_CATEGORY_MENU, "mon compte", "mes avoirs et bons d'achats", null);
                context.sendBroadcast(
                        MainActionReceiver.openWebsite(config.getBASE_URL() + "account/mycredits",
                                R.string.navigation_tv_dues_plus));
                break;
            case R.id.navigation_drawer_favorites:
                tagManager.sendTagEventClick(EVENT_CATEGORY_MENU, "mes achats / listes", null, null);

                getActivity().sendBroadcast(MainActionReceiver.openFavoritesContainer());
                break;
            case R.id.navigation_drawer_personal_infos:
                tagManager.sendTagEventClick(EVENT_CATEGORY_MENU, "mon compte", "mes infos persos", null);
                context.sendBroadcast(
                        MainActionReceiver.openWebsite(config.getBASE_URL() + "account/mypersonaldata",
                                R.string.navigation_tv_personal_infos));
                break;
            case R.id.navigation_drawer_scanner:
                tagManager.sendTagEventClick(EVENT_CATEGORY_MENU, "scan", null, null);
                getActivity().sendBroadcast(MainActionReceiver.openScan());
                break;
            case R.id.navigation_drawer_account_home:
                tagManager.sendTagEventClick(EVENT_CATEGORY_MENU, "mon compte", "accueil", null);
                getActivity().sendBroadcast(
                        MainActionReceiver.openWebsite(config.getBASE_URL() + "account/home",
                                R.string.navigation_tv_account_home));
                break;
            case R.id.navigation_drawer_bigbizyou:
                // Builds the URL from a string resource with two format arguments and opens it
                // with openWebview rather than openWebsite.
                String urlString = getString(R.string.navigation_bigbiz_url, "chrono", "mescourseschrono");
                getActivity().sendBroadcast(MainActionReceiver.openWebview(urlString));
                break;
            case R.id.navigation_drawer_rate_app:
                tagManager.sendTagEventClick(EVENT_CATEGORY_MENU, "mon compte", "note appli", null);
                // si le store play est installé
                final String appPackageName = getActivity().getPackageName(); // getPackageName() from Context or Activity object
                // First tries the store app's market scheme for this package. If no activity can
                // handle it, the ActivityNotFoundException falls back to the store's web page for
                // the same package id.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    Timber.w(anfe);
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                break;
            case R.id.navigation_drawer_tutorial:
                tagManager.sendTagEventClick(EVENT_CATEGORY_MENU, "mon compte", "tutoriel", null);
                context.sendBroadcast(
                        MainActionReceiver.openTutorial());
                break;
            case R.id.navigation_drawer_cgv_faq:
                tagManager.sendTagEventClick(EVENT_CATEGORY_MENU, "mon compte", "faq", null);
                getActivity().sendBroadcast(MainActionReceiver.openFaqCgv());
                break;
            case R.id.navigation_drawer_disconnect:
                tagManager.sendTagEventClick(EVENT_CATEGORY_MENU, "mon compte", "déconnexion", null);
                // After logout, sends ORDER_CHANGED explicitly to OrderWidgetProvider through the
                // application context so the home-screen order widgets reset, then opens the login
                // screen.
                userManager.logout();
                // Reset order widgets
                Intent intent = new Intent(getActivity(), OrderWidgetProvider.class);
                intent.setAction("com.lanlevio.chronodrive.ORDER_CHANGED");
                getActivity().getApplicationContext().sendBroadcast(intent);
                getActivity().sendBroadcast(MainActionReceiver.openLoginActivity());
                break;
            case R.id.navigation_drawer_connect:
            case R.id.navigation_drawer_sub_menu_connect:

                // GET RID OF SEARCH HISTORY MANAGERS
                searchManager.clearHistory();
                cartManager.saveDiscoverCartIfNeeded();
                getActivity().sendBroadcast(MainActionReceiver.openLoginActivity());

                break;
            case R.id.navigation_drawer_my_card:
                tagManager.sendTagEventClick(EVENT_CATEGORY_MENU, "ma carte chrono", null, null);
                getActivity().sendBroadcast(MainActionReceiver.openIdentificationDialog());

                break;
            case R.id.navigation_drawer_didomi:
                getActivity().sendBroadcast(MainActionReceiver.openGdpr());
                break;

            case R.id.navigation_drawer_indrivemode:
                doOpenInDriveMode();
                break;

            case R.id.navigation_drawer_account:
                tagManager.sendTagEventClick(EVENT_CATEGORY_MENU, "mon compte", null, null);
                // Flips the state first, then animates toward the new state. Because subMenuOpen
                // changes before the slide, a second tap during a running slide is caught by the
                // end-of-animation check in animateMenu.
                animateMenu(subMenuOpen = setSubMenuOpenStats(!subMenuOpen));
                if (subMenuOpen) {
                    tagManager.sendTagEventClick(EVENT_CATEGORY_MENU, "ouverture chevron", null, null);
                }
                // Falling through to selectItem would close the drawer and change the highlighted
                // row, which must not happen when the sub-menu is only being toggled.
                return; // !!! IMPORTANT : ne jamais enlever le "return" ici, le "break" ne suffit pas !
            case R.id.navigation_drawer_iv_connected:
            // Tapping the header icon or the menu container closes an open sub-menu and does
            // nothing when it is already closed. The early return keeps the drawer open.
            case R.id.navigation_drawer_container_menu_fl:
                if (subMenuOpen) {
                    animateMenu(subMenuOpen = setSubMenuOpenStats(!subMenuOpen));
                }
                return; // !!! IMPORTANT : ne jamais enlever le "return" ici, le "break" ne suffit pas !
        }

        selectItem(view.getId());
    }

    /**
     * Called when the fragment is being created.
     */
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before any lifecycle method reads the managers, such as
        // onViewCreated and onResume.
        DIManagerChronoDrive.getComponent().inject(this);

        // Select either the default item (0) or the last selected item.
        if (savedInstanceState != null) {
            // Restores the highlighted row id and the sub-menu state. Both default to 0 and false
            // when missing.
            currentSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION, 0);
            subMenuOpen = savedInstanceState.getBoolean(STATE_MENU_OPEN, false);
        }

        // With no saved state, or no saved row, the highlight starts on the home row.
        if (currentSelectedPosition == 0) {
            currentSelectedPosition = R.id.navigation_drawer_home;
        }

        // Bus
        bus.register(this);

        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
    }

    /**
     * Create view.
     */
    @Override
    public View onCreateView(final LayoutInflater injectableInflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflates with the activity's inflater and attachToRoot set to false, so the fragment
        // framework adds the view itself. ButterKnife then binds the @BindView fields, which are
        // valid only after this point.
        final View view = getActivity().getLayoutInflater()
                .inflate(R.layout.fragment_navigation_drawer, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    /**
     * Unregisters from the buses.
     */
    @Override
    public void onDestroy() {
        // Releases both buses. The EventBus registration was made in onViewCreated.
        bus.unregister(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Uses greenrobot EventBus's convention of public onEvent methods chosen by parameter type. A
     * reload rebuilds the order lists and the balance badge.
     */
    public void onEvent(final ReloadEvent event) {
        reloadCurrentOrders();
        reloadOle();
    }

    /**
     * A balance refresh redraws only the balance badge.
     */
    public void onEvent(final onRefreshOleEvent event) {
        reloadOle();
    }

    /**
     * On Pause fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        // The receivers are active only between onResume and onPause. Broadcasts sent while the
        // fragment is paused are not seen, so badges catch up only on a later reload.
        localBroadcastManager.unregisterReceiver(newOrderPassedReceiver);
        localBroadcastManager.unregisterReceiver(deleteOrderCompletedReceiver);
        localBroadcastManager.unregisterReceiver(homeSelectedReceiver);
    }

    /**
     * On Resume fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        // These action strings must match the ones the senders use, otherwise the receivers never
        // fire.
        localBroadcastManager.registerReceiver(newOrderPassedReceiver, new IntentFilter("BROADCAST_NEW_ORDER_PASSED"));
        localBroadcastManager.registerReceiver(deleteOrderCompletedReceiver, new IntentFilter("BROADCAST_DELETE_ORDER_COMPLETED"));
        localBroadcastManager.registerReceiver(homeSelectedReceiver, new IntentFilter("BROADCAST_HOME_SELECTED"));
        if (onResumeRunnable != null) {
            onResumeRunnable.run();
            onResumeRunnable = null;
        }

        // The my-card row is shown only on phones for a logged-in user. Nothing here hides it
        // again, so in other cases it keeps its layout default.
        if (!ScreenUtils.isTablet(getActivity()) && userManager.isUserLoggedIn()) {
            myCardView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves what onCreate restores, so the highlighted row and sub-menu state survive
        // recreation.
        outState.putInt(STATE_SELECTED_POSITION, currentSelectedPosition);
        outState.putBoolean(STATE_MENU_OPEN, subMenuOpen);
    }

    @Override
    public void onSetUp() {
        // Shadow on the start edge, matching getGravity.
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // layout view events
        userConnectedImageView.setOnClickListener(this);
        drawerContainerMenuFl.setOnClickListener(this);

        // Only direct ItemMenuView children get this listener; rows nested inside other layouts
        // would not.
        for (int i = 0; i < menuLinearLayout.getChildCount(); i++) {
            View currentView = menuLinearLayout.getChildAt(i);
            if (currentView instanceof ItemMenuView) {
                currentView.setOnClickListener(this);
            }
        }

        for (int i = 0; i < subMenuLinearLayout.getChildCount(); i++) {
            View currentView = subMenuLinearLayout.getChildAt(i);
            if (currentView instanceof ItemMenuView) {
                currentView.setOnClickListener(this);
            }
        }

        // Restores the header icon and menu visibility without animation, then re-highlights the
        // saved row.
        setSubMenuOpenStats(subMenuOpen);
        applyMenuVisibility(subMenuOpen);
        selectItem(currentSelectedPosition);

        // The store name comes from the session's shop id. It is uppercased with the default
        // locale and underlined over its full length so it reads as a link.
        storeName = storeManager.getStore(userManager.getUserSession().getShopID()).getName();
        SpannableString spanString = new SpannableString(storeName.toUpperCase(Locale.getDefault()));
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        driveTextView.setText(spanString);
        driveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Skips the click when the fragment is detached or the activity is finishing,
                // since both calls below need a live activity.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).closeNavigationDrawer();
                    }
                    tagManager.sendTagEventClick("affichage magasin", "ouverture menu", storeName);
                    getActivity().sendBroadcast(MainActionReceiver.openContact());
                }
            }
        });

        // A logged-in user gets their name, identifier, balance and order badges. Only this branch
        // builds the order lists.
        if (userManager.getUserSession().isLogged()) {
            // setup user informations
            updateName();
            identifierTextView.setText(String.format(getString(R.string.navigation_tv_id), userManager.getUserSession().getID()));
            updateOle();
            reloadCurrentOrders();
        } else {
            // Discovery mode: shows a placeholder name and the connect rows, and hides every row
            // that needs an account.
            nameTextView.setText(R.string.navigation_tv_discovering);
            identifierTextView.setVisibility(View.GONE);
            connectItemMenuView.setVisibility(View.VISIBLE);
            subMenuConnectItemMenuView.setVisibility(View.VISIBLE);

            // on hide les menu qui ne sont pas accessible en mode découverte
            ordersItemMenuView.setVisibility(View.GONE);
            oleItemMenuView.setVisibility(View.GONE);
            memoItemMenuView.setVisibility(View.GONE);
            favoritesItemMenuView.setVisibility(View.GONE);
            personalsInfosItemMenuView.setVisibility(View.GONE);
            duesPlusItemMenuView.setVisibility(View.GONE);
            disconnectItemMenuView.setVisibility(View.GONE);
            accountHomeItemMenuView.setVisibility(View.GONE);
            accountSponsorshipItemMenuView.setVisibility(View.GONE);
        }

        // Non-production builds show the web service stored under PREFS_WS (empty by default),
        // PROD or QLF from the config, the last sync timestamp and the bigbiz row. Production only
        // hides the bigbiz row.
        if (BuildConfig.ENVIRONMENT != Environment.PRODUCTION) {
            infosItemMenuView.setTitle(getString(R.string.navigation_tv_ws,
                    PreferenceManager.getDefaultSharedPreferences(getContext()).getString("PREFS_WS", "")));
            infosItemMenuView.setSmallTitle(getString(R.string.navigation_tv_sync, config.isProd() ? "PROD" : "QLF"));
            infosItemMenuView.setVisibility(View.VISIBLE);
            synchroInfosItemMenuView.setTitle(getString(R.string.navigation_tv_synchro));
            synchroInfosItemMenuView.setSmallTitle(getString(R.string.navigation_tv_synchro_detail, userManager.getTimestampSynchro()));
            synchroInfosItemMenuView.setVisibility(View.VISIBLE);
            bigBizYouItemMenuView.setVisibility(View.VISIBLE);
        } else {
            bigBizYouItemMenuView.setVisibility(View.GONE);
        }

        // The happy yummi row is hidden only when its category exists and holds zero products. A
        // missing category leaves the row in its layout default.
        final Category category = shelvesManager.getCategory("17565861");
        if (category != null && shelvesManager.getAllProductOfSubCategories(category).size() == 0) {
            happyYummiItemMenuView.setVisibility(View.GONE);
        }

        // Registered only after the views are bound, so onEvent handlers find the badge views
        // ready. onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * Public entry used by homeSelectedReceiver; highlights the home row and closes the drawer
     * through selectItem.
     */
    public void selectHome() {
        selectItem(R.id.navigation_drawer_home);
    }

    /**
     * Stores the dock number that doOpenInDriveMode later passes on; it is not validated.
     */
    public void setNumQuai(final String numQuai) {
        this.numQuai = numQuai;
    }

    /**
     * Shows the name and surname separated by a space when the surname is non-null, otherwise the
     * name only. For example, name X and surname Y display as "X Y".
     */
    public void updateName() {
        if (userManager.getUserSession().getSurname() != null) {
            nameTextView.setText(String.format("%s %s", userManager.getUserSession().getName(), userManager.getUserSession().getSurname()));
        } else {
            nameTextView.setText(userManager.getUserSession().getName());
        }
    }

    /**
     * Unlike reloadOle, always shows the balance badge, even at zero; a balance of 0 displays
     * "0€".
     */
    public void updateOle() {
        Plus plus = plusManager.get();
        if (oleItemMenuView != null) {
            oleItemMenuView.setRightTextVisible(true);
            oleItemMenuView.setRightTextValue(String.valueOf(plus.getSolde()) + "€");
        }
    }
}
