/*
 * Runs the product filter bar. It derives category filters either from the cached product list or
 * from the subcategories of the current shelf category, and keeps them in filterArrayList behind
 * the favorite and DLC filters. User actions (selecting, resetting, a FilterEvent) toggle
 * activation flags and send a FilterBroadcast. onResume and restartLoader start a FilterAsyncTask,
 * which narrows and sorts a copy of the cached products using the filters active when it was
 * created. When loading finishes, the count label is updated, a tracking tag may be sent, and the
 * result is posted on the EventBus as OnListFiltered; other EventBus events keep the filter set
 * and the product cache in step.
 */
package com.lanlevio.chronodrive.main.product.filter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.loader.SimpleAsyncTaskLoader;
import com.lanlevio.chronodrive.main.favorites.favorite.FavoritesProductsFragment;
import com.lanlevio.chronodrive.main.product.ProductListFragment;
import com.lanlevio.chronodrive.main.product.filter.event.FilterEvent;
import com.lanlevio.chronodrive.main.product.filter.event.OpenListFilterEvent;
import com.lanlevio.chronodrive.main.product.filter.listener.FilterListener;
import com.lanlevio.chronodrive.main.product.filter.model.DlcFilter;
import com.lanlevio.chronodrive.main.product.filter.model.FavoriteFilter;
import com.lanlevio.chronodrive.main.product.filter.model.Filter;
import com.lanlevio.chronodrive.main.product.filter.model.PromoFilter;
import com.lanlevio.chronodrive.main.product.filter.model.Sorter;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Element;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.manager.zonereco.ZoneReco;
import com.lanlevio.edrive.utils.NullUtil;
import com.lanlevio.edrive.utils.ProductUtils;

import de.greenrobot.event.EventBus;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;
import fr.lanlevio.datamanager.manager.shelves.comparator.SortCategoriesByOrder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

@SuppressWarnings({"unused", "SameParameterValue"})
public class FilterFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<List<Object>>, FilterListener {

    private final static String PARAMETER_PARENT_BUS_ID = "PARAMETER_PARENT_BUS_ID";

    // Fixed id, so destroyLoader, initLoader and restartLoader all address the same loader.
    private static final int LOADER_ID = 7894515;

    private static final String PARAMETER_PRODUCT_CACHE_KEY = "PARAMETER_PRODUCT_CACHE_KEY";

    // Loader bundle keys carry the class simple name as a prefix; they are written in onResume and
    // restartLoader and read back in onCreateLoader.
    private static final String PARAMETER_LOADER_CACHE_KEY = FilterFragment.class.getSimpleName() + "PARAMETER_LOADER_CACHE_KEY";

    private static final String PARAMETER_LOADER_CATEGORY = FilterFragment.class.getSimpleName() + "PARAMETER_LOADER_CATEGORY";

    private static final String PARAMETER_PROVENANCE = FilterFragment.class.getSimpleName() + "PARAMETER_PROVENANCE";

    private static final String PARAMETER_PROMO = FilterFragment.class.getSimpleName() + "PARAMETER_PROMO";

    // Key into ProductCache for the list being filtered. When null, the view starts from an empty
    // list and restartLoader does nothing.
    private String productCacheKey;

    // Taken once in onCreate. When set, filters come from its subcategories unless the provenance
    // screen is PROMO or NEWS, and the loader looks products up in the catalogue rather than in
    // the cache.
    private Category category;

    // Filters the view shows and toggles: basic filters first, then category filters. initFilters
    // and FilterEvent replace it outright, while merge edits it in place so kept entries retain
    // their activation.
    private ArrayList<Filter> filterArrayList;

    // Snapshot taken in onCreateLoader and read in onLoadFinished, so the tag text and active
    // count describe the filters the last loader ran with.
    private List<Filter> activeFilters;

    // Category filters only, without the basic filters, as last computed by setUpFilters.
    private List<Filter> allFilters;

    private ProvenanceManager.Provenance provenance;

    @BindView(R.id.fragment_filter_filter_view)
    FiltersView filtersView;

    @Nullable
    @BindView(R.id.fragment_filter_nbr_products)
    TextView tvNbrProducts;

    @Inject
    ShelvesManager shelvesManager;

    @Inject
    SortCategoriesByOrder.Provider sortCategoriesByOrderProvider;

    @Inject
    ProductCache productCache;

    @Inject
    TagManager tagManager;

    @Inject
    TopCartManager topCartManager;

    @Inject
    UserManager userManager;

    // When true, the filter control is disabled after setup and the loader filters by product
    // category identifiers instead of catalogue lookups.
    private boolean fromPromo;

    public static final String TAG = FilterFragment.class.getSimpleName();

    private View view;

    public FilterFragment() {
        // Default constructor.
    }

    // Appends only entries that Filter.equals does not find, so existing instances and their
    // activation state survive.
    private void addNewFilters(List<Filter> newFilters) {
        for (Filter newFilter : newFilters) {
            if (!filterArrayList.contains(newFilter)) {
                filterArrayList.add(newFilter);
            }
        }
    }

    // One filter per subcategory of cat, named and identified like it, in the order the shelves
    // manager returns.
    private List<Filter> buildFilters(Category cat) {
        List<Filter> filterList = new LinkedList<>();
        ArrayList<Category> categories = new ArrayList<>(shelvesManager.getSubCategories(cat));

        for (Element category : categories) {
            final Filter filter = new Filter(category.getName(), category.getIdentifier());
            filterList.add(filter);
        }
        return filterList;
    }

    // Collects the distinct category identifiers of Product items in list order, then makes one
    // filter per identifier the shelves manager resolves. Non-product items and unresolved
    // identifiers add nothing. Example: products in categories A, B, A give filters A then B.
    private List<Filter> buildFilters(List<Object> productList) {
        // Récupère la liste des catégories présente
        List<Filter> filterList = new LinkedList<>();
        List<String> categoryIdList = new ArrayList<>();

        for (Object object : productList) {
            if (object instanceof Product) {
                Product product = (Product) object;
                if (!categoryIdList.contains(product.getCategoryIdentifier())) {
                    categoryIdList.add(product.getCategoryIdentifier());
                }
            }
        }


        for (String cid : categoryIdList) {
            Element category = shelvesManager.getCategory(cid);
            if (category != null) {
                Filter filter = new Filter(category.getName(), category.getIdentifier());
                filterList.add(filter);
            }
        }

        return filterList;
    }

    @NonNull
    private ArrayList<Filter> createBasicFilters(boolean hasAuthentication, boolean hasFavorites) {
        ArrayList<Filter> basicFiters = new ArrayList<>();
        if (hasAuthentication && hasFavorites) {
            basicFiters.add(new FavoriteFilter(getContext()));
        }
        if (provenance != null && "PROMO".equals(provenance.getScreenName())) {
            basicFiters.add(new DlcFilter(getContext()));
        }
        return basicFiters;
    }

    private List<Filter> getActiveFilters() {
        ArrayList<Filter> result = new ArrayList<>();
        for (Filter filter : filterArrayList) {
            if (filter.isActivated()) {
                result.add(filter);
            }
        }
        return result;
    }

    // Joins activeFilters names with a slash; for example, Milk and Cheese give "Milk/Cheese". It
    // returns an empty string when none are active, and onLoadFinished then sends no tag.
    private String getAllFilterAsText() {
        StringBuilder result = new StringBuilder();
        if (activeFilters != null && !activeFilters.isEmpty()) {
            for (Filter filter : activeFilters) {
                result.append(filter.getName());
                // Reference comparison with the last element, so no slash follows the final name.
                if (filter != activeFilters.get(activeFilters.size() - 1)) {
                    result.append("/");
                }
            }
        }
        return result.toString();
    }

    @Nullable
    private String getLabel(String screenName) {
        String label = null;
        switch (screenName) {
            case "ARBO":
                final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
                final String cat1Name = preferences.getString("SHELVES_PAGE1", null);
                final String cat2Name = preferences.getString("SHELVES_PAGE2", null);
                final String cat3Name = preferences.getString("SHELVES_PAGE3", null);
                // Only missing leading levels are dropped: with page 1 absent and page 2 set, the
                // label is "page2/page3".
                if (cat1Name != null) {
                    label = String.format("%s/%s/%s", cat1Name, cat2Name, cat3Name);
                } else {
                    if (cat2Name != null) {
                        label = String.format("%s/%s", cat2Name, cat3Name);
                    } else {
                        label = String.format("%s", cat3Name);
                    }
                }
                break;
            case "PROMO":
                label = "Promo";
                break;
            case "NEWS":
                label = "News";
                break;
            case "LIST":
                label = "mes listes";
                break;
        }
        return label;
    }

    // Afterwards filterArrayList holds exactly the members of newFilters. New ones are appended,
    // absent ones removed, and kept ones stay in place with their activation.
    private void merge(List<Filter> newFilters) {
        addNewFilters(newFilters);
        removeDeletedFilters(newFilters);
    }

    public static FilterFragment newInstance(String productCacheKey, @Nullable ProvenanceManager.Provenance provenance, boolean promos) {
        final FilterFragment fragment = new FilterFragment();
        final Bundle extras = new Bundle();
        extras.putString(PARAMETER_PRODUCT_CACHE_KEY, productCacheKey);
        extras.putParcelable(PARAMETER_PROVENANCE, provenance);
        extras.putBoolean(PARAMETER_PROMO, promos);
        fragment.setArguments(extras);
        return fragment;
    }

    private void removeDeletedFilters(List<Filter> newFilters) {
        // The iterator's remove lets the list shrink safely during the scan.
        Iterator<Filter> iterator = filterArrayList.iterator();
        while (iterator.hasNext()) {
            Filter oldFilter = iterator.next();
            if (!newFilters.contains(oldFilter)) {
                iterator.remove();
            }
        }
    }

    private void setFilterArrayList(ArrayList<Filter> filterArrayList) {
        this.filterArrayList = filterArrayList;
    }

    // Zero and one use the singular pattern, anything above one the plural. Nothing happens when
    // the layout has no count view.
    private void setProductCount(int count) {
        if (tvNbrProducts != null) {
            final String pattern;
            if (count > 1) {
                pattern = getString(R.string.subtitle_nbr_products_plural);
            } else {
                pattern = getString(R.string.subtitle_nbr_products_singular);
            }
            String text = String.format(pattern, count);
            tvNbrProducts.setText(text);
        }

    }

    // With no category, or on the PROMO or NEWS screen, filters reflect the categories present
    // among the products; otherwise they reflect the category's subcategories.
    private List<Filter> setUpFilters(List<Object> productList) {
        if (category == null || "PROMO".equals(provenance.getScreenName()) || "NEWS".equals(provenance.getScreenName())) {
            return buildFilters(productList);
        } else {
            return buildFilters(category);
        }
    }

    // Merges only when the member sets differ, so an unchanged set keeps its instances and their
    // activation.
    private void updateFilters(List<Filter> newFilters) {
        if (!filtersAreAlreadyAdded(newFilters)) {
            merge(newFilters);
        }
    }

    public void cancelView() {
        filtersView.cancelView();
        setIsOpen(false);
    }

    // Mutual containment: true when each list holds every member of the other, ignoring order and
    // duplicates. Example: [A, B] and [B, A, A] count as equal.
    public boolean filtersAreAlreadyAdded(List<Filter> filters) {
        final boolean oldFiltersInNewFilters = filters.containsAll(filterArrayList);
        final boolean newFiltersInOldFilters = filterArrayList.containsAll(filters);
        return oldFiltersInNewFilters && newFiltersInOldFilters;
    }

    public List<Filter> getAllFilters() {
        return allFilters;
    }

    // Replaces the whole list, so earlier activation state is lost. The control is disabled when
    // there is nothing to filter by.
    public void initFilters(List<Filter> productFilters, boolean hasAuthentication, boolean hasFavorites) {

        ArrayList<Filter> filterList = createBasicFilters(hasAuthentication, hasFavorites);

        filterList.addAll(productFilters);

        setFilterArrayList(filterList);
        filtersView.setFilterEnable(!filterList.isEmpty());
    }

    @Override
    public void onCreate(Bundle state) {
        // Injection must precede any use of shelvesManager below.
        super.onCreate(state);
        DIManagerChronoDrive.getComponent().inject(this);
        productCacheKey = getArguments().getString(PARAMETER_PRODUCT_CACHE_KEY);
        // The preferred shelf category is read and then cleared, so it applies to this fragment
        // only once.
        category = shelvesManager.getPrefRayonCategory();
        shelvesManager.clearPrefRayonCategory();
        provenance = getArguments().getParcelable(PARAMETER_PROVENANCE);
        fromPromo = getArguments().getBoolean(PARAMETER_PROMO);
        // Registration makes the onEvent methods receive posts until onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public Loader<List<Object>> onCreateLoader(int id, Bundle args) {
        activeFilters = getActiveFilters();
        return new FilterAsyncTask(
                getContext(),
                args.getString(PARAMETER_LOADER_CACHE_KEY),
                args.getParcelable(PARAMETER_LOADER_CATEGORY),
                activeFilters,
                filtersView.getCurrentSorter(),
                fromPromo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_filter, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // Keeps the cached list in step with a product added from favorites, and drops its top-cart
    // entry when isLvdAll reports it.
    public void onEvent(FavoritesProductsFragment.OnEffectiveAddProductEvent event) {
        productCache.getProductList(productCacheKey).add(event.getProduct());

        if (topCartManager.isLvdAll(event.getProduct().getIdentifier())) {
            topCartManager.removeLvd(event.getProduct().getIdentifier());
        }
    }

    // Removes from the cache every identifier that getLvdList links to the deleted product, then
    // its top-cart entry, then the product itself.
    public void onEvent(FavoritesProductsFragment.OnEffectiveDeletionProductEvent event) {
        final List<String> lvdIdentifiers = topCartManager.getLvdList(event.getProduct().getIdentifier());

        if (lvdIdentifiers != null) {
            for (String lvdId : lvdIdentifiers) {
                productCache.removeProduct(productCacheKey, lvdId);
            }
        }

        topCartManager.removeCug(event.getProduct().getIdentifier());

        productCache.getProductList(productCacheKey).remove(event.getProduct());
    }

    // Recomputes category filters from the new products and merges them behind the basic filters.
    // The count shown is the whole cached list size.
    public void onEvent(ProductListFragment.OnProductCategoriesChangedEvent event) {
        allFilters = setUpFilters(event.getProducts());
        updateFilters(new ArrayList<>(allFilters), userManager.isUserLoggedIn(), event.isThereFavourites());
        int count = productCache.getProductList(productCacheKey).size();
        setProductCount(count);
    }

    public void onEvent(ProductListFragment.OnProductCountObtained event) {
        setProductCount(event.getProductCount());
    }

    // Adopts the event's list as the current one, then broadcasts its activated members with the
    // current sorter.
    public void onEvent(FilterEvent event) {
        filterArrayList = event.getFilterList();
        getContext().sendBroadcast(FilterBroadcast.getFilterBroadcast(filterArrayList, filtersView.getCurrentSorter()));
        filtersView.sortOrFilterApplied();
    }

    @Override
    public void onLoadFinished(Loader<List<Object>> loader, List<Object> objects) {
        final String filterText = getAllFilterAsText();
        if (!filterText.isEmpty() && provenance != null && provenance.getScreenName() != null) {
            final String label = getLabel(provenance.getScreenName());
            if (label != null) {
                tagManager.sendTagEventClick("utilisation des gelules", filterText, label, null);
            }
        }
        setProductCount(objects.size());
        // activeFilters stays null until a loader has been created, so the count falls back to
        // zero.
        int size = activeFilters != null ? activeFilters.size() : 0;
        EventBus.getDefault().post(new OnListFiltered(objects, size, filtersView.getCurrentSorter()));
    }

    @Override
    public void onLoaderReset(Loader<List<Object>> loader) {

    }

    @Override
    public void onResume() {
        // Destroying before init forces a new FilterAsyncTask on every resume. It therefore reads
        // the current cache, filters and sorter instead of redelivering a retained result.
        super.onResume();
        Bundle bundle = new Bundle();
        bundle.putString(PARAMETER_LOADER_CACHE_KEY, productCacheKey);
        bundle.putParcelable(PARAMETER_LOADER_CATEGORY, category);
        getLoaderManager().destroyLoader(LOADER_ID);
        getLoaderManager().initLoader(LOADER_ID, bundle, this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // filtersView is bound in onCreateView, which runs before this.
        super.onViewCreated(view, savedInstanceState);
        List<Object> productList;

        if (productCacheKey != null) {
            productList = productCache.getProductList(productCacheKey);
        } else {
            productList = new ArrayList<>();
        }

        filtersView.setProvenance(provenance);
        filtersView.setFilterListener(this);
        // The view is reset before filters are built, and its listener is set first so it can call
        // back into this fragment.
        filtersView.reset();
        allFilters = setUpFilters(productList);
        initFilters(allFilters, userManager.isUserLoggedIn(), ProductUtils.isThereFavourites(productList));
        // Runs after initFilters, which would otherwise re-enable the control for a non-empty
        // list.
        if (fromPromo) {
            filtersView.setFilterEnable(false);
        }
    }

    @Override
    public void openFilter() {
        EventBus.getDefault().post(new OpenListFilterEvent(filterArrayList));
    }

    public void openView() {
        filtersView.openView();
        setIsOpen(true);
    }

    @Override
    public void resetFilter() {
        for (Filter filter : filterArrayList) {
            filter.setActivated(false);
        }
        getContext().sendBroadcast(FilterBroadcast.getFilterBroadcast(filterArrayList, filtersView.getCurrentSorter()));
    }

    // Does nothing when detached or without a cache key. Otherwise it discards any running load
    // and builds a new task from the current filters and sorter.
    public void restartLoader() {
        if (getActivity() == null) {
            return;
        }
        if (!NullUtil.isNullOrEmpty(productCacheKey)) {
            Bundle bundle = new Bundle();
            bundle.putString(PARAMETER_LOADER_CACHE_KEY, productCacheKey);
            bundle.putParcelable(PARAMETER_LOADER_CATEGORY, category);

            getLoaderManager().restartLoader(LOADER_ID, bundle, this);
        }
    }

    // Toggles only the first filter whose name matches, ignoring case. A null name toggles
    // nothing, yet the broadcast is still sent.
    public void selectFilter(Filter filter) {
        for (Filter f : filterArrayList) {
            if (filter.getName() != null && filter.getName().equalsIgnoreCase(f.getName())) {

                f.setActivated(!f.isActivated());
                break;
            }
        }
        getContext().sendBroadcast(FilterBroadcast.getFilterBroadcast(filterArrayList, filtersView.getCurrentSorter()));
        filtersView.sortOrFilterApplied();
    }

    public void setIsOpen(boolean isOpen) {
        filtersView.setIsOpen(isOpen);
    }

    // Puts the basic filters ahead of the given category filters, then merges only if the member
    // set changed.
    public void updateFilters(List<Filter> newFilters, boolean hasAuthentication, boolean hasFavorites) {
        final ArrayList<Filter> filters = createBasicFilters(hasAuthentication, hasFavorites);
        filters.addAll(newFilters);
        updateFilters(filters);
    }

    // Loader that narrows a copy of the cached products by the given filters and sorts the result,
    // keeping a ZoneReco item at the position it held.
    public static class FilterAsyncTask extends SimpleAsyncTaskLoader<List<Object>> {

        private Set<Object> products;

        private List<Filter> filters;

        private Category categoryParam;

        private Sorter sorter;

        private boolean fromPromo;

        @Inject
        ChronoShelvesManager shelvesManager;

        @Inject
        ProductCache productCache;

        @Inject
        SortCategoriesByOrder.Provider sortCategoriesByOrderProvider;

        @Inject
        TopCartManager topCartManager;

        FilterAsyncTask(
                Context c,
                String productCacheKey,
                Category categoryParam,
                List<Filter> filters,
                Sorter sorter,
                boolean fromPromo

        ) {
            super(c);
            DIManagerChronoDrive.getComponent().inject(this);
            // A LinkedHashSet keeps cache order, drops duplicates, and lets the filters remove
            // items without touching the cached list.
            if (productCacheKey != null) {
                List<Object> productList = productCache.getProductList(productCacheKey);
                this.products = new LinkedHashSet<>(productList);
            } else {
                this.products = new LinkedHashSet<>();
            }
            this.categoryParam = categoryParam;
            this.filters = filters;
            this.sorter = sorter;
            this.fromPromo = fromPromo;
        }

        /**
         * Removes products not in the top cart; non-product items stay. Mutates and returns the
         * same set.
         */
        private Set<Object> filterProductByFavorites(Set<Object> products) {
            Predicate<Object> objectPredicate = new Predicate<Object>() {


                @Override
                public boolean apply(@Nullable Object o) {
                    return o instanceof Product && !topCartManager.isInTopCart(((Product) o).getIdentifier());
                }
            };
            Iterables.removeIf(products, objectPredicate);
            return products;
        }

        /**
         * Keeps products that are promotional or have a jackpot, plus every non-product item.
         */
        private Set<Object> filterProductByPromos(Set<Object> products) {
            Iterables.removeIf(products, new Predicate<Object>() {
                @Override
                public boolean apply(Object input) {
                    return input instanceof Product && !((Product) input).isPromo() && !((Product) input).hasJackpot();
                }
            });
            return products;
        }

        /**
         * A lone favorite or promo filter narrows the given set. Otherwise the set is rebuilt from
         * the catalogue as the union of all products under each category filter, and any favorite
         * or promo filter then narrows that union.
         */
        private Set<Object> filterProductsWithCategories(Set<Object> products, List<Filter> filters) {
            FavoriteFilter favoriteFilter = null;
            PromoFilter promoFilter = null;
            if (filters.size() == 1 && filters.get(0) instanceof FavoriteFilter) {
                favoriteFilter = (FavoriteFilter) filters.get(0);
            } else if (filters.size() == 1 && filters.get(0) instanceof PromoFilter) {
                promoFilter = (PromoFilter) filters.get(0);
            } else {
                // Cleared before the loop so that only products of the selected categories remain;
                // items outside the catalogue, such as a ZoneReco, are dropped.
                products.clear();
                for (Filter filter : filters) {

                    if (filter instanceof FavoriteFilter) {
                        favoriteFilter = (FavoriteFilter) filter;
                    } else if (filter instanceof PromoFilter) {
                        promoFilter = (PromoFilter) filter;
                    } else {
                        final String catIdentifier = filter.getCatId();
                        if (catIdentifier != null) {
                            products.addAll(shelvesManager.getAllProductOfSubCategories(shelvesManager.getCategory(catIdentifier)));
                        }
                    }
                }
            }


            if (favoriteFilter != null) {
                products = filterProductByFavorites(products);
            }
            if (promoFilter != null) {
                products = filterProductByPromos(products);
            }
            return products;
        }

        /**
         * Matches each product's own category identifier against the filter's catId, without
         * catalogue lookups. A lone favorite or promo filter starts from the full set. Otherwise
         * the result starts empty and only category filters add to it, so non-product items are
         * left out.
         */
        private Set<Object> filterProductsWithoutCategories(Set<Object> products, List<Filter> filters) {
            FavoriteFilter favoriteFilter = null;
            PromoFilter promoFilter = null;
            Set<Object> productsFilterByCategories = new LinkedHashSet<>();

            if (filters.size() == 1 && filters.get(0) instanceof FavoriteFilter) {
                favoriteFilter = (FavoriteFilter) filters.get(0);
                productsFilterByCategories.addAll(products);
            } else if (filters.size() == 1 && filters.get(0) instanceof PromoFilter) {
                promoFilter = (PromoFilter) filters.get(0);
                productsFilterByCategories.addAll(products);
            } else {

                for (Filter filter : filters) {
                    if (filter instanceof FavoriteFilter) {
                        favoriteFilter = (FavoriteFilter) filter;
                    } else if (filter instanceof PromoFilter) {
                        promoFilter = (PromoFilter) filter;
                    } else {
                        for (Object object : products) {
                            if (object instanceof Product) {
                                if (filter.getCatId().equals(((Product) object).getCategoryIdentifier())) {
                                    productsFilterByCategories.add(object);
                                }
                            }
                        }
                    }

                }


            }

            if (favoriteFilter != null) {
                productsFilterByCategories = filterProductByFavorites(productsFilterByCategories);
            }
            if (promoFilter != null) {
                productsFilterByCategories = filterProductByPromos(productsFilterByCategories);
            }
            return productsFilterByCategories;
        }

        /**
         * An empty filter list leaves the products as loaded.
         */
        @Override
        public List<Object> loadInBackground() {
            // On check les filtres et on créée une nouveau liste de produit contenant uniquement ses produits.

            if (!filters.isEmpty()) {
                if (categoryParam != null && !fromPromo) {
                    products = filterProductsWithCategories(products, filters);
                } else {
                    products = filterProductsWithoutCategories(products, filters);
                }
            }
            List<Object> productList = new ArrayList<>(products);

            // On effectue le tri
            Object ztmReco = null;
            // Position of the first ZoneReco in the list; it is used only when one is found.
            int index = 0;
            for (Object object : productList) {
                if (object instanceof ZoneReco) {
                    ztmReco = object;
                    break;
                }
                index++;
            }

            // Example: [p1, Z, p2], where Z is a ZoneReco. Z is removed at position 1, [p1, p2] is
            // sorted, and Z is put back at position 1.
            if (ztmReco != null) {
                productList.remove(index);
            }

            // The sorter serves as the comparator, so everything except the ZoneReco is ordered by
            // it.
            Collections.sort(productList, sorter);

            if (ztmReco != null) {
                productList.add(index, ztmReco);
            }

            return productList;
        }
    }

    // Posted after each load with the filtered, sorted list. activeFilters is a count, not a list.
    public static class OnListFiltered {
        private List<Object> productList;
        private int activeFilters;
        private Sorter sorter;

        public OnListFiltered(List<Object> productList, int activeFilters, Sorter sorter) {
            this.productList = productList;
            this.activeFilters = activeFilters;
            this.sorter = sorter;
        }

        public int getActiveFilters() {
            return activeFilters;
        }

        public List<Object> getProductList() {
            return productList;
        }

        public Sorter getSorter() {
            return sorter;
        }
    }
}
