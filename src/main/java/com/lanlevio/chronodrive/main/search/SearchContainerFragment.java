/*
 * Runs the search screen, from the typed query to the result lists. Typing reaches
 * fetchAutocompleteData, which fills the suggestion list with local history or, after a 300 ms
 * delay, with remote suggestions. Launching a search (onSearchLaunched) hides that list and runs
 * three searches. Products come from a remote finder, with a local loader as fallback. Shelves and
 * recipes come from two loaders, which use the suggestion ids when available and a text search
 * otherwise. On phones the results go to a three-tab ViewPager whose pages are found by their
 * generated tags. On tablets they go to a side menu fragment and a right-hand pane, and products
 * reach every list through ProductCache under the class simple name.
 */
package com.lanlevio.chronodrive.main.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.lanlevio.bus.IkoBus;
import com.lanlevio.chronodrive.BaseActivity;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.OnBackListener;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.receivers.AbstractActionReceiver;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.trackers.TagScreen;
import com.lanlevio.chronodrive.globals.ui.PagerSlidingTabStrip;
import com.lanlevio.chronodrive.globals.utils.ScreenUtils;
import com.lanlevio.loader.SimpleAsyncTaskLoader;
import com.lanlevio.chronodrive.main.MainActivity;
import com.lanlevio.chronodrive.main.product.EmptyContext;
import com.lanlevio.chronodrive.main.product.ProductListConfiguration;
import com.lanlevio.chronodrive.main.product.ProductListContainerFragment;
import com.lanlevio.chronodrive.main.product.filter.FilterFragment;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellConfig;
import com.lanlevio.chronodrive.main.search.custom.OnSwipeTouchListener;
import com.lanlevio.chronodrive.main.search.ui.SearchView;
import com.lanlevio.edrive.manager.recipes.RecipeManager;
import com.lanlevio.edrive.manager.recipes.model.Recipe;
import com.lanlevio.edrive.manager.search.SearchManager;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.utils.ActionDelegate;
import com.lanlevio.edrive.utils.NetworkUtils;
import org.tartarus.snowball.ext.FrenchStemmer;

import de.greenrobot.event.EventBus;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.search.SmartFinderManager;
import fr.lanlevio.datamanager.manager.search.delegates.SearchProductsActionDelegate;
import fr.lanlevio.datamanager.manager.suggestionAutoComplete.SuggestionManager;
import fr.lanlevio.datamanager.manager.suggestionAutoComplete.models.LabeledItem;
import fr.lanlevio.datamanager.manager.suggestionAutoComplete.models.SuggestionsResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

public class SearchContainerFragment extends BaseFragment implements OnBackListener, TextWatcher,
        SearchView.OnSearchViewListener {
    public static final String TAG = "SearchContainerFragment";

    /**
     * Key in the default SharedPreferences for the last launched term; onCreateView removes it and
     * onSearchLaunched writes it again.
     */
    public static final String SEARCH_KEYWORD = "SEARCH_KEYWORD";

    /**
     * Tab positions in the phone pager; they must match the cases in SearchPagerAdapter.getItem
     * and the order of the search_tab_title array, which getPageTitle indexes by position.
     */
    private static final int CATEGORY_LIST_INDEX = 1;

    private static final int PRODUCT_LIST_INDEX = 0;

    private static final int RECIPE_LIST_INDEX = 2;

    /**
     * Loader ids in this fragment's LoaderManager; restartLoader on the same id replaces the
     * previous load, so only the latest search of each kind delivers a result.
     */
    private static final int LOADER_RECIPE_SEARCH_ID = 45;

    private static final int LOADER_CATEGORY_SEARCH_ID = 44;

    private static final int LOADER_PRODUCT_SEARCH_ID = 43;

    /**
     * Keys of the args bundle built in onSearchLaunched; the shelf and recipe id lists are added
     * only after a successful suggestion call in getShelveAndRecipe.
     */
    private static final String ARG_RECIPE = "SearchContainerFragment.arg.recipe";

    private static final String ARG_SHELVE = "SearchContainerFragment.arg.shelve";

    private static final String ARG_SEARCH_TEXT = "SearchContainerFragment.arg.search_text";

    private static final String ARG_SEARCH_MENU_ITEM_TYPE = "SearchContainerFragment.arg.search_menu_item_type";

    private static final String ARG_CATEGORY = "SearchContainerFragment.arg.category";

    /**
     * Tag of the fragment in the tablet right pane; readers cast it to
     * ProductListContainerFragment or SearchRecipesListFragment, depending on the menu entry
     * selected.
     */
    private static final String TABLET_RIGHT_CONTAINER_TAG = "TABLET_RIGHT_CONTAINER_TAG";

    @Inject
    SearchManager searchManager;

    @Inject
    SuggestionManager suggestionManager;

    @Inject
    ShelvesManager shelvesManager;

    @Inject
    RecipeManager recipeManager;

    @Inject
    DeepLinkingManager deepLinkingManager;

    @Inject
    Context context;

    @Inject
    SmartFinderManager smartFinderManager;

    @Inject
    ProductCache productCache;

    @Inject
    ProvenanceManager provenanceManager;

    /**
     * Supplies the CellBuilder that onCreateView creates against the child fragment manager; it
     * builds the cell configs that carry a search provenance.
     */
    @Inject
    CellBuilder.Provider cellBuilderProvider;

    /**
     * Saved-state keys written in onSaveInstanceState and read back in onCreateView.
     */
    private static final String STATE_LV_SEARCH_HISTORY_VISIBLE = "STATE_LV_SEARCH_HISTORY_VISIBLE";

    private static final String STATE_RESULT_SEARCH = "STATE_RESULT_SEARCH";

    /**
     * Term of the current or last launched search; it starts empty, so restartProductSearch makes
     * no remote call until a term is set, and it is sent lower-cased in tracking tags and
     * provenance strings.
     */
    private String suggestionSelected = "";

    /**
     * Determines if the recherche is done locally from the DB or on the server
     */
    private boolean isSearchOffline = false;

    /**
     * Shows either history, with tvHeader at position 0, or remote suggestions with no header;
     * onItemClick offsets positions to match.
     */
    private ListView lvSearchHistory;

    private TextView tvHeader;

    /**
     * Its suggestion flag tells the click handler whether a header row sits before the items.
     */
    private AutoCompleteAdapter searchAdapter;

    /**
     * Latest product results; stored in ProductCache before each product list fragment is built,
     * since those lists read their items from the cache.
     */
    private ArrayList<Object> searchedProducts = new ArrayList<Object>();

    private ArrayList<Recipe> searchedRecipes = new ArrayList<Recipe>();

    private ArrayList<Category> searchedCategories = new ArrayList<Category>();

    /**
     * Single callback instances; the category and recipe callbacks keep values read in
     * onCreateLoader for use in onLoadFinished.
     */
    private ProductLoaderCallback productLoaderCallback = new ProductLoaderCallback();

    private CategoryLoaderCallback categoryLoaderCallback = new CategoryLoaderCallback();

    private RecipeLoaderCallback recipeLoaderCallback = new RecipeLoaderCallback();

    /**
     * Set only in the tablet layout; onBackPressed and onSearchLaunched test it for null to tell
     * the layouts apart.
     */
    private SearchMenuTabletFragment searchMenuTabletFragment;

    /**
     * Receivers set up and registered in onResume and unregistered in onPause, so they act only
     * while the fragment is resumed.
     */
    @Inject
    @Named("SearchContainerFragment")
    Collection<AbstractActionReceiver> actionReceivers;

    @Inject
    TagManager mTagManager;

    /**
     * Set only in the phone layout; the loader callbacks and setSearchedProducts test it for null
     * to pick the phone or tablet branch.
     */
    private PagerSlidingTabStrip pagerSlidingTabStrip;

    private ViewPager phoneSearchViewPager;

    private CellBuilder cellBuilder;

    /**
     * Bus with a fixed id; the id is passed to SearchMenuTabletFragment, and this fragment
     * receives onEvent calls on it from registration in onCreate until onDestroy.
     */
    private IkoBus mBus = IkoBus.getById("SearchContainerFragmentBusForChild");

    /**
     * Reset to 0 on each launch and increased by the size of each result set as it arrives; for
     * example, 12 products, 3 shelves and 5 recipes add up to 20.
     */
    private Integer totalSearchResult = 0;

    /**
     * The three per-type totals are overwritten, not summed, on each result and are sent as the
     * value when a tab is selected.
     */
    private Integer totalProduct = 0; // nombre total de produit resultat d'une recherche

    private Integer totalShelves = 0; // nombre total des categories resultat d'une recherche

    private Integer totalRecipes = 0; // nombre total des recettes resultat d'une recherche

    /**
     * Set only when a remote suggestion request starts; canExecuteSearch compares against it so
     * the same text is not requested twice in a row.
     */
    private String currentQuery; // le mot tape en cour

    /**
     * Set when a list item is tapped, so that the text change caused by the launched search does
     * not start a suggestion request; cleared by the next history pass or remote answer.
     */
    private boolean searchTriggeredByItemSelection = false;

    /**
     * True from the start of a remote suggestion request until its delegate answers; while true,
     * every keystroke takes the history path.
     */
    private boolean isWaitingForResults = false;

    private GestureDetector mDetector;

    /**
     * Term given at creation; onCreateView writes it into the search widget and launches it.
     */
    private String openQuery;

    /**
     * Built by initTouchListener at the end of onCreateView and handed to each phone page created
     * in getItem.
     */
    private View.OnTouchListener mOnTouchListener;

    /**
     * Rebuilds the tag FragmentPagerAdapter gives its pages, so callbacks can find the live page
     * of a tab; for example, view id v and index 1 give "android:switcher:v:1".
     */
    public static String makeFragmentName(int viewId, long index) {
        return "android:switcher:" + viewId + ":" + index;
    }

    public static SearchContainerFragment newInstance() {
        return new SearchContainerFragment();
    }

    /**
     * Only stores the term; the search runs later, when onCreateView reads openQuery.
     */
    public static SearchContainerFragment newInstance(String query) {
        final SearchContainerFragment f = new SearchContainerFragment();
        f.setOpenQuery(query);
        return f;
    }

    /**
     * Allows a remote request only when all five checks hold. For example, "pa" fails on length
     * and shows history. "pat" passes if it differs from currentQuery, nothing is pending, no item
     * was just tapped and the device is connected. Typing "pat" again right after it was requested
     * fails on the equality check.
     */
    private boolean canExecuteSearch(CharSequence query) {
        if (query.length() >= 3
                && (this.currentQuery == null || !this.currentQuery.contentEquals(query))
                && !isWaitingForResults && !searchTriggeredByItemSelection
                && NetworkUtils.isConnected(context)) {
            return true;
        }
        return false;
    }

    /**
     * Renders remote suggestions with no header and history with the tvHeader row first. A null
     * data list leaves the list empty, because the adapter is cleared before anything is added.
     */
    private void fillAutocompleteData(List<String> data, boolean isSuggestion, String query) {
        searchAdapter.setSuggestion(isSuggestion);
        searchAdapter.setQuery(query);
        searchAdapter.clear();

        boolean isOldAndroid = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;

        // in android pre-kitkat:
        // need to remove adapter to avoid crash when toggle the header view
        if (isOldAndroid) {
            lvSearchHistory.setAdapter(null);
        }

        // toggle the header view
        if (isSuggestion) {
            // Without a header, list positions equal adapter positions, which onItemClick relies
            // on for suggestions.
            lvSearchHistory.removeHeaderView(tvHeader);
        } else {
            // add searchHeader to the list (only the first time)
            if (lvSearchHistory.getHeaderViewsCount() == 0) {
                lvSearchHistory.addHeaderView(tvHeader);
            }
        }

        // in android pre-kitkat:
        // need to re-add adapter to avoid crash after toggle the header view
        if (isOldAndroid) {
            lvSearchHistory.setAdapter(searchAdapter);
        }

        // add data to the adapter
        if (data != null) {
            searchAdapter.setStrings(data);
        }
    }

    /**
     * Called on both outcomes of the suggestion call, so the next text change can start a new
     * remote request.
     */
    private void resetSearchFlags() {
        searchTriggeredByItemSelection = false;
        isWaitingForResults = false;
    }

    /**
     * Decides between a delayed remote request and an immediate history lookup. While the request
     * waits, isWaitingForResults sends further keystrokes to the history branch, so several
     * keystrokes give a single request.
     */
    public void fetchAutocompleteData(final CharSequence nQuery) {
        if (canExecuteSearch(nQuery)) {
            isWaitingForResults = true;
            this.currentQuery = nQuery.toString();

            // The Handler posts to the looper of the thread that calls this, so search runs 300 ms
            // later on that same thread.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reads currentQuery when the delay ends; no other request can start before
                    // then, so it is still the text recorded above.
                    search(SearchContainerFragment.this.currentQuery.toString());
                }
            }, 300);


        } else {
            // history search
            List<String> data = searchManager.getHistory(nQuery.toString());
            fillAutocompleteData(data, false, nQuery.toString());
            searchTriggeredByItemSelection = false;
        }
    }

    public void setOpenQuery(String openQuery) {
        this.openQuery = openQuery;
    }

    /**
     * Local product search, used only when offline mode is latched or the remote finder failed or
     * returned nothing; without a search text in args it loads an empty list.
     */
    public class ProductLoaderCallback implements LoaderManager.LoaderCallbacks<List<Object>> {

        @Override
        public Loader<List<Object>> onCreateLoader(int i, final Bundle args) {

            return new SimpleAsyncTaskLoader<List<Object>>(getActivity()) {
                @Override
                public List<Object> loadInBackground() {

                    List<Object> products = new ArrayList<Object>();

                    if (args != null && args.containsKey(ARG_SEARCH_TEXT)) {
                        String searchText = args.getString(ARG_SEARCH_TEXT);
                        products.addAll(searchManager.search(searchText));
                    }
                    return products;

                }

            };
        }

        @Override
        public void onLoadFinished(Loader<List<Object>> loader, List<Object> products) {
            // Hands on a fresh copy of the loader's list.
            setSearchedProducts(new ArrayList<Object>(products));
        }

        @Override
        public void onLoaderReset(Loader<List<Object>> loader) {
        }
    }

    /**
     * Resolves shelves either from the suggestion ids, dropping ids that shelvesManager does not
     * know, or by asking searchManager for possible categories of the current term.
     */
    public class CategoryLoaderCallback implements LoaderManager.LoaderCallbacks<List<Category>> {
        /**
         * Category that was selected in the tablet menu when the search launched; used to restore
         * the right pane.
         */
        private Category searchedCategory;

        @Override
        public Loader<List<Category>> onCreateLoader(int i, final Bundle args) {

            if (args != null) {
                // Only replaced when args are given; the initLoader call with null args in
                // onCreateView keeps the earlier value.
                searchedCategory = args.containsKey(ARG_CATEGORY) ? (Category) args.getParcelable(ARG_CATEGORY) : null;
            }

            return new SimpleAsyncTaskLoader<List<Category>>(getActivity()) {

                @Override
                public List<Category> loadInBackground() {

                    List<Category> categories = new ArrayList<Category>();

                    if (args != null && args.containsKey(ARG_SHELVE) && args.getParcelableArrayList(ARG_SHELVE) != null
                            && args.getParcelableArrayList(ARG_SHELVE).size() > 0) {
                        List<LabeledItem> shelves = args.getParcelableArrayList(ARG_SHELVE);
                        for (LabeledItem labeledItem : shelves) {

                            Category category = shelvesManager.getCategory(labeledItem.getId());

                            if (category != null) {
                                categories.add(category);
                            }
                        }
                    } else {
                        // Reads suggestionSelected when the background load runs, not a value
                        // carried in args.
                        categories = searchManager.getPossibleCategories(suggestionSelected);
                    }
                    return categories;
                }
            };
        }

        /**
         * On phones, updates the tab count and the shelves page if the pager has built it. On
         * tablets, gives the list to the menu, then restores the pane if a category was selected
         * at launch.
         */
        @Override
        public void onLoadFinished(Loader<List<Category>> loader, List<Category> categories) {
            searchedCategories = (ArrayList<Category>) categories;

            if (categories != null) {
                totalSearchResult += categories.size();
                totalShelves = categories.size();
            }

            if (pagerSlidingTabStrip != null) {
                String subTitle = String.format(getString(R.string.search_tab_subtitle), String.valueOf(searchedCategories.size()));
                pagerSlidingTabStrip.setTabSubtitle(CATEGORY_LIST_INDEX, subTitle);

                Fragment fragment = getChildFragmentManager()
                        .findFragmentByTag(makeFragmentName(R.id.search_container_vp, CATEGORY_LIST_INDEX));
                if (fragment instanceof SearchCategoryListFragment) {
                    ((SearchCategoryListFragment) fragment)
                            .updateCategories(searchedCategories, suggestionSelected);
                }
            } else {
                searchMenuTabletFragment.setSearchedCategories(searchedCategories);

                if (searchedCategory != null) {
                    if (searchedCategories.contains(searchedCategory)) {
                        // The selected category is still among the results, so its products go to
                        // the right pane, which is expected to hold a product list here.
                        ArrayList<Object> categoryProducts =
                                new ArrayList<>(shelvesManager.getProductsByCategory(searchedCategory));
                        // Provenance detail joins the term and the category identifier; for
                        // example, term "lait" with identifier "42" gives "lait/42".
                        ProvenanceManager.Provenance provenance =
                                new ProvenanceManager.Provenance("SEARCH",
                                        String.format("%s/%s", suggestionSelected, searchedCategory.getIdentifier()));
                        ((ProductListContainerFragment) getChildFragmentManager()
                                .findFragmentByTag("TABLET_RIGHT_CONTAINER_TAG"))
                                .setProducts(categoryProducts, cellBuilder.provenance(provenance).getCellConfig());
                    } else {
                        // The selected category no longer matches, so the menu falls back to
                        // products and the right pane gets a fresh product list.
                        searchMenuTabletFragment.setSearchMenuItemTypeProduct();
                        CellConfig productListCellConfig =
                                cellBuilder.provenance(
                                        new ProvenanceManager.Provenance("SEARCH", suggestionSelected)).getCellConfig();
                        // The new list reads its products from the cache under the shared key, so
                        // the cache is filled before the fragment is created.
                        storeProductsToCache();
                        ProductListContainerFragment rightFragment =
                                ProductListContainerFragment.newInstance(new ProductListConfiguration.Builder()
                                        .productCacheSharedKey(SearchContainerFragment.class.getSimpleName())
                                        .cellConfig(productListCellConfig)
                                        .build());
                        getChildFragmentManager().beginTransaction()
                                .replace(R.id.search_container_fl_right, rightFragment, TABLET_RIGHT_CONTAINER_TAG)
                                .commit();
                    }
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<List<Category>> loader) {
        }
    }

    public class RecipeLoaderCallback implements LoaderManager.LoaderCallbacks<List<Recipe>> {
        /**
         * Menu entry type at launch; Bundle.getInt returns 0 when the key is absent.
         */
        private int searchMenuItemTypeValue;

        @Override
        public Loader<List<Recipe>> onCreateLoader(int i, final Bundle args) {

            if (args != null) {
                searchMenuItemTypeValue = args.getInt(ARG_SEARCH_MENU_ITEM_TYPE);
            }

            return new SimpleAsyncTaskLoader<List<Recipe>>(getActivity()) {

                @Override
                public List<Recipe> loadInBackground() {

                    List<Recipe> recipes = new ArrayList<Recipe>();

                    if (args != null) {
                        if (args.containsKey(ARG_RECIPE) && args.getParcelableArrayList(ARG_RECIPE) != null
                                && args.getParcelableArrayList(ARG_RECIPE).size() > 0) {
                            List<LabeledItem> labeledRecipes = args.getParcelableArrayList(ARG_RECIPE);

                            for (LabeledItem labeledItem : labeledRecipes) {

                                Recipe recipe = recipeManager.getRecipeById(labeledItem.getId());

                                if (recipe != null) {
                                    recipes.add(recipe);
                                }
                            }
                        } else if (args.containsKey(ARG_SEARCH_TEXT)) {
                            String searchText = args.getString(ARG_SEARCH_TEXT);
                            // Without suggestion ids, the text is reduced to its French stem
                            // before the word lookup, so inflected forms can still match; if
                            // stem() returns false the original text is used.
                            FrenchStemmer stemmer = new FrenchStemmer();
                            stemmer.setCurrent(searchText);
                            if (stemmer.stem()) {
                                searchText = stemmer.getCurrent();
                            }
                            recipes.addAll(searchManager.getRecipesByWord(searchText));
                        }
                    }

                    return recipes;
                }
            };
        }


        @Override
        public void onLoadFinished(Loader<List<Recipe>> loader, List<Recipe> recipes) {
            searchedRecipes = (ArrayList<Recipe>) recipes;

            if (recipes != null) {
                totalSearchResult += recipes.size();
                totalRecipes = recipes.size();
            }

            if (pagerSlidingTabStrip != null) {
                String subTitle = String.format(getString(R.string.search_tab_subtitle), String.valueOf(searchedRecipes.size()));
                pagerSlidingTabStrip.setTabSubtitle(RECIPE_LIST_INDEX, subTitle);

                Fragment fragment = getChildFragmentManager()
                        .findFragmentByTag(makeFragmentName(R.id.search_container_vp, RECIPE_LIST_INDEX));
                if (fragment instanceof SearchRecipesListFragment) {
                    ((SearchRecipesListFragment) fragment).updateRacipes(searchedRecipes, suggestionSelected);
                }
            } else {
                searchMenuTabletFragment.setSearchedRecipes(searchedRecipes);
                // The tablet right pane is updated only if the recipes entry was the selection
                // when the search launched.
                if (searchMenuItemTypeValue == SearchMenuTabletFragment.SearchMenuItemType.RECIPES.getValue()) {
                    SearchRecipesListFragment rightFragment = (SearchRecipesListFragment) getChildFragmentManager()
                            .findFragmentByTag(TABLET_RIGHT_CONTAINER_TAG);
                    rightFragment.updateRacipes(searchedRecipes, suggestionSelected);
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<List<Recipe>> loader) {
        }
    }

    /**
     * Stores the current products under this class simple name, the shared key every product list
     * built here is configured with.
     */
    private void storeProductsToCache() {
        productCache.putProductList(SearchContainerFragment.class.getSimpleName(), searchedProducts);
    }

    /**
     * Remote autocomplete for the typed text; the answer is shown only if the fragment is still
     * attached and its activity is not finishing.
     */
    private void search(String nSearch) {
        suggestionManager.suggestionsAutoComplete(nSearch, new ActionDelegate<SuggestionsResponse>() {
            @Override
            public void onSuccess(SuggestionsResponse suggestionsResponse) {
                if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {

                    if (suggestionsResponse != null) {
                        fillAutocompleteData(suggestionsResponse.getSuggestions(), true, SearchContainerFragment.this.currentQuery);
                    }
                }
                // Clearing the flags here, and on error below, re-opens remote requests for
                // the next text change, even when the answer came while the fragment was away.
                resetSearchFlags();
            }

            @Override
            public void onError(Exception e) {
                resetSearchFlags();
            }
        });
    }

    /**
     * The args bundle is a copy of the product search one. When the suggestion call succeeds,
     * the shelf and recipe items it returns are added to the bundle, so both loaders resolve those
     * ids locally. Offline or on error, the loaders fall back to their text-based searches.
     */
    private void getShelveAndRecipe(String nSearch, final Bundle args) {
        // Offline, the loaders restart at once with only the search text; connected, they wait for
        // the suggestion answer.
        if (NetworkUtils.isConnected(context)) {
            suggestionManager.suggestionsAutoComplete(nSearch, new ActionDelegate<SuggestionsResponse>() {
                @Override
                public void onSuccess(SuggestionsResponse suggestionsResponse) {

                    if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
                        if (suggestionsResponse != null) {

                            args.putParcelableArrayList(ARG_SHELVE, suggestionsResponse.getRayons());
                            args.putParcelableArrayList(ARG_RECIPE, suggestionsResponse.getRecettes());
                        }

                        // Both loaders restart with the enriched args; a restart drops any earlier
                        // load with the same id, so results of an older search are not delivered.
                        getLoaderManager().restartLoader(LOADER_CATEGORY_SEARCH_ID, args, categoryLoaderCallback);
                        getLoaderManager().restartLoader(LOADER_RECIPE_SEARCH_ID, args, recipeLoaderCallback);
                    }
                }

                @Override
                public void onError(Exception e) {
                    if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
                        getLoaderManager().restartLoader(LOADER_CATEGORY_SEARCH_ID, args, categoryLoaderCallback);
                        getLoaderManager().restartLoader(LOADER_RECIPE_SEARCH_ID, args, recipeLoaderCallback);
                    }
                }
            });
        } else {
            if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
                getLoaderManager().restartLoader(LOADER_CATEGORY_SEARCH_ID, args, categoryLoaderCallback);
                getLoaderManager().restartLoader(LOADER_RECIPE_SEARCH_ID, args, recipeLoaderCallback);
            }
        }
    }

    /**
     * Restart the loader for the product search.
     * Checks if the search will be done locally or on the server
     */
    private void restartProductSearch(final Bundle args) {
        if (isSearchOffline) {
            searchProductsInDB(args);
        } else {
            // With an empty term and online mode, neither a remote nor a local search runs; this
            // is the case for the restartProductSearch(null) call in onCreateView when no term was
            // saved.
            if (!suggestionSelected.isEmpty()) {
                // The finder answers in one of three ways: products, an error, or a category
                // redirect. Each callback acts only while the fragment is attached and visible.
                smartFinderManager.searchProductsOrGetRedirect(suggestionSelected, new SearchProductsActionDelegate() {

                    @Override
                    public void onSuccess(ArrayList<Object> productsList) {
                        if (getActivity() != null && !getActivity().isFinishing() && isAdded() && isVisible()) {
                            // An empty remote result falls back to the local loader with the same
                            // args.
                            if (productsList.isEmpty()) {
                                SearchContainerFragment.this.searchProductsInDB(args);
                            } else {
                                SearchContainerFragment.this.setSearchedProducts(productsList);
                            }
                        }

                    }

                    @Override
                    public void onError(Exception e) {
                        if (getActivity() != null && !getActivity().isFinishing() && isAdded() && isVisible()) {
                            if (suggestionSelected.length() > 0) {
                                // Offline mode is latched here: later searches go straight to the
                                // local database, and nothing in this class sets it back.
                                SearchContainerFragment.this.isSearchOffline = true;
                            }
                            SearchContainerFragment.this.searchProductsInDB(args);
                        }
                    }

                    @Override
                    public void onCategoryRedirect(String categoryId) {
                        if (getActivity() != null && !getActivity().isFinishing() && isAdded() && isVisible()) {
                            // The redirect id is resolved locally; an unknown id is only logged,
                            // and a known one is posted on the default EventBus, not on mBus.
                            Category categ = shelvesManager.getCategory(categoryId);
                            if (categ != null) {
                                categ.setHasProducts(true);
                                EventBus.getDefault().post(new RedirectShelveCategoryEvent(categ, suggestionSelected));
                            }
                            Timber.d("Redirecting to category from search. Category id: " + categoryId);
                        }
                    }
                });

            }
        }


    }

    /**
     * Null args use initLoader, which reconnects an existing loader and delivers its last result,
     * for example after recreation. Non-null args restart the loader with the new text.
     */
    private void searchProductsInDB(final Bundle args) {
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            if (args == null) {
                getLoaderManager().initLoader(LOADER_PRODUCT_SEARCH_ID, null, productLoaderCallback);
            } else {
                getLoaderManager().restartLoader(LOADER_PRODUCT_SEARCH_ID, args, productLoaderCallback);
            }
        }
    }

    /**
     * Back handling in order: the child in the active pane (mobile container on phones, right pane
     * on tablets), then the child back stack, then the parent back stack. It returns false only
     * when none of them consumed the event.
     */
    @Override
    public boolean onBackPressed() {
        FragmentManager fm;
        Fragment fragment;

        if (searchMenuTabletFragment == null) {
            fm = getChildFragmentManager();
            fragment = fm.findFragmentById(R.id.search_container_ll_mobile);

        } else {
            fm = getChildFragmentManager();
            fragment = fm.findFragmentById(R.id.search_container_fl_right);

        }

        if (fragment instanceof OnBackListener && ((OnBackListener) fragment).onBackPressed()) {
            return true;
        } else {
            if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                getChildFragmentManager().popBackStack();
                return true;
            } else {
                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    // A null name with POP_BACK_STACK_INCLUSIVE pops every entry of the parent
                    // manager's back stack at once.
                    getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must happen before any injected manager is used; the bus registration is
        // paired with unregister in onDestroy.
        DIManagerChronoDrive.getComponent().inject(this);
        mBus.register(this);
    }

    @Override
    public void onDestroy() {
        mBus.unregister(this);
        super.onDestroy();
    }

    /**
     * Shows the size of the filtered list in the products tab; for example, a filter leaving 7
     * items gives a subtitle built with "7".
     */
    public void onEvent(FilterFragment.OnListFiltered onListFiltered) {
        String subTitle =
                String.format(getString(R.string.search_tab_subtitle), String.valueOf(onListFiltered.getProductList().size()));
        pagerSlidingTabStrip.setTabSubtitle(PRODUCT_LIST_INDEX, subTitle);
    }

    /**
     * Replaces the tablet right pane with the list for the chosen menu entry and commits once at
     * the end.
     */
    public void onEvent(SearchMenuTabletFragment.OnSearchMenuItemSelected onSearchMenuItemSelected) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (onSearchMenuItemSelected.getSearchMenuItemType() == SearchMenuTabletFragment.SearchMenuItemType.PRODUCTS) {
            CellConfig productListCellConfig = cellBuilder.provenance(new ProvenanceManager.Provenance("SEARCH", suggestionSelected)).getCellConfig();
            // Products are cached before the list is built because the new fragment reads them by
            // the shared key.
            storeProductsToCache();
            ProductListContainerFragment rightFragment = ProductListContainerFragment.newInstance(new ProductListConfiguration.Builder()
                    .productCacheSharedKey(SearchContainerFragment.class.getSimpleName())
                    .cellConfig(productListCellConfig)
                    .query(suggestionSelected).build());
            ft.replace(R.id.search_container_fl_right, rightFragment, TABLET_RIGHT_CONTAINER_TAG);
        } else if (onSearchMenuItemSelected.getSearchMenuItemType() == SearchMenuTabletFragment.SearchMenuItemType.RECIPES) {
            SearchRecipesListFragment rightFragment = SearchRecipesListFragment.newInstance(searchedRecipes, false, suggestionSelected);
            ft.replace(R.id.search_container_fl_right, rightFragment, TABLET_RIGHT_CONTAINER_TAG);
        } else if (onSearchMenuItemSelected.getSearchMenuItemType() == SearchMenuTabletFragment.SearchMenuItemType.CATEGORIES) {
            Category category = onSearchMenuItemSelected.getCategory();
            // A category entry shows every product of its subcategories; the cache is overwritten
            // with them, so the shared key then holds these products rather than the search
            // results.
            ArrayList<Object> categoryProducts = new ArrayList<>(shelvesManager.getAllProductOfSubCategories(category));

            ProvenanceManager.Provenance provenance;
            if (category != null) {
                provenance = new ProvenanceManager.Provenance("SEARCH", String.format("%s/%s", suggestionSelected, category.getIdentifier()));
            } else {
                provenance = new ProvenanceManager.Provenance("SEARCH", suggestionSelected);
            }

            productCache.putProductList(SearchContainerFragment.class.getSimpleName(), categoryProducts);
            ProductListContainerFragment rightFragment = ProductListContainerFragment.newInstance(new ProductListConfiguration.Builder()
                    .productCacheSharedKey(SearchContainerFragment.class.getSimpleName())
                    .cellConfig(cellBuilder.provenance(provenance).getCellConfig()).build());
            ft.replace(R.id.search_container_fl_right, rightFragment, TABLET_RIGHT_CONTAINER_TAG);
        }
        ft.commit();
    }

    /**
     * Builds the view, chooses the phone or tablet layout by which container the inflated layout
     * holds, and restores saved state. It then launches the opening query or reconnects the
     * product loader, and finally reconnects the shelf and recipe loaders.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.menu_search);

        View fragmentView = inflater.inflate(R.layout.fragment_search_container, container, false);
        // Created against the child manager before any list fragment is built, since every product
        // cell config comes from it.
        cellBuilder = cellBuilderProvider.get(getChildFragmentManager(), null);

        // history list of search
        lvSearchHistory = fragmentView.findViewById(R.id.search_container_lv_search_history);

        // add searchHeader (don't really add the intergace (header won't be displayed),
        // the style of the interface is just for the mesure, but removed just after)
        tvHeader = (TextView) inflater.inflate(R.layout.cell_search_history_header, lvSearchHistory, false);

        // add autocomplete adapter
        searchAdapter = new AutoCompleteAdapter(context);
        lvSearchHistory.setAdapter(searchAdapter);

        // add on item click listener for suggestion or history
        lvSearchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Suggestion rows map straight to adapter positions; history rows are shifted by one
            // for the header, and a tap on the header does nothing.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (searchAdapter.isSuggestion()) {
                    suggestionSelected = searchAdapter.getStrings().get(position);
                    mTagManager.sendTagEventClick("search term completion", "termes|" + suggestionSelected.toLowerCase(), searchAdapter.getQuery().toLowerCase(), null);
                } else if (position != 0) { // don't check search header
                    suggestionSelected = searchAdapter.getStrings().get(position - 1);  // -1 because of the header
                    mTagManager.sendTagEventClick("histo recherche", suggestionSelected.toLowerCase(), null, null);

                } else {
                    return; // header tap
                }
                // Blocks a remote request for the text change caused by the launch; the search is
                // started through a broadcast built by SearchActionReceiver.launchSearch, not by a
                // direct call.
                searchTriggeredByItemSelection = true;
                context.sendBroadcast(SearchActionReceiver.launchSearch(suggestionSelected));
            }
        });

        if (savedInstanceState != null) {
            boolean isLvSearchHistoryVisible = savedInstanceState.getBoolean(STATE_LV_SEARCH_HISTORY_VISIBLE);
            if (lvSearchHistory != null) {
                lvSearchHistory.setVisibility(isLvSearchHistoryVisible ? View.VISIBLE : View.GONE);
            }

            // Restores the last launched term, so provenance and tracking keep the term across
            // recreation.
            suggestionSelected = savedInstanceState.getString(STATE_RESULT_SEARCH);
        }

        // Flush searchKeyword
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPref.edit().remove(SEARCH_KEYWORD).apply();

        // A mobile container means the phone pager layout; otherwise a tablet menu container
        // selects the side-menu layout.
        if (fragmentView.findViewById(R.id.search_container_ll_mobile) != null) {
            SearchPagerAdapter searchPagerAdapter = new SearchPagerAdapter(getChildFragmentManager());

            phoneSearchViewPager = fragmentView.findViewById(R.id.search_container_vp);
            // A limit of 2 keeps all three pages attached, so the callbacks can still find each
            // page by its tag.
            phoneSearchViewPager.setOffscreenPageLimit(2);
            phoneSearchViewPager.setAdapter(searchPagerAdapter);

            pagerSlidingTabStrip = fragmentView.findViewById(R.id.search_container_psts_tabs);
            pagerSlidingTabStrip.setViewPager(phoneSearchViewPager);
            // Every tab starts with a count of zero until results arrive.
            String subTitle = String.format(getString(R.string.search_tab_subtitle), "0");
            pagerSlidingTabStrip.setTabSubtitle(PRODUCT_LIST_INDEX, subTitle);
            pagerSlidingTabStrip.setTabSubtitle(CATEGORY_LIST_INDEX, subTitle);
            pagerSlidingTabStrip.setTabSubtitle(RECIPE_LIST_INDEX, subTitle);

            pagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Sends a tab click event with the term and the count of the selected tab's
                    // results.
                    switch(position){
                        case PRODUCT_LIST_INDEX:
                            mTagManager.sendTagEventClick("onglet recherche", "produits", suggestionSelected.toLowerCase(Locale.getDefault()), Integer.toString(totalProduct));
                            break;
                        case CATEGORY_LIST_INDEX:
                            mTagManager.sendTagEventClick("onglet recherche", "rayons", suggestionSelected.toLowerCase(Locale.getDefault()), Integer.toString(totalShelves));
                            break;
                        case RECIPE_LIST_INDEX:
                            mTagManager.sendTagEventClick("onglet recherche", "recettes", suggestionSelected.toLowerCase(Locale.getDefault()), Integer.toString(totalRecipes));
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

        } else if (fragmentView.findViewById(R.id.search_container_fl_menu_tablet) != null) {
            // A fresh start creates the menu; after recreation, the child manager has already
            // restored it, so it is found by tag.
            if (savedInstanceState == null) {
                searchMenuTabletFragment = SearchMenuTabletFragment.newInstance(mBus.getId());
            } else {
                searchMenuTabletFragment = (SearchMenuTabletFragment) getChildFragmentManager()
                        .findFragmentByTag("SearchMenuTabletFragment");
            }

            // The panes are only added on a fresh start, since after recreation the child manager
            // brings back the existing ones.
            if (savedInstanceState == null) {
                storeProductsToCache();

                ProductListContainerFragment rightFragment =
                        ProductListContainerFragment.newInstance(new ProductListConfiguration.Builder()
                                .productCacheSharedKey(SearchContainerFragment.class.getSimpleName())
                                .cellConfig(cellBuilder.provenance(
                                        new ProvenanceManager.Provenance("SEARCH", suggestionSelected))
                                        .getCellConfig())
                                .emptyContext(EmptyContext.SEARCH)
                                .isASearchResultList(true)
                                .query(suggestionSelected)
                                .build());

                getChildFragmentManager().beginTransaction()
                        .replace(R.id.search_container_fl_menu_tablet, searchMenuTabletFragment, "SearchMenuTabletFragment")
                        .replace(R.id.search_container_fl_right, rightFragment, TABLET_RIGHT_CONTAINER_TAG)
                        .commit();
            }
        }

        // The opening query is first written into the search widget (search view on tablets,
        // action bar toggle on phones) and then launched as if the user had submitted it.
        if (openQuery != null) {
            if (ScreenUtils.isTablet(context)) {
                ((MainActivity) getActivity()).getSearchView().setSearchedText(openQuery);
            } else {
                ((MainActivity) getActivity()).getSearchActionBarToggle().setSearchedText(openQuery);
            }
            onSearchLaunched(openQuery);

        } else {
            restartProductSearch(null);
        }

        // With null args these reconnect loaders that survived recreation and deliver their last
        // results; run for the first time, the shelf loader searches by the current term and the
        // recipe loader returns an empty list.
        getLoaderManager().initLoader(LOADER_CATEGORY_SEARCH_ID, null, categoryLoaderCallback);
        getLoaderManager().initLoader(LOADER_RECIPE_SEARCH_ID, null, recipeLoaderCallback);

        // Pages built in getItem get mOnTouchListener as it is at that moment, so only pages built
        // after this call receive the listener.
        initTouchListener();

        return fragmentView;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Unregisters, on pause, every receiver that onResume registered.
        for (AbstractActionReceiver actionReceiver : actionReceivers) {
            getActivity().unregisterReceiver(actionReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        for (AbstractActionReceiver actionReceiver : actionReceivers) {
            // Each receiver is set up again with the current activity and child manager before it
            // is registered.
            actionReceiver.setup(getActivity(), getChildFragmentManager());
            getActivity().registerReceiver(actionReceiver, actionReceiver.getFilter());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves whether the suggestion list was showing and the last term, both restored in
        // onCreateView.
        boolean isLvSearchHistoryVisible = lvSearchHistory != null
                && lvSearchHistory.getVisibility() == View.VISIBLE;
        outState.putBoolean(STATE_LV_SEARCH_HISTORY_VISIBLE, isLvSearchHistoryVisible);

        outState.putString(STATE_RESULT_SEARCH, suggestionSelected);
    }

    /**
     * Starts a new search for the term: it stores the term, resets the total and hides the
     * suggestion list. It then starts the product search and the shelf and recipe search with the
     * same base args.
     */
    @Override
    public void onSearchLaunched(String search) {
        suggestionSelected = search;
        totalSearchResult = 0;

        // hide autocompletion list view
        lvSearchHistory.setVisibility(View.GONE);

        Bundle args = new Bundle();
        args.putString(ARG_SEARCH_TEXT, suggestionSelected);

        // update local suggestionSelected
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPref.edit().putString(SEARCH_KEYWORD, suggestionSelected).apply();

        // On tablets, the menu selection at launch travels in args, so the loader callbacks can
        // restore the right pane for that entry.
        if (searchMenuTabletFragment != null) {
            Pair<SearchMenuTabletFragment.SearchMenuItemType, Category> selected = searchMenuTabletFragment.getSelectedData();

            if (selected.first != null) {
                args.putInt(ARG_SEARCH_MENU_ITEM_TYPE, selected.first.getValue());
            }
            // putParcelable accepts a null category, which the category loader reads back as no
            // selection.
            args.putParcelable(ARG_CATEGORY, selected.second);
        }

        restartProductSearch(args);
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            // The shelf and recipe search gets a copy, because getShelveAndRecipe adds the
            // suggestion id lists to its bundle.
            getShelveAndRecipe(search, new Bundle(args));
        }
    }

    /**
     * Shows the suggestion list again with history for the last launched term; the header and
     * suggestion flag are left as they were.
     */
    @Override
    public void onSearchModified() {
        lvSearchHistory.setVisibility(View.VISIBLE);
        searchAdapter.clear();
        searchAdapter.addAll(searchManager.getHistory(suggestionSelected));
    }

    /**
     * called before the text is changed...
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * called when text is changed...
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text changes are ignored while the fragment is detached, since the history and remote
        // paths need the adapter and a context.
        if (getActivity() != null) {
            fetchAutocompleteData(s);
        }
    }

    /**
     * called after text is changed
     */
    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Keeps a copy of the results, adds their count to the totals and, for a non-empty result,
     * sends the search tracking tags. It then updates the phone tab and page, or on tablets the
     * menu and, if products are selected, the right pane.
     */
    public void setSearchedProducts(ArrayList<Object> searchedProducts) {
        this.searchedProducts = new ArrayList<>(searchedProducts);

        if (searchedProducts != null) {
            totalSearchResult += searchedProducts.size();
            totalProduct = searchedProducts.size();
        }

        if (searchedProducts != null && !searchedProducts.isEmpty()){
            // datalyser SearchView Tag
            mTagManager.sendTagScreenSearchView(
                    "Search with results", TagScreen.get(TagScreen.Type.SEARCH, suggestionSelected.toLowerCase(Locale.getDefault())),
                    suggestionSelected.toLowerCase(Locale.getDefault()), Integer.toString(totalProduct), "recherche", "avec resultat",
                    null, getActivity());

            // datalyser Event Tag
            mTagManager.sendTagEventClick("recherche", "recherche avec resultat",
                    suggestionSelected.toLowerCase(Locale.getDefault()), Integer.toString(totalProduct));
        }


        if (pagerSlidingTabStrip != null) {
            String subTitle = String.format(getString(R.string.search_tab_subtitle), String.valueOf(this.searchedProducts.size()));
            pagerSlidingTabStrip.setTabSubtitle(PRODUCT_LIST_INDEX, subTitle);

            Fragment fragment = getChildFragmentManager()
                    .findFragmentByTag(makeFragmentName(R.id.search_container_vp, PRODUCT_LIST_INDEX));
            if (fragment instanceof ProductListContainerFragment) {
                ((ProductListContainerFragment) fragment).reloadProducts(this.searchedProducts, suggestionSelected);
            }
        } else {
            searchMenuTabletFragment.setSearchedProducts(this.searchedProducts);
            if (searchMenuTabletFragment.getSelectedData().first == SearchMenuTabletFragment.SearchMenuItemType.PRODUCTS) {
                ProductListContainerFragment rightFragment = (ProductListContainerFragment) getChildFragmentManager()
                        .findFragmentByTag(TABLET_RIGHT_CONTAINER_TAG);
                rightFragment.reloadProducts(this.searchedProducts, suggestionSelected);
                // On tablets with the products entry selected, the provenance for later cart
                // actions is set to this search term.
                provenanceManager.setProvenance(new ProvenanceManager.Provenance("SEARCH", suggestionSelected));
            }
        }
    }

    /**
     * Three fixed pages; getItem runs only when the pager needs a page that the child manager does
     * not already hold, so a page starts with the results current at that time and later gets
     * updates from the callbacks.
     */
    private class SearchPagerAdapter extends FragmentPagerAdapter {
        private static final int NB_PAGE = 3;

        private SearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case PRODUCT_LIST_INDEX:
                    CellConfig productListCellConfig = cellBuilder.provenance(
                            new ProvenanceManager.Provenance("SEARCH", suggestionSelected)).getCellConfig();
                    // Products are cached first, since the product list reads them by the shared
                    // key when it is created.
                    storeProductsToCache();
                    return ProductListContainerFragment.newInstance(new ProductListConfiguration.Builder()
                            .productCacheSharedKey(SearchContainerFragment.class.getSimpleName())
                            .cellConfig(productListCellConfig)
                            .emptyContext(EmptyContext.SEARCH)
                            .isASearchResultList(true)
                            .query(suggestionSelected)
                            .build(), mOnTouchListener);

                case CATEGORY_LIST_INDEX:
                    return SearchCategoryListFragment.newInstance(searchedCategories, suggestionSelected,
                            mOnTouchListener);

                case RECIPE_LIST_INDEX:
                    return SearchRecipesListFragment.newInstance(searchedRecipes, false, suggestionSelected,
                            mOnTouchListener);
            }
            return null;
        }

        @Override
        public int getCount() {
            return NB_PAGE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getResources().getStringArray(R.array.search_tab_title)[position];
        }
    }

    /**
     * Makes the tab strip visible and slides it back to its resting position, clearing any
     * listener that hide left on the animator.
     */
    public void show() {
        if (pagerSlidingTabStrip.getVisibility() != View.VISIBLE) {
            pagerSlidingTabStrip.setVisibility(View.VISIBLE);
            pagerSlidingTabStrip.animate().setDuration(250).translationY(0).setListener(null);
        }
    }

    /**
     * Slides the tab strip up by its own height; the strip is set to GONE as soon as the animation
     * starts.
     */
    public void hide() {
        if (pagerSlidingTabStrip.getVisibility() != View.GONE)
            pagerSlidingTabStrip.animate().setDuration(250).translationY(-pagerSlidingTabStrip.getHeight()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    pagerSlidingTabStrip.setVisibility(View.GONE);
                }
            });
    }

    /**
     * Swiping up on a page hides the tab strip and swiping down shows it again.
     */
    void initTouchListener(){
        mOnTouchListener = new OnSwipeTouchListener(getContext()) {
            public void onSwipeUp() {
                Log.e("Gesture", "up");
                hide();
            }
            public void onSwipeDown() {
                show();
                Log.e("Gesture", "Down");
            }
        };
    }
}
