/*
 * Shows the tablet favorites screen as two selectable tabs, favorite products and shopping lists,
 * and places the selected tab's content fragment in the right-hand container. The lists come from
 * the inherited favoritesProductsList and shoppingListList fields. When either list is still null
 * at view creation, a loader listener is stored and that tab loads once loading finishes. Tab
 * selection is held in two Boolean flags: they start null, are restored in onCreate, resolved in
 * onViewCreated and saved in onSaveInstanceState, so onViewCreated must run before any load or
 * click reads them. Tab counts are refreshed from events on the parent bus, which is registered
 * from onCreate until onDestroy.
 */
package com.lanlevio.chronodrive.main.favorites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lanlevio.bus.IkoBus;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.trackers.TagScreen;
import com.lanlevio.chronodrive.main.favorites.favorite.FavoritesProductsFragment;
import com.lanlevio.chronodrive.main.favorites.shoppingList.FavoritesShoppingListFragment;
import com.lanlevio.edrive.manager.lists.ShoppingList;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;

import javax.inject.Inject;

public class FavoritesContainerTabletFragment extends AbstractFavoritesFragment implements View.OnClickListener {

    /**
     * Bundle keys for the two selection flags. Both are written on save and read back in onCreate.
     */
    private static final String STATE_FAVORITE_FRAGMENT_SELECTED = "STATE_FAVORITE_FRAGMENT_SELECTED";
    private static final String STATE_SHOPPING_FRAGMENT_SELECTED = "STATE_SHOPPING_FRAGMENT_SELECTED";
    /**
     * Argument key for the parent bus id. onCreate reads it from getArguments() with no null
     * check, so instances must come from newInstance.
     */
    private static final String PARAMETER_PARENT_BUS = "PARAMETER_PARENT_BUS_ID";
    /**
     * Optional argument that is forwarded unchanged to the favorite products fragment. It is
     * absent when newInstance received null.
     */
    private static final String CAT_FROM_SHELVE = "CAT_FROM_SHELVE";
    public static final String TAG = "FavoritesContainerTabletFragment";
    @Inject
    TagManager mTagManager;
    @BindView(R.id.tv_products_count)
    TextView tvProductsCount;
    @BindView(R.id.tv_lists_count)
    TextView tvListsCount;
    @Inject
    ProductCache productCache;
    private IkoBus parentBus;

    /**
     * A null flag means nothing was restored, and onViewCreated then falls back to the products
     * tab. After that, the two select methods keep exactly one flag true.
     */
    private Boolean isShoppingListSelected = null;
    private Boolean isFavoriteSelected = null;
    @BindView(R.id.ll_products)
    LinearLayout llFavoritesProducts;
    @BindView(R.id.ll_lists)
    LinearLayout llShoppingLists;
    private Unbinder mUnbinder;

    /**
     * Requires favoritesProductsList to be non-null and isFavoriteSelected to be set. With 3
     * favorites, the subtitle format gets "3". The child fragment is only added on a first
     * creation, because after a restore the child fragment manager already holds the previous
     * child.
     */
    private void loadFavoriteFragment(final Bundle savedInstanceState) {
        setCountOnTab(String.format(getString(R.string.favorites_tab_subtitle), String.valueOf(favoritesProductsList.size())), tvProductsCount);

        if (isFavoriteSelected && savedInstanceState == null) {
            openFavoriteProductFragment();
        }
    }

    /**
     * Same steps as loadFavoriteFragment, but for shoppingListList and the lists tab.
     */
    private void loadShoppingListFragment(final Bundle savedInstanceState) {
        setCountOnTab(String.format(getString(R.string.favorites_tab_subtitle), String.valueOf(shoppingListList.size())), tvListsCount);
        if (isShoppingListSelected && savedInstanceState == null) {
            openShoppingListFragment();
        }
    }

    /**
     * catFromShelve is stored only when non-null, so the containsKey check in
     * openFavoriteProductFragment separates "no category" from a value.
     */
    public static FavoritesContainerTabletFragment newInstance(final String parentBusId, final String catFromShelve) {
        final FavoritesContainerTabletFragment fragment = new FavoritesContainerTabletFragment();
        final Bundle args = new Bundle();
        args.putString(PARAMETER_PARENT_BUS, parentBusId);
        if (catFromShelve != null) {
            args.putString(CAT_FROM_SHELVE, catFromShelve);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Puts a shallow copy of the favorites into ProductCache, keyed by the products fragment's
     * simple class name, before creating that fragment. Later changes to favoritesProductsList
     * therefore do not alter the cached list. A screen view tag is sent on every opening.
     */
    private void openFavoriteProductFragment() {
        final FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.in_top, R.anim.out_bottom);
        productCache.putProductList(FavoritesProductsFragment.class.getSimpleName(), new ArrayList<>(favoritesProductsList));

        // replace swaps out whichever tab content currently fills the right-hand container. No
        // back stack entry is added.
        ft.replace(R.id.fl_favorites_container_tablet_right,
                FavoritesProductsFragment.newInstance(parentBus.getId(), getArguments() != null && getArguments().containsKey(CAT_FROM_SHELVE) ?
                        getArguments().getString(CAT_FROM_SHELVE) : null))
                .commit();
        mTagManager.sendTagScreenView("favoris", TagScreen.get(TagScreen.Type.FAV_PRODUCTS), "mes produits", null, null, getActivity());
    }

    /**
     * Mirrors openFavoriteProductFragment with the opposite animation direction. The lists
     * fragment gets only the bus id and no cached data.
     */
    private void openShoppingListFragment() {
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.in_bottom, R.anim.out_top)
                .replace(R.id.fl_favorites_container_tablet_right, FavoritesShoppingListFragment.newInstance(parentBus.getId()))
                .commit();
        mTagManager.sendTagScreenView("favoris", TagScreen.get(TagScreen.Type.FAV_LISTS), "mes listes", null, null, getActivity());
    }

    /**
     * The bounce animation replays on every update, even when the count is unchanged.
     */
    private void setCountOnTab(final String text, final TextView textView) {
        textView.setText(text);
        YoYo.with(Techniques.BounceIn).playOn(textView);
    }

    /**
     * The selected tab is shown fully opaque and the other is dimmed to 0.4 alpha. Both flags and
     * both views' selected state change together. No fragment is opened here; callers do that.
     */
    private void setFavoriteSelected() {
        isFavoriteSelected = true;
        llFavoritesProducts.setSelected(true);
        ViewHelper.setAlpha(llFavoritesProducts, 1);
        ViewHelper.setAlpha(llShoppingLists, 0.4f);
        isShoppingListSelected = false;
        llShoppingLists.setSelected(false);
    }

    private void setShoppingListsSelected() {
        isShoppingListSelected = true;
        llShoppingLists.setSelected(true);
        ViewHelper.setAlpha(llShoppingLists, 1);
        ViewHelper.setAlpha(llFavoritesProducts, 0.4f);
        isFavoriteSelected = false;
        llFavoritesProducts.setSelected(false);
    }

    @Override
    public void onClick(View view) {
        // A click on the already selected tab, or on a tab whose list is still null (not yet
        // loaded), is ignored. This avoids replacing the content with the same kind of fragment.
        switch (view.getId()) {
            case R.id.ll_products:
                if (!isFavoriteSelected && favoritesProductsList != null) {
                    setFavoriteSelected();
                    openFavoriteProductFragment();
                }
                break;
            case R.id.ll_lists:
                if (!isShoppingListSelected && shoppingListList != null) {
                    setShoppingListsSelected();
                    openShoppingListFragment();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before anything uses mTagManager or productCache.
        DIManagerChronoDrive.getComponent().inject(this);

        parentBus = IkoBus.getById(getArguments().getString(PARAMETER_PARENT_BUS));
        // Registered for the fragment's whole lifetime; onDestroy unregisters it.
        parentBus.register(this);

        // getBoolean yields primitives, so restored flags are never null and onViewCreated takes
        // its restore branch.
        if (savedInstanceState != null) {
            isShoppingListSelected = savedInstanceState.getBoolean(STATE_SHOPPING_FRAGMENT_SELECTED);
            isFavoriteSelected = savedInstanceState.getBoolean(STATE_FAVORITE_FRAGMENT_SELECTED);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_favorites_container_tablet, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound view fields.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        parentBus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until the next onCreateView.
        mUnbinder.unbind();
    }

    /**
     * The count arrives as a string and is parsed. For example, "5" becomes 5 and is shown as "5"
     * in the subtitle. Non-numeric text throws NumberFormatException.
     */
    public void onEvent(final FavoritesProductsFragment.OnFavoritesProductsListNumberCountChangeEvent event) {
        final int favoritesProductsListCount = Integer.parseInt(event.getFavoritesProductsListCount());
        setCountOnTab(String.format(getString(R.string.favorites_tab_subtitle), String.valueOf(favoritesProductsListCount)), tvProductsCount);
    }

    /**
     * Replaces the local list with a copy of the event's list, so the label shows that list's size
     * exactly.
     */
    public void onEvent(final FavoritesShoppingListFragment.OnShoppingListCreatedEvent event) {
        shoppingListList = new ArrayList<>(event.getShoppingListList());
        setCountOnTab(String.format(getString(R.string.favorites_tab_subtitle), String.valueOf(shoppingListList.size())), tvListsCount);
    }

    /**
     * Same replace-and-recount as the creation event.
     */
    public void onEvent(final FavoritesShoppingListFragment.OnShoppingListDeletedEvent event) {
        shoppingListList = new ArrayList<>(event.getShoppingListList());
        setCountOnTab(String.format(getString(R.string.favorites_tab_subtitle), String.valueOf(shoppingListList.size())), tvListsCount);
    }

    /**
     * Reaches here via FavoritesSuperContainerFragment, which re-posts deletions made in the
     * detail screen. Unlike the other list events, this one edits the list in place.
     */
    public void onEvent(final FavoritesShoppingListFragment.OnShoppingListDeletedEventFromDetailFragment event) {
        final ShoppingList shoppingList = event.getShoppingList();
        // Relies on ShoppingList equality. If the item is absent, nothing is removed.
        shoppingListList.remove(shoppingList);
        setCountOnTab(String.format(getString(R.string.favorites_tab_subtitle), String.valueOf(shoppingListList.size())), tvListsCount);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved as primitives, so a later restore always yields two non-null flags.
        outState.putBoolean(STATE_FAVORITE_FRAGMENT_SELECTED, isFavoriteSelected);
        outState.putBoolean(STATE_SHOPPING_FRAGMENT_SELECTED, isShoppingListSelected);
    }

    @Override
    public void onViewCreated(View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        llShoppingLists.setOnClickListener(this);
        llFavoritesProducts.setOnClickListener(this);

        // Either flag being null means no state was restored, so the products tab is the default.
        if (isShoppingListSelected == null || isFavoriteSelected == null) {
            // No tab was selected
            setFavoriteSelected();
        } else {
            if (isShoppingListSelected) {
                setShoppingListsSelected();
            } else if (isFavoriteSelected) {
                setFavoriteSelected();
            }
        }

        // If the favorites are not loaded yet, a listener is stored in the inherited field. Its
        // onLoadingFinished calls loadFavoriteFragment with the savedInstanceState captured here.
        // On a first open that value is null, so the products fragment opens once loading ends.
        if (favoritesProductsList == null) {
            favoritesProductsLoaderListener = new ListLoaderListener() {
                @Override
                public void onLoadingFinished() {
                    loadFavoriteFragment(savedInstanceState);
                }
            };
        } else {
            loadFavoriteFragment(savedInstanceState);
        }
        // Handled independently of the favorites list: each tab waits only for its own list.
        if (shoppingListList == null) {
            shoppingListsLoaderListener = new ListLoaderListener() {
                @Override
                public void onLoadingFinished() {
                    loadShoppingListFragment(savedInstanceState);
                }
            };
        } else {
            loadShoppingListFragment(savedInstanceState);
        }

    }
}
