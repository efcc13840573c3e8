/*
 * Runs the tablet search side menu, which has three root items (products, recipes, categories) and
 * a collapsible column of category rows. It tracks a single selection and shows result counts in
 * the root titles. Selections go out as OnSearchMenuItemSelected events on a bus that is looked up
 * by the id passed to newInstance, and each root tap also sends a click tag. Calls must come in a
 * fixed order: onCreate injects and registers on the bus, onCreateView binds the views,
 * onViewCreated sets titles and restores the selection, and the setSearched methods come after
 * that. onDestroyView clears the views and onDestroy unregisters from the bus.
 */
package com.lanlevio.chronodrive.main.search;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevio.bus.IkoBus;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.main.search.ui.SearchMenuCategoryItem;
import com.lanlevio.chronodrive.main.search.ui.SearchMenuRootItem;
import com.lanlevio.edrive.manager.recipes.model.Recipe;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

public class SearchMenuTabletFragment extends BaseFragment {

    /**
     * Argument key for the parent bus id. newInstance writes it and onCreate reads it back.
     */
    private static final String PARAMETER_PARENT_BUS = "SearchMenuTabletFragment.PARENT_BUS";
    /**
     * These three keys are written in onSaveInstanceState and read again in onViewCreated.
     */
    private static final String STATE_SEARCH_MENU_ITEM_SELECTED_ID = "StateSearchMenuItemSelectedId";
    private static final String STATE_CATEGORIES_VISIBILITY = "STATE_CATEGORIES_VISIBILITY";
    private static final String STATE_SELECTED_CATEGORY = "SELECTED_CATEGORY";
    public static final String TAG = "SearchMenuTabletFragment";

    /**
     * These views are assigned by ButterKnife in onCreateView and set back to null by mUnbinder in
     * onDestroyView.
     */
    @BindView(R.id.search_menu_tablet_smri_products)
    SearchMenuRootItem imvProducts;
    @BindView(R.id.search_menu_tablet_smri_recipes)
    SearchMenuRootItem imvRecipes;
    @BindView(R.id.search_menu_tablet_smri_categories)
    SearchMenuRootItem imvCategories;
    @BindView(R.id.search_menu_tablet_ll_smci_content)
    LinearLayout llSmciContent;
    private Unbinder mUnbinder;

    @Inject
    ShelvesManager shelvesManager;
    @Inject
    TagManager mTagManager;

    /**
     * Holds either the layout id of the selected root view or -1 when a category row is selected.
     * It stays 0 until onViewCreated sets it.
     */
    private int searchMenuItemSelectedId;
    private Category selectedCategory;
    private IkoBus parentBus;
    /**
     * These counts feed the tag events in onEvent. Each stays 0 until the matching setSearched
     * method is called.
     */
    private Integer totalProduct = 0;
    private Integer totalRecipes = 0;
    private Integer totalCategories = 0;

    public enum SearchMenuItemType {
        PRODUCTS(1),
        RECIPES(2),
        CATEGORIES(3);

        private int value;

        SearchMenuItemType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    }

    /**
     * Posted on the parent bus. The category is non-null only when a category row is chosen; a
     * products or recipes tap posts null.
     */
    public static class OnSearchMenuItemSelected {

        private SearchMenuItemType searchMenuItemType;
        private Category category;

        public OnSearchMenuItemSelected(SearchMenuItemType searchMenuItemType, Category category) {
            this.searchMenuItemType = searchMenuItemType;
            this.category = category;
        }

        public Category getCategory() {
            return category;
        }

        public SearchMenuItemType getSearchMenuItemType() {
            return searchMenuItemType;
        }
    }

    /**
     * Shows or hides the category column with a slide. The visibility is read before anything
     * changes, and it picks both the animation and the end state. For example, GONE plays in_top
     * and ends VISIBLE, while VISIBLE plays out_top and ends GONE.
     */
    private void animateCategories() {
        boolean visible = llSmciContent.getVisibility() == View.VISIBLE;
        Animation anim = AnimationUtils.loadAnimation(getActivity(), visible ? R.anim.out_top : R.anim.in_top);
        // Sets the duration from the half_anim_speed integer resource, replacing whatever duration
        // the animation resource itself defines.
        anim.setDuration(getResources().getInteger(R.integer.half_anim_speed));
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                llSmciContent.setVisibility(visible ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }
        });

        // The view has to be visible for the slide to be drawn, including a slide-out. The
        // listener hides it again when the animation ends.
        llSmciContent.setVisibility(View.VISIBLE);
        llSmciContent.startAnimation(anim);
    }


    /**
     * The parent string is used as a bus id. Arguments are always set here, so onCreate can
     * register on that bus.
     */
    public static SearchMenuTabletFragment newInstance(String parent) {
        SearchMenuTabletFragment instance = new SearchMenuTabletFragment();

        Bundle arguments = new Bundle();
        arguments.putString(PARAMETER_PARENT_BUS, parent);
        instance.setArguments(arguments);

        return instance;
    }

    /**
     * Highlights the one root item whose id matches, plus any category row whose tag is the same
     * object as selectedCategory. Passing -1, which equals View.NO_ID, matches none of the three
     * root views, since they are bound by their layout ids.
     */
    private void setSearchMenuItemSelectedId(int searchMenuItemId, Category selectedCategory) {
        searchMenuItemSelectedId = searchMenuItemId;
        this.selectedCategory = selectedCategory;
        imvProducts.setItemSelected(imvProducts.getId() == searchMenuItemId);
        imvRecipes.setItemSelected(imvRecipes.getId() == searchMenuItemId);
        imvCategories.setItemSelected(imvCategories.getId() == searchMenuItemId);

        // The cast assumes every child is a SearchMenuCategoryItem, which holds because
        // setSearchedCategories adds only those.
        for (int i = 0; i < llSmciContent.getChildCount(); i++) {
            SearchMenuCategoryItem searchMenuItem = (SearchMenuCategoryItem) llSmciContent.getChildAt(i);
            searchMenuItem.setItemSelected(searchMenuItem.getTag() == selectedCategory);
        }

        // findViewWithTag compares tags with equals, not ==, so this can still mark a row whose
        // tag equals a category restored from a Bundle even when it is a different object.
        SearchMenuCategoryItem category = llSmciContent.findViewWithTag(selectedCategory);
        if (category != null) {
            category.setItemSelected(true);
        }
    }

    /**
     * Maps the stored id back to a type. After a category row tap the id is -1, so the result is
     * (null, category), not CATEGORIES. The type is also null once the views have been unbound.
     */
    @SuppressWarnings("unused")
    public Pair<SearchMenuItemType, Category> getSelectedData() {
        SearchMenuItemType searchMenuItemType;
        if (imvProducts != null && searchMenuItemSelectedId == imvProducts.getId()) {
            searchMenuItemType = SearchMenuItemType.PRODUCTS;
        } else if (imvRecipes != null && searchMenuItemSelectedId == imvRecipes.getId()) {
            searchMenuItemType = SearchMenuItemType.RECIPES;
        } else if (imvCategories != null && searchMenuItemSelectedId == imvCategories.getId()) {
            searchMenuItemType = SearchMenuItemType.CATEGORIES;
        } else {
            searchMenuItemType = null;
        }

        return new Pair<>(searchMenuItemType, selectedCategory);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs before the bus is touched. Registering lets the bus deliver events to the
        // two onEvent methods.
        DIManagerChronoDrive.getComponent().inject(this);
        if (getArguments() != null) {
            parentBus = IkoBus.getById(getArguments().getString(PARAMETER_PARENT_BUS));
            parentBus.register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_menu_tablet, container, false);
        mUnbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroy() {
        // Undoes the register done in onCreate.
        parentBus.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    /**
     * Passing -1 clears every root highlight so that only the tapped category row stays selected.
     * The event is then forwarded as CATEGORIES.
     */
    public void onEvent(SearchMenuCategoryItem.OnCategoryItemSelected onCategoryItemSelected) {
        setSearchMenuItemSelectedId(-1, onCategoryItemSelected.getCategory());
        parentBus.post(new OnSearchMenuItemSelected(SearchMenuItemType.CATEGORIES, onCategoryItemSelected.getCategory()));
    }

    /**
     * Reads the last keyword saved under SEARCH_KEYWORD, using an empty string if it is absent,
     * and lower-cases it with the default locale for the tag. A categories tap only toggles the
     * row column and posts no selection event. For example, tapping recipes with 12 results posts
     * RECIPES and tags "recettes" with the count "12".
     */
    public void onEvent(SearchMenuRootItem.OnRootItemSelected onRootItemSelected) {
        int id = onRootItemSelected.getSearchMenuRootItemId();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        String lastSearch = prefs.getString("SEARCH_KEYWORD", "");
        // Passing null clears any previously selected category row whichever root item was tapped.
        setSearchMenuItemSelectedId(onRootItemSelected.getSearchMenuRootItemId(), null);
        if (id == imvProducts.getId()) {
            mTagManager.sendTagEventClick("onglet recherche", "produits", lastSearch.toLowerCase(Locale.getDefault()), Integer.toString(totalProduct));
            parentBus.post(new OnSearchMenuItemSelected(SearchMenuItemType.PRODUCTS, null));
        } else if (id == imvRecipes.getId()) {
            parentBus.post(new OnSearchMenuItemSelected(SearchMenuItemType.RECIPES, null));
            mTagManager.sendTagEventClick("onglet recherche", "recettes", lastSearch.toLowerCase(Locale.getDefault()), Integer.toString(totalRecipes));
        } else if (id == imvCategories.getId()) {
            animateCategories();
            mTagManager.sendTagEventClick("onglet recherche", "rayons", lastSearch.toLowerCase(Locale.getDefault()), Integer.toString(totalCategories));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SEARCH_MENU_ITEM_SELECTED_ID, searchMenuItemSelectedId);
        // Category must be Parcelable to be stored here.
        outState.putParcelable(STATE_SELECTED_CATEGORY, selectedCategory);
        // The view may already be unbound when state is saved, so a null view counts as hidden.
        outState.putBoolean(STATE_CATEGORIES_VISIBILITY, llSmciContent != null && llSmciContent.getVisibility() == View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Titles start with a count of 0 until the setSearched methods supply real sizes.
        imvProducts.setTitle(getString(R.string.search_all_product,0));
        // Each root item is given the same bus this fragment listens on.
        imvProducts.setBus(parentBus);
        imvRecipes.setTitle(getString(R.string.search_recipe,0));
        imvRecipes.setBus(parentBus);
        imvCategories.setTitle(getString(R.string.search_category,0));
        imvCategories.setBus(parentBus);

        if (savedInstanceState == null) {
            setSearchMenuItemSelectedId(imvProducts.getId(), null);
        } else {
            // On restore, the category rows do not exist yet, so only the root highlight can take
            // effect here. setSearchedCategories reapplies the saved selection once the rows have
            // been rebuilt.
            setSearchMenuItemSelectedId(savedInstanceState.getInt(STATE_SEARCH_MENU_ITEM_SELECTED_ID), savedInstanceState.getParcelable(STATE_SELECTED_CATEGORY));
            llSmciContent.setVisibility(savedInstanceState.getBoolean(STATE_CATEGORIES_VISIBILITY) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Rebuilds the category rows from scratch, for example three categories give the title count 3
     * and three rows. The drawable is shown only when the list is not empty.
     */
    public void setSearchedCategories(ArrayList<Category> categories) {
        imvCategories.setTitle(getString(R.string.search_category,categories.size()));
        imvCategories.setDrawableShown(!categories.isEmpty());
        llSmciContent.removeAllViews();
        for (Category category : categories) {
            SearchMenuCategoryItem categoryItem = new SearchMenuCategoryItem(getActivity());
            categoryItem.setData(parentBus, shelvesManager, category);
            llSmciContent.addView(categoryItem);
        }
        // Reapplies the current selection so that a selected row stays highlighted after the
        // rebuild.
        setSearchMenuItemSelectedId(searchMenuItemSelectedId, selectedCategory);
        totalCategories = categories.size();
    }

    public void setSearchMenuItemTypeProduct() {
        setSearchMenuItemSelectedId(imvProducts.getId(), null);
    }

    /**
     * Only the list size is used, and it goes into both the title and the tag count.
     */
    public void setSearchedProducts(ArrayList<Object> searchedProducts) {
        imvProducts.setTitle(getString(R.string.search_all_product,searchedProducts.size()));
        totalProduct = searchedProducts.size();
    }

    public void setSearchedRecipes(ArrayList<Recipe> searchedRecipes) {
        imvRecipes.setTitle(getString(R.string.search_recipe,searchedRecipes.size()));
        totalRecipes = searchedRecipes.size();
    }

}
