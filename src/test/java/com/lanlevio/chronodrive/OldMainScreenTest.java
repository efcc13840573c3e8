package com.lanlevio.chronodrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.chronodrive.main.product.ProductListFragment;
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
import com.lanlevio.chronodrive.main.favorites.FavoritesSuperContainerFragment;
import com.lanlevio.chronodrive.main.indrivemode.InDriveActivity;
import com.lanlevio.chronodrive.main.search.SearchContainerFragment;
import com.lanlevio.chronodrive.main.mycard.MyCardFragment;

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

    private void drawerItem(int id) {
        Fragment drawer = main.get().getSupportFragmentManager().findFragmentById(R.id.main_navigation_drawer);
        drawer.getView().findViewById(id).performClick();
    }

    @Test
    public void myCardShowsTheCustomerNumber() {
        drawerItem(R.id.navigation_drawer_my_card);
        old.await(() -> main.get().getCurrentFragment() instanceof MyCardFragment);
        TextView number = main.get().getCurrentFragment().getView().findViewById(R.id.my_card_tv);
        old.await(() -> number.getText().toString().contains("C-000123"));
    }

    @Test
    public void inDriveModeOpensItsScreenForTheCustomer() {
        drawerItem(R.id.navigation_drawer_indrivemode);
        ActivityController<InDriveActivity> inDrive = old.follow(main.get(), InDriveActivity.class);
        String welcome = old.app.getString(R.string.indrive_bienvenue_title, "Claire");
        old.await(() -> old.shows(inDrive.get(), welcome));
    }

    @Test
    public void shelvesThenProductsThenProductDetail() {
        drawerItem(R.id.navigation_drawer_shelves);
        ShelvesManager shelves = DIManagerDataManager.getComponent().getChronoShelvesManager();
        Category coffee = shelves.getCategory("211");
        Category level2 = shelves.getParent(coffee);
        Category top = shelves.getParent(level2);
        old.await(() -> OldApp.fragment(main.get(), TopShelvesFragment.class) != null);
        RecyclerView categories = OldApp.fragment(main.get(), TopShelvesFragment.class).getView().findViewById(R.id.top_shelves_rv_categories);
        old.await(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() > 0);
        categories.measure(1080, 1920);
        categories.layout(0, 0, 1080, 1920);
        old.await(() -> OldApp.find(categories, TextView.class, t -> top.getName().equals(t.getText().toString())) != null);
        View topCell = OldApp.find(categories, TextView.class, t -> top.getName().equals(t.getText().toString()));
        while (!topCell.hasOnClickListeners()) topCell = (View) topCell.getParent();
        topCell.performClick();
        old.await(() -> OldApp.fragment(main.get(), SubShelvesFragment.class) != null
                && OldApp.find(OldApp.fragment(main.get(), SubShelvesFragment.class).getView(), Level2CategoryView.class, v -> level2.equals(v.getCategory())) != null);
        OldApp.find(OldApp.fragment(main.get(), SubShelvesFragment.class).getView(), Level2CategoryView.class, v -> level2.equals(v.getCategory()))
                .findViewById(R.id.cell_sub_category_ll_cell).performClick();
        old.await(() -> OldApp.find(main.get().getWindow().getDecorView(), Level3CategoryView.class, v -> coffee.equals(v.getCategory())) != null);
        OldApp.find(main.get().getWindow().getDecorView(), Level3CategoryView.class, v -> coffee.equals(v.getCategory())).performClick();
        old.await(() -> OldApp.fragment(main.get(), ProductListFragment.class) != null
                && OldApp.find(OldApp.fragment(main.get(), ProductListFragment.class).getView(), RecyclerView.class,
                r -> r.getAdapter() != null && r.getAdapter().getItemCount() > 0) != null);
        old.await(() -> old.shows(main.get(), "Café moulu arabica 250 g"));
        TextView title = OldApp.find(main.get().getWindow().getDecorView(), TextView.class, t -> "Café moulu arabica 250 g".equals(t.getText().toString()));
        View cell = title;
        while (!cell.hasOnClickListeners()) cell = (View) cell.getParent();
        cell.performClick();
        old.await(() -> OldApp.fragment(main.get(), ProductDetailFragment.class) != null);
    }

    @Test
    public void searchFromTheActionBarOpensTheSearchOnTheTerm() {
        EditText field = main.get().getSearchView().findViewById(R.id.search_view_et);
        field.setText("café");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        old.await(() -> main.get().getCurrentFragment() instanceof SearchContainerFragment);
        assertEquals("café", android.preference.PreferenceManager.getDefaultSharedPreferences(old.app)
                .getString(SearchContainerFragment.SEARCH_KEYWORD, null));
    }

    @Test
    public void favouritesOpenFromTheDrawer() {
        drawerItem(R.id.navigation_drawer_favorites);
        old.await(() -> main.get().getCurrentFragment() instanceof FavoritesSuperContainerFragment);
    }
}
