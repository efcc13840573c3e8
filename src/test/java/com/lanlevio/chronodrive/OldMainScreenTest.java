/*
 * Exercises MainActivity after OldApp's mainScreen() has logged in and synchronised a customer.
 * Drawer items, action-bar search, menu items and broadcasts open fragments, whose views are then
 * read or clicked by id. OldApp.find is given a root, a view type and a predicate; OldApp.fragment
 * looks up a fragment by type; old.await waits on conditions for asynchronous work. Pages the web
 * view would load are fetched directly from old.server with the fragment's URL and post data.
 * Lists are measured and laid out by hand, because RecyclerView and ListView create their rows
 * only during layout.
 */
package com.lanlevio.chronodrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.chronodrive.main.product.ProductListFragment;
import com.lanlevio.chronodrive.main.product.ProductListContainerFragment;
import com.lanlevio.chronodrive.main.product.filter.FilterFragment;
import com.lanlevio.chronodrive.main.product.FilterInListManager;
import com.lanlevio.chronodrive.main.product.filter.model.FavoriteFilter;
import com.lanlevio.chronodrive.main.product.filter.model.Filter;
import com.lanlevio.chronodrive.main.product.filter.model.Sorter;
import fr.lanlevio.datamanager.manager.monetisation.model.Monetisation;
import com.lanlevio.chronodrive.main.product.detail.ProductDetailFragment;
import com.lanlevio.chronodrive.main.shelve.SubShelvesFragment;
import com.lanlevio.chronodrive.main.shelve.TopShelvesFragment;
import com.lanlevio.chronodrive.main.shelve.widget.Level2CategoryView;
import com.lanlevio.chronodrive.main.shelve.widget.Level3CategoryView;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import fr.lanlevio.datamanager.di.DIManagerDataManager;

import androidx.fragment.app.Fragment;

import com.lanlevio.chronodrive.main.MainActivity;
import com.lanlevio.chronodrive.main.favorites.shoppingList.FavoritesShoppingListDetailFragment;
import com.lanlevio.chronodrive.main.favorites.shoppingList.FavoritesShoppingListFragment;
import com.lanlevio.chronodrive.main.webview.GenericChronoWebviewFragment;
import com.lanlevio.chronodrive.main.webview.HomeBannerWebviewFragment;
import com.lanlevio.chronodrive.main.navigation.ui.ItemMenuView;
import com.lanlevio.chronodrive.main.cart.CartDrawerFragment;
import com.lanlevio.chronodrive.main.cart.CheckoutActivity;
import com.lanlevio.chronodrive.main.cart.MenuCartView;
import com.lanlevio.chronodrive.main.product.widget.QuantityCellComponent;
import com.lanlevio.edrive.manager.cart.Cart;
import com.lanlevio.edrive.manager.cart.CartElement;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.cart.actions.GetCartAction;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.chronodrive.main.memo.MemoDeleteDialogFragment;
import com.lanlevio.chronodrive.main.memo.MemoListFragment;
import fr.lanlevio.datamanager.manager.memo.MemoManager;
import fr.lanlevio.datamanager.manager.memo.responses.AddMemoResponses;
import fr.lanlevio.datamanager.manager.memo.responses.GetMemosResponses;
import android.widget.ImageView;
import com.lanlevio.chronodrive.main.favorites.FavoritesSuperContainerFragment;
import com.lanlevio.chronodrive.main.indrivemode.InDriveActivity;
import com.lanlevio.chronodrive.main.search.SearchContainerFragment;
import com.lanlevio.chronodrive.main.mycard.MyCardFragment;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.main.XmlCatFragment;
import fr.lanlevio.datamanager.xmlcat.model.Bandeau;
import fr.lanlevio.datamanager.xmlcat.model.BandeauPushProduit;
import fr.lanlevio.datamanager.xmlcat.model.XmlContextualise;
import de.greenrobot.event.EventBus;
import com.lanlevio.chronodrive.main.ideal.IdealSelectionFragment;
import com.lanlevio.chronodrive.main.product.suggestion.SuggestionFragment;
import com.lanlevio.chronodrive.main.zonereco.ZoneRecoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Jobs of the older main screen reached from its drawer, for a customer the launcher logged in and
 * synchronised, against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class OldMainScreenTest {
    private OldApp old;
    /**
     * Built fresh in start() for each test. Tests that pause, destroy or recreate the screen do so
     * through this controller.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void start() {
        old = new OldApp();
        main = old.mainScreen();
    }

    @After
    public void stop() {
        old.stop();
    }

    /**
     * Clicks a view by id inside the navigation drawer fragment's view. Nothing waits afterwards,
     * so callers wait for the resulting fragment themselves.
     */
    private void drawerItem(int id) {
        Fragment drawer = main.get().getSupportFragmentManager().findFragmentById(R.id.main_navigation_drawer);
        drawer.getView().findViewById(id).performClick();
    }

    @Test
    public void myCardShowsTheCustomerNumber() {
        drawerItem(R.id.navigation_drawer_my_card);
        old.await(() -> main.get().getCurrentFragment() instanceof MyCardFragment);
        TextView number = main.get().getCurrentFragment().getView().findViewById(R.id.my_card_tv);
        // The card number appears asynchronously, so it is waited for rather than asserted.
        old.await(() -> number.getText().toString().contains("C-000123"));
    }

    @Test
    public void inDriveModeOpensItsScreenForTheCustomer() {
        drawerItem(R.id.navigation_drawer_indrivemode);
        // The drawer item starts InDriveActivity. old.follow brings it up as a controller.
        ActivityController<InDriveActivity> inDrive = old.follow(main.get(), InDriveActivity.class);
        // The expected welcome is the title string formatted with the customer's first name.
        String welcome = old.app.getString(R.string.indrive_bienvenue_title, "Claire");
        old.await(() -> old.shows(inDrive.get(), welcome));
    }

    @Test
    public void shelvesThenProductsThenProductDetail() {
        drawerItem(R.id.navigation_drawer_shelves);
        // Category 211 sits two levels down. Its parent is the level-2 shelf and that shelf's
        // parent is the top shelf, which are the three taps made below.
        ShelvesManager shelves = DIManagerDataManager.getComponent().getChronoShelvesManager();
        Category coffee = shelves.getCategory("211");
        Category level2 = shelves.getParent(coffee);
        Category top = shelves.getParent(level2);
        old.await(() -> OldApp.fragment(main.get(), TopShelvesFragment.class) != null);
        RecyclerView categories = OldApp.fragment(main.get(), TopShelvesFragment.class).getView().findViewById(R.id.top_shelves_rv_categories);
        old.await(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() > 0);
        // Raw ints are used as measure specs here. Their top two bits are 0, which is UNSPECIFIED,
        // so the list is measured with no size limit before being laid out over 1080 by 1920.
        categories.measure(1080, 1920);
        categories.layout(0, 0, 1080, 1920);
        old.await(() -> OldApp.find(categories, TextView.class, t -> top.getName().equals(t.getText().toString())) != null);
        View topCell = OldApp.find(categories, TextView.class, t -> top.getName().equals(t.getText().toString()));
        while (!topCell.hasOnClickListeners()) topCell = (View) topCell.getParent();
        topCell.performClick();
        old.await(() -> OldApp.fragment(main.get(), SubShelvesFragment.class) != null
                && OldApp.find(OldApp.fragment(main.get(), SubShelvesFragment.class).getView(), Level2CategoryView.class, v -> level2.equals(v.getCategory())) != null);
        // The click goes to the cell layout inside the level-2 view, not to the view itself.
        OldApp.find(OldApp.fragment(main.get(), SubShelvesFragment.class).getView(), Level2CategoryView.class, v -> level2.equals(v.getCategory()))
                .findViewById(R.id.cell_sub_category_ll_cell).performClick();
        // The level-3 view is searched from the decor view, since it need not sit inside
        // SubShelvesFragment.
        old.await(() -> OldApp.find(main.get().getWindow().getDecorView(), Level3CategoryView.class, v -> coffee.equals(v.getCategory())) != null);
        OldApp.find(main.get().getWindow().getDecorView(), Level3CategoryView.class, v -> coffee.equals(v.getCategory())).performClick();
        old.await(() -> OldApp.fragment(main.get(), ProductListFragment.class) != null
                && OldApp.find(OldApp.fragment(main.get(), ProductListFragment.class).getView(), RecyclerView.class,
                r -> r.getAdapter() != null && r.getAdapter().getItemCount() > 0) != null);
        // Besides a non-empty product list, the coffee's title must be on screen before its cell
        // is climbed to and clicked.
        old.await(() -> old.shows(main.get(), "Café moulu arabica 250 g"));
        TextView title = OldApp.find(main.get().getWindow().getDecorView(), TextView.class, t -> "Café moulu arabica 250 g".equals(t.getText().toString()));
        View cell = title;
        while (!cell.hasOnClickListeners()) cell = (View) cell.getParent();
        cell.performClick();
        old.await(() -> OldApp.fragment(main.get(), ProductDetailFragment.class) != null);
    }

    @Test
    public void filteringAShelfWithItsBannerOnFavouritesKeepsTheOtherShelvesFavourites() {
        ShelvesManager shelves = DIManagerDataManager.getComponent().getChronoShelvesManager();
        Category coffee = shelves.getCategory("211");
        Product milk = (Product) shelves.getProduct("100101", false);
        Category milkShelf = shelves.getCategory(milk.getCategoryIdentifier());
        // The filter only runs once product 100101 is in the top cart, and the favourite filter
        // below keeps it.
        old.await(() -> com.lanlevio.edrive.di.DIManagerEDrive.getComponent().getTopCartManager().isInTopCart("100101"));
        // the list as the shelf shows it: its banner first, then its products by shelf
        java.util.Map<Object, java.util.List<Object>> shown = new java.util.LinkedHashMap<>();
        // A LinkedHashMap keeps insertion order, so the banner key comes first, then the coffee
        // shelf, then the milk shelf.
        shown.put(new Monetisation("211", "", "100102", "", "Promo Cafés"), new java.util.ArrayList<>());
        shown.put(coffee, new java.util.ArrayList<>(shelves.getProductsByCategory(coffee)));
        shown.put(milkShelf, new java.util.ArrayList<>(java.util.List.of(milk)));
        Filter coffeeFilter = new Filter(coffee.getName(), "211");

        // The active filters are favourites plus the coffee shelf, and the sorter is at index 0.
        // The last list gives both shelves' filters as the available ones. The result pairs the
        // kept keys with the filtered products by key.
        android.util.Pair<java.util.List<Object>, java.util.Map<Object, java.util.List<Object>>> filtered = new FilterInListManager().filter(
                java.util.List.of(new FavoriteFilter(old.app), coffeeFilter), new Sorter("Trier", 0), shown,
                java.util.List.of(coffeeFilter, new Filter(milkShelf.getName(), milkShelf.getIdentifier())));
        // Filtering the coffee shelf must leave the milk shelf holding its one favourite product
        // and still listed among the kept keys.
        assertEquals(java.util.List.of(milk), filtered.second.get(milkShelf));
        assertTrue(filtered.first.contains(milkShelf));
    }

    @Test
    public void filtersOpenedThenClosedByTheirButtonLeaveNothingForBack() {
        drawerItem(R.id.navigation_drawer_news);
        old.await(() -> OldApp.fragment(main.get(), ProductListContainerFragment.class) != null && OldApp.fragment(main.get(), FilterFragment.class) != null);
        ProductListContainerFragment list = OldApp.fragment(main.get(), ProductListContainerFragment.class);
        View filters = OldApp.fragment(main.get(), FilterFragment.class).getView().findViewById(R.id.widget_sort_filter_filer_tv);
        filters.performClick();
        // The first click opens the filters as one entry on the list fragment's child back stack.
        old.await(() -> list.getChildFragmentManager().getBackStackEntryCount() == 1);
        filters.performClick();
        // Idling the main looper runs any pending pop. A count of 0 then means the second click
        // closed the entry rather than leaving or adding one.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, list.getChildFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void searchFromTheActionBarOpensTheSearchOnTheTerm() {
        EditText field = main.get().getSearchView().findViewById(R.id.search_view_et);
        field.setText("café");
        // The search action on the field is what triggers the search. Setting the text alone does
        // not.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        old.await(() -> main.get().getCurrentFragment() instanceof SearchContainerFragment);
        // The term reaches the search screen through the default shared preferences under
        // SEARCH_KEYWORD.
        assertEquals("café", android.preference.PreferenceManager.getDefaultSharedPreferences(old.app)
                .getString(SearchContainerFragment.SEARCH_KEYWORD, null));
    }

    @Test
    public void favouritesAndListsShowTheCustomersOnes() {
        drawerItem(R.id.navigation_drawer_favorites);
        old.await(() -> main.get().getCurrentFragment() instanceof FavoritesSuperContainerFragment);
        // Both favourites must be visible, not merely present. shown() lays the screen out first.
        old.await(() -> shown("Lait demi-écrémé UHT") && shown("Café moulu arabica 250 g"));

        androidx.viewpager.widget.ViewPager tabs = main.get().getCurrentFragment().getView().findViewById(R.id.favorites_container_vp);
        // Passing false jumps to the lists tab without a smooth scroll, so the page switches at
        // once.
        tabs.setCurrentItem(1, false);
        old.await(() -> OldApp.fragment(main.get(), FavoritesShoppingListFragment.class) != null);
        ListView lists = OldApp.fragment(main.get(), FavoritesShoppingListFragment.class).getView().findViewById(R.id.alv_shopping_list);
        // The customer has exactly two lists. The second row's title joins the list name and its
        // product count.
        old.await(() -> lists.getAdapter() != null && lists.getAdapter().getCount() == 2);
        TextView second = OldApp.find(lists.getAdapter().getView(1, null, lists), TextView.class, t -> t.getId() == R.id.tv_title_number);
        assertEquals("Petit-déjeuner (3 produits)", second.getText().toString());
        // Position and id are both 1, for the second list. The detail must then show the coffee
        // inside its own view.
        lists.performItemClick(second, 1, 1);
        old.await(() -> OldApp.fragment(main.get(), FavoritesShoppingListDetailFragment.class) != null && shown("Café moulu arabica 250 g",
                OldApp.fragment(main.get(), FavoritesShoppingListDetailFragment.class).getView()));
    }

    /** Whether a text view of the screen, laid out at a phone's size, shows this text. */
    private boolean shown(String text) {
        // Searches the whole window.
        return shown(text, main.get().getWindow().getDecorView());
    }

    private boolean shown(String text, View within) {
        View root = main.get().getWindow().getDecorView();
        // EXACTLY specs give the decor view a fixed 1080 by 1920, unlike the raw ints used
        // elsewhere. Only after this layout does isShown reflect the tree.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // isShown requires the text view and every ancestor to be visible, so text on a hidden tab
        // does not count.
        return OldApp.find(within, TextView.class, t -> text.equals(t.getText().toString()) && t.isShown()) != null;
    }

    @Test
    public void memoAddsAnItemThenDeletesIt() {
        // The seed is written through the memo manager's service directly, without the UI. The
        // Outcome's done flag ends the wait whether it succeeds or fails.
        MemoManager memos = com.lanlevio.chronodrive.di.DIManagerChronoDrive.getComponent().getMemoManager();
        // a memo the customer already has on the server
        OldApp.Outcome<Object> seeded = new OldApp.Outcome<>();
        memos.getChronoService().addMemo(memoRequest("Café"), new retrofit.Callback<AddMemoResponses>() {
            @Override public void success(AddMemoResponses r, retrofit.client.Response response) { seeded.onSuccess(r); }
            @Override public void failure(retrofit.RetrofitError e) { seeded.onError(e); }
        });
        old.await(() -> seeded.done);

        // The memo screen opens from an options-menu item clicked through Robolectric's shadow.
        shadowOf(main.get()).clickMenuItem(R.id.menu_main_memo);
        old.await(() -> OldApp.fragment(main.get(), MemoListFragment.class) != null);
        View list = OldApp.fragment(main.get(), MemoListFragment.class).getView();
        ListView rows = list.findViewById(R.id.memo_list_listView);
        old.await(() -> memoRow(rows, "Café") != null);
        EditText name = list.findViewById(R.id.memo_cell_add).findViewById(R.id.memo_cell_add_text);
        name.setText("Lait demi-écrémé");
        // The done action adds the typed memo. The wait needs two memos, the first one no longer
        // temporary, and a row showing the new name.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        old.await(() -> memos.getList(true).size() == 2 && !memos.getList(true).get(0).isTemporary()
                && memoRow(rows, "Lait demi-écrémé") != null);

        ((View) memoRow(rows, "Lait demi-écrémé").getParent()).findViewById(R.id.memo_cell_delete).performClick();
        // Deletion takes two steps: the list's delete button, then the confirm button in the
        // dialog fragment.
        list.findViewById(R.id.memo_delete_delete_button).performClick();
        old.await(() -> OldApp.fragment(main.get(), MemoDeleteDialogFragment.class) != null);
        OldApp.fragment(main.get(), MemoDeleteDialogFragment.class).getView().findViewById(R.id.memo_delete_popup_delete_bt).performClick();
        old.await(() -> memos.getList(true).size() == 1);
        // the server's memos follow
        OldApp.Outcome<java.util.List<String>> onServer = new OldApp.Outcome<>();
        // The server's list is fetched straight from the service, as for the seed. Only names are
        // kept, in answer order.
        memos.getChronoService().getMemos(memoRequest(null), new retrofit.Callback<GetMemosResponses>() {
            @Override public void success(GetMemosResponses r, retrofit.client.Response response) {
                java.util.List<String> names = new java.util.ArrayList<>();
                for (fr.lanlevio.datamanager.manager.memo.responses.MemoResponse m : r.getResult()) names.add(m.getName());
                onServer.onSuccess(names);
            }
            @Override public void failure(retrofit.RetrofitError e) { onServer.onError(e); }
        });
        old.await(() -> onServer.done);
        // After the delete, only the seeded memo remains on the server.
        assertEquals(java.util.List.of("Café"), onServer.value);
    }

    @Test
    public void memoRefreshThatFailsStopsItsSpinner() throws Exception {
        // The beeps route now answers 500. A length of -1 means the response has no body.
        old.server.route("/1/functions/getUserBeeps", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        shadowOf(main.get()).clickMenuItem(R.id.menu_main_memo);
        old.await(() -> OldApp.fragment(main.get(), MemoListFragment.class) != null);
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout pull =
                OldApp.fragment(main.get(), MemoListFragment.class).getView().findViewById(R.id.memo_swipe_container);
        // the customer pulls the list down
        pull.setRefreshing(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) field(pull, "mListener")).onRefresh();
        // The spinner must stop even though the refresh failed.
        old.await(() -> !pull.isRefreshing());
    }

    /**
     * Builds {"data": {"userId": <session id>, "name": <name>}}. A null name leaves out "name", as
     * the getMemos call above does.
     */
    private static com.google.gson.JsonObject memoRequest(String name) {
        com.google.gson.JsonObject data = new com.google.gson.JsonObject();
        data.addProperty("userId", DIManagerDataManager.getComponent().getChronoUserManager().getUserSession().getID());
        if (name != null) data.addProperty("name", name);
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.add("data", data);
        return body;
    }

    /** The memo list's row showing this name, the list laid out at a phone's size. */
    private static TextView memoRow(ListView rows, String name) {
        // Raw ints are UNSPECIFIED specs. The layout over 1080 by 1920 is what makes the ListView
        // create its rows.
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        return OldApp.find(rows, TextView.class, t -> t.getId() == R.id.memo_cell_text && name.equals(t.getText().toString()));
    }

    /**
     * Adds one unit of product 100101 to the current cart, saves it locally and remotely, then
     * opens the cart drawer from the menu cart view.
     */
    private View cartDrawerWithOneMilk(CartManager carts) {
        Product milk = (Product) DIManagerDataManager.getComponent().getChronoShelvesManager().getProduct("100101", false);
        Cart cart = carts.getCart();
        CartElement line = carts.convertToCartElement(milk);
        line.setQuantity(1);
        cart.addProduct(line);
        carts.saveCartLocalAndRemote(cart);

        OldApp.find(main.get().getWindow().getDecorView(), MenuCartView.class, v -> true).performClick();
        // The drawer fragment is found by its tag right after the click, with no wait, and its
        // view is returned.
        CartDrawerFragment cartDrawer = (CartDrawerFragment) main.get().getSupportFragmentManager().findFragmentByTag(CartDrawerFragment.TAG);
        return cartDrawer.getView();
    }

    @Test
    public void cartDrawerChangesAQuantityOnTheServer() {
        CartManager carts = com.lanlevio.chronodrive.di.DIManagerChronoDrive.getComponent().getChronoCart();
        View drawer = cartDrawerWithOneMilk(carts);
        RecyclerView lines = OldApp.find(drawer, RecyclerView.class, r -> true);
        // Rows arrive asynchronously, so each check lays the list out again before looking for a
        // quantity cell.
        old.await(() -> {
            lines.measure(1080, 1920);
            lines.layout(0, 0, 1080, 1920);
            return OldApp.find(lines, QuantityCellComponent.class, q -> true) != null;
        });
        OldApp.find(lines, QuantityCellComponent.class, q -> true).findViewById(R.id.widget_quantity_increment_button).performClick();
        // The increment shows locally at once: 1 + 1 = 2.
        assertEquals(2, carts.getCart().getElement("100101").getQuantity());

        // Each outer check sends a fresh GetCartAction and waits for its answer, which maps
        // product ids to quantities. Checking repeats until the server also holds 2 for 100101.
        old.await(() -> {
            OldApp.Outcome<java.util.Map<String, Integer>> onServer = new OldApp.Outcome<>();
            new GetCartAction().perform(onServer);
            old.await(() -> onServer.done);
            return Integer.valueOf(2).equals(onServer.value.get("100101"));
        });
    }

    /** The drawer's view made again without a new onCreate (detached then attached). */
    @Test
    public void cartDrawerWhoseViewIsMadeAgainStillFollowsTheDiscounts() {
        androidx.fragment.app.FragmentManager fm = main.get().getSupportFragmentManager();
        Fragment cartDrawer = fm.findFragmentByTag(CartDrawerFragment.TAG);
        // Detach then attach rebuilds the fragment's view without calling onCreate again.
        // commitNow applies each step at once.
        fm.beginTransaction().detach(cartDrawer).commitNow();
        fm.beginTransaction().attach(cartDrawer).commitNow();
        View notice = cartDrawer.getView().findViewById(R.id.cart_remises_issue_txtv);
        // The notice is forced visible, so the event must be what hides it.
        notice.setVisibility(View.VISIBLE);
        // The event bus delivers to subscribers on the posting thread by default, so the
        // visibility can be checked right after the post.
        de.greenrobot.event.EventBus.getDefault().post(new fr.lanlevio.datamanager.manager.cart.actions.ChronoAddProductActionImplV1.RefreshRemisesEvent());
        assertEquals(View.GONE, notice.getVisibility());
    }

    @Test
    public void contactMessageAnsweredAfterLeavingTheApp() {
        // The contact form opens through a broadcast the main screen receives, not from the
        // drawer.
        main.get().sendBroadcast(com.lanlevio.chronodrive.main.MainActionReceiver.openContactForm());
        old.await(() -> OldApp.fragment(main.get(), com.lanlevio.chronodrive.main.contact.ContactFormFragment.class) != null);
        View form = OldApp.fragment(main.get(), com.lanlevio.chronodrive.main.contact.ContactFormFragment.class).getView();
        ((android.widget.Spinner) form.findViewById(R.id.contact_sp_object)).setSelection(1);
        // Laying out the form and then idling the main looper lets the spinner report the
        // selection of item 1 before the message is sent.
        form.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        form.layout(0, 0, 1080, 1920);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.contact_et_message)).setText("Où en est ma commande ?");
        // The watch covers requests under "optiext/" and is set before the send.
        java.util.concurrent.atomic.AtomicBoolean answered = OldApp.answered("optiext/");
        form.findViewById(R.id.contact_btn_mail).performClick();
        // The main screen is destroyed while the message is still out.
        main.pause().stop().destroy();
        old.await(answered::get);
    }

    @Test
    public void validatingTheCartDrawerSendsTheCartThenOpensTheCheckout() {
        View drawer = cartDrawerWithOneMilk(com.lanlevio.chronodrive.di.DIManagerChronoDrive.getComponent().getChronoCart());
        drawer.findViewById(R.id.cart_drawer_b_validate).performClick();
        old.await(() -> {
            // getNextStartedActivity removes each intent it returns. The queue is drained and
            // passes as soon as one intent targets CheckoutActivity.
            for (Intent next; (next = shadowOf(main.get()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && CheckoutActivity.class.getName().equals(next.getComponent().getClassName())) return true;
            }
            return false;
        });
    }

    @Test
    public void ordersInTheDrawerAreTheCustomersOnTheServer() throws Exception {
        View drawer = main.get().getSupportFragmentManager().findFragmentById(R.id.main_navigation_drawer).getView();
        ItemMenuView ready = drawer.findViewById(R.id.navigation_drawer_orders_ready);
        ItemMenuView inProgress = drawer.findViewById(R.id.navigation_drawer_orders_in_progress);
        // The order items become visible once the customer's orders have loaded.
        old.await(() -> ready.getVisibility() == View.VISIBLE && inProgress.getVisibility() == View.VISIBLE);
        // Both counts use the singular strings formatted with 1. The orders item's right-hand
        // value is their total, 2.
        assertEquals(String.format(old.app.getString(R.string.navigation_tv_orders_ready_sing), 1), ready.getTitle());
        assertEquals(String.format(old.app.getString(R.string.navigation_tv_orders_in_progress_sing), 1), inProgress.getTitle());
        assertEquals("2", ((ItemMenuView) drawer.findViewById(R.id.navigation_drawer_orders)).getRightTextValue());

        drawerItem(R.id.navigation_drawer_orders);
        old.await(() -> main.get().getCurrentFragment() instanceof GenericChronoWebviewFragment);
        // the page the web view posts the session to: this machine's server, listing the customer's orders
        GenericChronoWebviewFragment page = (GenericChronoWebviewFragment) main.get().getCurrentFragment();
        // The URL comes from the fragment's private field and must point at old.server.
        String url = (String) field(page, "url");
        assertTrue(url, url.startsWith(old.server.baseUrl()));
        // setDoOutput makes the connection a POST. The post data is written as the body in the
        // platform's default charset.
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(((String) field(page, "postData")).getBytes());
        assertEquals(200, http.getResponseCode());
        String html = new String(http.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        // The answered page must list all three of the customer's order numbers.
        assertTrue(html, html.contains("880105") && html.contains("880131") && html.contains("880011"));
    }

    @Test
    public void accountPagesOfTheDrawerShowTheCustomersOnTheServer() throws Exception {
        // The map keeps insertion order. Each drawer item is paired with a text its page must
        // contain.
        java.util.Map<Integer, String> pages = new java.util.LinkedHashMap<>();
        pages.put(R.id.navigation_drawer_ole, "Solde : 12,56 €");
        pages.put(R.id.navigation_drawer_dues_plus, "BON-5E-0424");
        pages.put(R.id.navigation_drawer_personal_infos, "claire.martin@mail.example");
        pages.put(R.id.navigation_drawer_account_home, "2900000001234");
        for (java.util.Map.Entry<Integer, String> page : pages.entrySet()) {
            Fragment before = main.get().getCurrentFragment();
            drawerItem(page.getKey());
            // The page must be a different fragment from the one before the click, since every
            // item opens the same fragment type.
            old.await(() -> main.get().getCurrentFragment() != before && main.get().getCurrentFragment() instanceof GenericChronoWebviewFragment);
            GenericChronoWebviewFragment shown = (GenericChronoWebviewFragment) main.get().getCurrentFragment();
            java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL((String) field(shown, "url")).openConnection();
            http.setDoOutput(true);
            http.getOutputStream().write(((String) field(shown, "postData")).getBytes());
            assertEquals(200, http.getResponseCode());
            String html = new String(http.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            assertTrue(html, html.contains(page.getValue()));
        }
    }

    /** The dialog given the milk through the product cache, shown, then as the activity shows it again after a rotation. */
    private <T extends androidx.fragment.app.DialogFragment> T rotatedDialog(Class<T> type, T dialog, String backStack) throws Exception {
        // The dialog's product list is put in the activity's private product cache under the
        // dialog class's simple name. The dialog is added under that same name as its tag.
        Product milk = (Product) DIManagerDataManager.getComponent().getChronoShelvesManager().getProduct("100101", false);
        ((ProductCache) field(main.get(), "productCache")).putProductList(type.getSimpleName(), new java.util.ArrayList<>(java.util.List.of(milk)));
        main.get().getSupportFragmentManager().beginTransaction().add(dialog, type.getSimpleName()).addToBackStack(backStack).commit();
        old.await(() -> OldApp.fragment(main.get(), type) != null && OldApp.fragment(main.get(), type).getView() != null);
        // no Play services here: the push library asks the new activity to make them available, and the request fails twice
        com.melvarel.sdk.SMManager.playServicesResolutionDisabled = true;
        main.recreate();
        // Set back to false straight after recreate, so only the recreated activity's start sees
        // it on.
        com.melvarel.sdk.SMManager.playServicesResolutionDisabled = false;
        old.await(() -> OldApp.fragment(main.get(), type) != null && OldApp.fragment(main.get(), type).getView() != null);
        // Returns the instance the recreated activity restored, not the one passed in.
        return OldApp.fragment(main.get(), type);
    }

    /** The number of products the list of this dialog shows. */
    private static int listed(androidx.fragment.app.DialogFragment dialog) {
        // Counts the rows of the first RecyclerView in the child fragment held in
        // ideal_selection_container_fl.
        Fragment list = dialog.getChildFragmentManager().findFragmentById(R.id.ideal_selection_container_fl);
        return OldApp.find(list.getView(), RecyclerView.class, r -> true).getAdapter().getItemCount();
    }

    @Test
    public void suggestionsAreStillListedAfterARotation() throws Exception {
        Product milk = (Product) DIManagerDataManager.getComponent().getChronoShelvesManager().getProduct("100101", false);
        // Added with a null back-stack name, unlike the two dialogs below.
        SuggestionFragment suggestions = rotatedDialog(SuggestionFragment.class, SuggestionFragment.newInstance(milk), null);
        RecyclerView list = suggestions.getView().findViewById(R.id.suggestion_rv);
        // The one row is the milk product placed in the cache before the rotation.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void idealSelectionKeepsItsListAndItsCrossAfterARotation() throws Exception {
        IdealSelectionFragment ideal = rotatedDialog(IdealSelectionFragment.class, IdealSelectionFragment.newInstance("123"), "product");
        assertEquals(1, listed(ideal));
        // After the rotation, the cross must still close the dialog, removing it from the fragment
        // manager.
        ideal.getView().findViewById(R.id.iv_close_recipe_cross_ideal).performClick();
        old.await(() -> OldApp.fragment(main.get(), IdealSelectionFragment.class) == null);
    }

    @Test
    public void zoneRecoKeepsItsListAndItsCrossAfterARotation() throws Exception {
        ZoneRecoFragment zone = rotatedDialog(ZoneRecoFragment.class, ZoneRecoFragment.newInstance("Petit-déjeuner", "12"), "zonereco");
        assertEquals(1, listed(zone));
        zone.getView().findViewById(R.id.iv_close_recipe_cross_ideal).performClick();
        old.await(() -> OldApp.fragment(main.get(), ZoneRecoFragment.class) == null);
    }

    @Test
    public void homeBuiltAgainOnResumeLeavesTheBannersOfItsFormerBuildOffTheBus() throws Exception {
        old.await(() -> main.get().getCurrentFragment() instanceof XmlCatFragment);
        XmlCatFragment home = (XmlCatFragment) main.get().getCurrentFragment();
        main.pause().resume();  // built from the homepage the customer synchronisation stored
        // Collects the push-product banners of the home's private xml as built on this first
        // resume.
        java.util.List<Bandeau> former = new java.util.ArrayList<>();
        for (Bandeau b : ((XmlContextualise) field(home, "xml")).getChilds()) {
            if (b instanceof BandeauPushProduit) former.add(b);
        }
        assertFalse(former.isEmpty());
        for (Bandeau b : former) assertTrue(EventBus.getDefault().isRegistered(b));  // shown: reloads reach it

        main.pause().resume();  // the home is built again
        // After the rebuild, none of the former banners may still be registered.
        for (Bandeau b : former) assertFalse(EventBus.getDefault().isRegistered(b));
    }

    @Test
    public void homeBannerToAnotherSiteOpensItWithoutTheCustomersSession() {
        String partner = "https://partner.example/offre";
        // The URL reaches the main screen through the broadcast action and its extra.
        main.get().sendBroadcast(new Intent("ChronoDataBroadcastAction_OPEN_URL").putExtra("ChronoDataBroadcastAction_OPEN_URL_EXTRA", partner));
        old.await(() -> main.get().getCurrentFragment() instanceof HomeBannerWebviewFragment);
        // The banner fragment's view is the WebView itself.
        WebView page = (WebView) main.get().getCurrentFragment().getView();
        assertEquals(partner, shadowOf(page).getLastLoadedUrl());  // a plain load: no session posted
    }

    /**
     * getDeclaredField looks only at the runtime class, so a field declared in a superclass throws
     * NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
