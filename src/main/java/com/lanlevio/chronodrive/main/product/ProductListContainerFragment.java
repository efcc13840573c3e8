/*
 * Shows one product list screen built from two child fragments: a filter bar and a
 * ProductListFragment, both fed from a list kept in the shared product cache under a key. onCreate
 * copies the parcelled configuration into fields and, when unavailable products are hidden, strips
 * them from the cached list. onViewCreated registers on the two buses, the default EventBus and
 * the filter broadcast, then sends tracking tags by provenance and adds the list fragment. It then
 * either reuses the cached list or starts a loader; both paths end in onLoadFinished, which
 * inserts banners, writes the list back to the cache and creates the FilterFragment. Filter
 * results return as OnListFiltered events and broadcasts, and every registration made in
 * onViewCreated is undone in onDestroyView.
 */
package com.lanlevio.chronodrive.main.product;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.lanlevio.bus.IkoBus;
import com.lanlevio.chronodrive.BaseActivity;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.OnBackListener;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.trackers.TagScreen;
import com.lanlevio.chronodrive.globals.utils.ScreenUtils;
import com.lanlevio.chronodrive.main.MainActivity;
import com.lanlevio.chronodrive.main.favorites.favorite.FavoritesProductsFragment;
import com.lanlevio.chronodrive.main.product.adapter.ProductAdapter;
import com.lanlevio.chronodrive.main.product.filter.FilterBroadcast;
import com.lanlevio.chronodrive.main.product.filter.FilterFragment;
import com.lanlevio.chronodrive.main.product.filter.FilterListFragment;
import com.lanlevio.chronodrive.main.product.filter.event.OpenListFilterEvent;
import com.lanlevio.chronodrive.main.product.filter.model.Filter;
import com.lanlevio.chronodrive.main.product.filter.model.Sorter;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellConfig;
import com.lanlevio.chronodrive.main.product.loader.ProductsOfCategoryLoader;
import com.lanlevio.chronodrive.main.search.SearchContainerFragment;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.lvd.LVDList;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.search.SearchManager;
import com.lanlevio.edrive.manager.search.SearchMonetization;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.manager.zonereco.ZoneReco;
import com.lanlevio.edrive.manager.zonereco.ZoneRecoManager;
import com.lanlevio.edrive.utils.NullUtil;

import de.greenrobot.event.EventBus;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.monetisation.MonetisationManager;
import fr.lanlevio.datamanager.manager.monetisation.model.Monetisation;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;
import fr.lanlevio.datamanager.manager.shelves.model.ChronoCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * As an OnBackListener, onBackPressed returns true when the press was consumed here, and false to
 * let the caller handle it.
 */
public class ProductListContainerFragment extends BaseFragment implements OnBackListener {

    /**
     * Preference keys under which sendTag stores the "identifier-name" strings of the shelf three
     * levels up, the parent shelf and the queried category itself.
     */
    public static final String SHELVES_PAGE1 = "SHELVES_PAGE1";
    public static final String SHELVES_PAGE2 = "SHELVES_PAGE2";
    public static final String SHELVES_PAGE3 = "SHELVES_PAGE3";
    /**
     * Optional argument holding a category id; when present, every OnListFiltered event selects
     * the first filter whose category id matches it, ignoring case.
     */
    private static final String CAT_FROM_SHELVE = "CAT_FROM_SHELVE";
    /**
     * Loader id, used only when no product cache key is configured.
     */
    private static final int LOADER_ID = 42;
    public static final String TAG = ProductListContainerFragment.class.getSimpleName();
    /**
     * Lets a recreated fragment find its existing list child again instead of creating a second
     * one.
     */
    private static final String FRAGMENT_TAG_PRODUCT_LIST = TAG + "FRAGMENT_TAG_PRODUCT_LIST";

    /**
     * Argument key of the ProductListConfiguration; onCreate throws if either the arguments or
     * this entry is missing.
     */
    private static final String PARAMETER_CONFIG = TAG + "_CONFIG";

    @Inject
    CartManager cartManager;
    @Inject
    DeepLinkingManager deepLinkingManager;
    @Inject
    MonetisationManager monetisationManager;
    @Inject
    ShelvesManager shelvesManager;

    /**
     * Registered with FilterBroadcast.getFilters() in onViewCreated and unregistered in
     * onDestroyView, so it only receives broadcasts while the view exists.
     */
    private FilterInProductListReceiver filterInProductListReceiver = new FilterInProductListReceiver();
    /**
     * Buses looked up by ids built from TAG; this fragment registers on both, and the id of
     * busForListFragment is handed to the list child so it can post back here.
     */
    private IkoBus busForFilter = IkoBus.getById(TAG + "BusForFilter");
    private IkoBus busForListFragment = IkoBus.getById(TAG + "BusForListFragment");
    /**
     * Key of the product list in mProductCache; null selects the loader path, and onLoadFinished
     * then defaults it to this class's simple name so the filter fragment can be given a key.
     */
    private String productCacheKey;
    private CellConfig cellConfig;
    private EmptyContext emptyContext;
    /**
     * Stays null until unboxConfiguration runs; onCreate unboxes it, so it must be set by then.
     */
    private Boolean showUnavailableProducts = null;
    private boolean mustShowFavouriteButton = false;
    private boolean fromSearch;
    /**
     * Set in onViewCreated from the provenance and passed to ProductListFragment.newInstance;
     * values not matched by the switch leave both false.
     */
    private boolean from_ban = false;
    private boolean isFromFav = false;
    private boolean isFromNew = false;
    private boolean isFromPersonalList = false;
    /**
     * Makes sendTag send its shelf view tag at most once per fragment instance.
     */
    private boolean isTagSent = false;
    private boolean with_lateral_menu;
    /**
     * Nullable binding, so the code checks for null before showing the banner.
     */
    @BindView(R.id.product_list_lvd_banner)
    @Nullable
    TextView mLvdTxtv;


    @BindView(R.id.fl_product_list_fragment_container)
    @Nullable
    FrameLayout productListFragmentContainer;
    /**
     * Category whose products are listed; it may be null, as in a search, and getDominance casts
     * it to ChronoCategory.
     */
    @Nullable
    private Category parentCategory;
    /**
     * Outer listener supplied through setProductListListener; productListListener forwards to it
     * only when it is set.
     */
    private ProductListListener parentListListener;
    @Inject
    TagManager mTagManager;
    @Inject
    ProductCache mProductCache;
    @Inject
    SearchManager searchManager;
    @Inject
    UserManager userManager;
    @Inject
    ZoneRecoManager zoneRecoManager;

    @Inject
    ProvenanceManager provenanceManager;
    @Inject
    CellBuilder.Provider cellBuilderProvider;
    @Inject
    LvdManager mLvdManager;



    /**
     * Shelf id resolved by LvdManager for the category; when non-null the banner is shown and the
     * list child is told to show the favourite button.
     */
    private Integer mCatIdLvd;
    private ChronoShelvesManager.DlcProductsPosition dlcPosition;
    private ProductListFragment productListFragment;
    /**
     * Created anew by each onLoadFinished; after recreation onResume looks it up again in the
     * child manager.
     */
    private FilterFragment filterFragment;
    /**
     * Non-null only while the open filter panel is on the child back stack; OpenListFilterEvent
     * and onBackPressed use it to tell whether the panel is open.
     */
    private FilterListFragment filterListFragment;
    private CellBuilder cellBuilder;
    private boolean hasSubcategoryHeaders;
    private boolean fromBanner;
    private String searchQuery;
    private SearchMonetization fromSearchMonetizationBanner;
    private String masterCatFav;
    private boolean fromPromo;
    private SearchMonetization searchMonetization;
    /**
     * Passed to the list child when it is created; it is kept only in this field, not in the
     * arguments.
     */
    private View.OnTouchListener onTouchListener;

    /**
     * The configuration is stored as a parcelable argument so it is restored with the fragment.
     */
    public static ProductListContainerFragment newInstance(ProductListConfiguration configuration) {

        ProductListContainerFragment productListContainerFragment = new ProductListContainerFragment();

        Bundle args = new Bundle();
        args.putParcelable(PARAMETER_CONFIG, configuration);
        productListContainerFragment.setArguments(args);

        return productListContainerFragment;
    }

    /**
     * The touch listener lives only in a field, so a fragment recreated by the system starts with
     * none.
     */
    public static ProductListContainerFragment newInstance(ProductListConfiguration configuration, View.OnTouchListener onTouchListener) {

        ProductListContainerFragment productListContainerFragment = new ProductListContainerFragment();

        Bundle args = new Bundle();
        args.putParcelable(PARAMETER_CONFIG, configuration);
        productListContainerFragment.setArguments(args);
        productListContainerFragment.setOnTouchListener(onTouchListener);

        return productListContainerFragment;
    }

    /**
     * catId is added only when non-null, so a later containsKey(CAT_FROM_SHELVE) means a category
     * id was actually given.
     */
    public static ProductListContainerFragment newInstance(ProductListConfiguration configuration, String catId) {

        ProductListContainerFragment productListContainerFragment = new ProductListContainerFragment();

        Bundle args = new Bundle();
        args.putParcelable(PARAMETER_CONFIG, configuration);
        if (catId != null) {
            args.putString(CAT_FROM_SHELVE, catId);
        }
        productListContainerFragment.setArguments(args);

        return productListContainerFragment;
    }

    /**
     * Callbacks for the product loader; onLoadFinished is also called directly, with a null
     * loader, from onViewCreated and reloadProducts, so it never reads its loader argument.
     */
    private LoaderManager.LoaderCallbacks<ArrayList<Object>> categoryToProductLoader = new LoaderManager.LoaderCallbacks<ArrayList<Object>>() {
        @NonNull
        @Override
        public Loader<ArrayList<Object>> onCreateLoader(int id, @Nullable Bundle args) {
            // The loader queries by the category and the visibility flag as they stand when the
            // loader is created.
            return new ProductsOfCategoryLoader(getActivity(), parentCategory, showUnavailableProducts);
        }

        @Override
        public void onLoadFinished(@NonNull Loader<ArrayList<Object>> loader, ArrayList<Object> data) {
            // Gives the list a cache key even on the loader path, since the filter fragment
            // receives only a key.
            if (productCacheKey == null)
                productCacheKey = ProductListContainerFragment.class.getSimpleName();
            List<ZoneReco> zoneRecos = null;
            // With a non-empty search query, zone recos come from the category shelf if there is
            // one, else from the search, and a search monetisation banner is considered.
            if (searchQuery != null && !searchQuery.isEmpty()) {
                if (parentCategory != null) {
                    zoneRecos = zoneRecoManager.getFromShelfN3(parentCategory.getIdentifier());
                } else {
                    zoneRecos = zoneRecoManager.getFromSearch();
                }
                SearchMonetization searchMonetization = searchManager.getMonetizationSearch(searchQuery.toLowerCase());
                if (searchMonetization != null) {
                    if (searchMonetization.getImages() != null && !searchMonetization.getImages().isEmpty()) {
                        // The banner passes only with non-empty images, a shop list that is empty
                        // or contains the user's shop, and a segment list that is empty or matches
                        // the user's segments; a null shop or segment list excludes it.
                        if (searchMonetization.getIdMagasin() != null && (searchMonetization.getIdMagasin().isEmpty() || searchMonetization.userMagInMonetization(userManager.getUserSession().getShopID()))) {
                            if (searchMonetization.getIdSegment() != null && (searchMonetization.getIdSegment().isEmpty() || searchMonetization.userSegmentsInMonetization(userManager.getUserSession().getUserSegments()))) {
                                searchMonetization.setSearchKey(searchQuery.toLowerCase());
                                // Checking index 0 keeps a list that is processed again from
                                // getting a second banner.
                                if (data.size() == 0 || !(data.get(0) instanceof SearchMonetization))
                                    data.add(0, searchMonetization);
                            }
                        }
                    }
                }
            } else if (parentCategory != null && parentCategory.getIdentifier() != null) {
                zoneRecos = zoneRecoManager.getFromShelfN3(parentCategory.getIdentifier());

                if (!ScreenUtils.isTablet(getContext())) {
                    Monetisation monetisation = monetisationManager.hasMonetisation(parentCategory.getIdentifier());
                    if (monetisation != null) {

                        monetisation.setCategorieName(parentCategory.getName());
                        monetisation.setCategorieIdentifier(parentCategory.getIdentifier());
                        if (data.size() == 0 || !(data.get(0) instanceof Monetisation))
                            data.add(0, monetisation);

                    }
                }
            }
            // A zone reco is inserted only when exactly one is returned and the manager allows it;
            // with 35 items it goes in at index 20, making it the 21st of 36, with 5 items it is
            // appended as the 6th, and an empty list gets none.
            if (zoneRecos != null && zoneRecos.size() == 1) {
                ZoneReco r = zoneRecos.get(0);
                if (zoneRecoManager.shouldShowZoneReco(r)) {
                    if (data.size() > 20) {
                        if (!(data.get(20) instanceof ZoneReco))
                            data.add(20, r);
                    } else if (!data.isEmpty() && !(data.get(data.size() - 1) instanceof ZoneReco))
                        data.add(r);
                }
            }

            // The filter fragment is handed only the cache key, so the finished list, banners
            // included, is stored under that key before it is created.
            mProductCache.putProductList(productCacheKey, data);
            shelvesManager.putPrefRayonCategory(parentCategory);

            // cellBuilder is assigned in onViewCreated before that method reaches this callback.
            filterFragment = FilterFragment.newInstance(productCacheKey, cellBuilder.getProvenance(), fromPromo);

            // State loss is allowed because this may run from a loader callback after state is
            // saved; replace swaps any previous filter fragment for the new one.
            getChildFragmentManager().beginTransaction().replace(R.id.fl_filter_fragment_container, filterFragment).commitAllowingStateLoss();
        }

        @Override
        public void onLoaderReset(@NonNull Loader<ArrayList<Object>> loader) {

        }
    };
    /**
     * Given to the list child, it forwards onShowCategory to the outer listener when there is one.
     */
    private ProductListListener productListListener = new ProductListListener() {
        @Override
        public void onShowCategory(Category category, List<Object> products) {
            if (parentListListener != null) {
                parentListListener.onShowCategory(category, products);
            }
        }
    };

    /**
     * A non-null, non-zero product-on-command count selects the first label; any other value, or
     * no category, selects the second.
     */
    private String getDominance() {
        if (parentCategory != null && ((ChronoCategory) parentCategory).getProductOnCommand() != null && ((ChronoCategory) parentCategory).getProductOnCommand() != 0)
            return "dominante produits sur commande";
        else
            return "dominante produits en stock";
    }

    /**
     * Selects only the first filter whose category id matches catId ignoring case; with no match
     * nothing is selected.
     */
    private void filterFromShelve(String catId) {
        List<Filter> filters = filterFragment.getAllFilters();
        for (Filter f : filters) {
            if (catId.equalsIgnoreCase(f.getCatId())) {
                filterFragment.selectFilter(f);
                break;
            }
        }

    }

    /**
     * fromValue containing "/" marks it with "y"; with exactly two parts, as in "a/b", prod
     * becomes "b", while "a/b/c" keeps prod empty but still marks "y"; without a slash, or when
     * null, it is "n".
     */
    private void sendTag(String fromValue) {
        if (!isTagSent) {
            isTagSent = true;
            String dm = "y";
            String prod = "", ov = "";
            if (null != fromValue && fromValue.contains("/")) {
                String[] fromValueTab = fromValue.split("/");
                if (fromValueTab.length == 2)
                    prod = fromValueTab[1];
                // The category identifier is assumed non-null here; ov stays empty unless it
                // starts with that prefix.
                if (parentCategory != null && parentCategory.getIdentifier().startsWith("0F_"))
                    ov = parentCategory.getIdentifier();
            } else {
                dm = "n";
            }
            String rayon1 = null;
            String rayon2 = null;
            String rayon3 = null;
            Category rayon2Obj = null;
            Category rayon1Obj = null;
            // The category itself is level three; its parent and grandparent, found through
            // shelvesManager, give levels two and one, and any missing level stays null.
            if (parentCategory != null) {
                rayon3 = String.format("%s-%s", parentCategory.getIdentifier(), parentCategory.getName());
                rayon2Obj = shelvesManager.getParent(parentCategory);
                if (rayon2Obj != null)
                    rayon1Obj = shelvesManager.getParent(rayon2Obj);
            }
            if (rayon2Obj != null) {
                rayon2 = String.format("%s-%s", rayon2Obj.getIdentifier(), rayon2Obj.getName());
            }
            if (rayon1Obj != null) {
                rayon1 = String.format("%s-%s", rayon1Obj.getIdentifier(), rayon1Obj.getName());
            }

            // A null value passed to putString removes that key, so missing levels clear the
            // stored entries of an earlier shelf.
            Context context = getContext();
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(SHELVES_PAGE1, rayon1).apply();
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(SHELVES_PAGE2, rayon2).apply();
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(SHELVES_PAGE3, rayon3).apply();
            mTagManager.sendTagShelvesView("rayons", TagScreen.get(TagScreen.Type.SHELVES, rayon1, rayon2, rayon3),  rayon1, rayon2, rayon3, getDominance(), dm, prod, ov, getActivity());

        }
    }

    /**
     * Sends a "rayons" screen view whose screen name is built from the type and params.
     */
    private void sendTagScreenView(String product_list, String xtProd, String xtOv, TagScreen.Type screenType, String... params) {

        mTagManager.sendTagScreenView("rayons", TagScreen.get(screenType, params), product_list, xtProd, xtOv, getActivity());
    }

    /**
     * Copies every configuration value into fields; onCreate calls it before anything reads them.
     */
    private void unboxConfiguration(ProductListConfiguration configuration) {
        parentCategory = configuration.getQueriedCategory();
        productCacheKey = configuration.getProductCacheSharedKey();
        cellConfig = configuration.getCellConfig();
        emptyContext = configuration.getEmptyContext();
        fromSearch = configuration.isASearchResultList();
        showUnavailableProducts = configuration.mustShowUnavailableProducts();
        mustShowFavouriteButton = configuration.mustShowFavouriteButton();
        dlcPosition = configuration.getDlcPosition();
        hasSubcategoryHeaders = configuration.hasCategoryHeaders();
        fromBanner = configuration.isFromBanner();
        searchQuery = configuration.getQuery();
        fromSearchMonetizationBanner = configuration.getSearchMonetizationBanner();
        fromPromo = configuration.isFromPromo();
    }


    /**
     * The list child may consume the press first, then an open filter panel is closed and the
     * child back stack popped, and finally the whole parent back stack is popped.
     */
    @Override
    public boolean onBackPressed() {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fl_product_list_fragment_container);
        if (fragment instanceof OnBackListener) {
            if (((OnBackListener) fragment).onBackPressed())
                return true;
        }
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            if (filterListFragment != null) {
                filterListFragment.closeFilters();
                // filterFragment is expected to exist while the panel is open, because the panel
                // is opened through it.
                filterFragment.cancelView();
                filterListFragment = null;
            }
            getChildFragmentManager().popBackStack();
            return true;
        } else if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Managers are injected before the lines below use mLvdManager, mProductCache and
        // shelvesManager.
        DIManagerChronoDrive.getComponent().inject(this);

        // Both requireNonNull calls make a missing argument bundle or configuration fail at once
        // with a NullPointerException.
        unboxConfiguration(Objects.requireNonNull((ProductListConfiguration) Objects.requireNonNull(this.getArguments()).getParcelable(PARAMETER_CONFIG)));
        if (parentCategory != null)
            mCatIdLvd = mLvdManager.getShelveIdLvd(parentCategory.getIdentifier());
        if (emptyContext != null) {
            Log.d(TAG, emptyContext.name());
        }
        // When unavailable products are hidden and a cache key is set, the cached list is filtered
        // in place, removing each Product not available in store or out of stock; other items such
        // as banners are kept.
        if (!showUnavailableProducts && !NullUtil.isNullOrEmpty(productCacheKey)) {
            List<Object> objs = mProductCache.getProductList(productCacheKey);
            Iterables.removeIf(objs, new Predicate<Object>() {
                @Override
                public boolean apply(@Nullable Object input) {

                    if (input instanceof Product) {
                        Product product = (Product) input;
                        if (!product.isAvailableInStore() || shelvesManager.isStockOut(product)) {
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound here, and nullable bindings stay null when the layout lacks them.
        View view = inflater.inflate(R.layout.fragment_product_list_container, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Mirrors the registrations in onViewCreated; unregisterReceiver throws if the receiver was
     * not registered, so it relies on onViewCreated having run.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        busForFilter.unregister(this);
        busForListFragment.unregister(this);
        EventBus.getDefault().unregister(this);
        getActivity().unregisterReceiver(filterInProductListReceiver);
    }

    /**
     * Receives the filtered list from the filter fragment and shows it in the list child.
     */
    public void onEvent(FilterFragment.OnListFiltered event) {

        List<Object> filteredProducts = event.getProductList();

        //on a besoin d'une nouvelle liste car la première liste sert pour tous les filtres susceptibles d'être appliqués à celle-ci.
        productListFragment.setProducts(new ArrayList<>(filteredProducts), cellConfig);

        // A favourites parent is told about the same filtered list.
        if (getParentFragment() instanceof FavoritesProductsFragment) {

            ((FavoritesProductsFragment) getParentFragment()).setTheMainList(event.getProductList());
        }
        // The shelf category filter is selected again on each filtered result.
        if (getArguments() != null && getArguments().containsKey(CAT_FROM_SHELVE))
            filterFromShelve(getArguments().getString(CAT_FROM_SHELVE));
    }

    /**
     * Toggles the open filter panel: when it is open, it pops the panel and either cancels the
     * filters, for an invalid event, or just marks the view closed; when it is closed, it adds a
     * new panel on the child back stack.
     */
    public void onEvent(OpenListFilterEvent event) {
        if (filterListFragment != null) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).showOpenBar();
            }
            getChildFragmentManager().popBackStack();
            if (!event.isValid()) {
                filterListFragment.closeFilters();
                filterFragment.cancelView();
            } else
                filterFragment.setIsOpen(false);
            filterListFragment = null;
        } else {
            if (getActivity() instanceof MainActivity)
                ((MainActivity) getActivity()).hideOpenBar();
            filterListFragment = FilterListFragment.newInstance(event.getFilterList());
            FragmentTransaction frgTrans = getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_filter_fragment_container_open, filterListFragment);
            // The back stack entry is what onBackPressed later pops to close the panel.
            frgTrans.addToBackStack(null).commit();
            filterFragment.openView();
        }
    }


    /**
     * A recreated fragment loses its filterFragment field, so it is recovered from the child
     * manager.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (filterFragment == null)
            filterFragment = (FilterFragment) getChildFragmentManager().findFragmentById(R.id.fl_filter_fragment_container);
    }


    /**
     * Registers for events and broadcasts, shows the banner, sends tracking tags and, on first
     * creation only, builds the list child and fills it.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        EventBus.getDefault().register(this);
        busForFilter.register(this);
        busForListFragment.register(this);

        getActivity().registerReceiver(filterInProductListReceiver, FilterBroadcast.getFilters());

        if (mCatIdLvd != null && mLvdTxtv != null) {
            LVDList lvd = mLvdManager.getLVDList(mCatIdLvd);
            if (lvd != null) {
                mLvdTxtv.setVisibility(View.VISIBLE);
                mLvdTxtv.setText(lvd.getMessage());
                // Promo type 2 only changes the banner background colour.
                if (lvd.getTypePromo() == 2) {
                    mLvdTxtv.setBackgroundResource(R.color.orange);
                }
            }
        }

        // The cell builder is bound to the child fragment manager and the current cell config.
        cellBuilder = cellBuilderProvider.get(getChildFragmentManager(), this, cellConfig);

        // Provenance is read only when both cellBuilder and cellConfig are non-null; otherwise the
        // screen name stays null and no tag is sent.
        ProvenanceManager.Provenance provenance = cellBuilder != null && cellConfig != null ? cellBuilder.getProvenance() : null;
        String fromValue = provenance != null ? cellBuilder.getProvenance().getScreenName() : null;

        // These checks ignore case, but the switch below matches exact case only.
        if (fromValue != null) {
            isFromFav = "FAVORITES".equalsIgnoreCase(fromValue);
            isFromPersonalList = "LIST".equalsIgnoreCase(fromValue);
            isFromNew = "NEWS".equalsIgnoreCase(fromValue);
        }
        // Tags are sent only when category, provenance and screen name are all non-null.
        if (!NullUtil.isAnyNull(parentCategory, provenance, fromValue)) {

            String value = provenance.getValue();
            String categoryId = parentCategory.getIdentifier();
            switch (fromValue) {

                // PROMO falls through into the NEWS block, which chooses its tag by testing
                // fromValue again.
                case "PROMO":

                case "NEWS": {
                    if ("NEWS".equals(fromValue)) {
                        sendTagScreenView(String.format("%s-nouveautés", categoryId), null, null, TagScreen.Type.SHELF_NEW_ITEMS, categoryId);
                    } else {
                        sendTagScreenView(String.format("%s-promotions", categoryId), null, null, TagScreen.Type.SHELF_PROMO, categoryId);
                    }
                    from_ban = true;
                    with_lateral_menu = false;
                    break;
                }
                // PUSH_HOME is tagged as a boutique; APPLINK_HOME is tagged as a search banner,
                // category banner or direct link, checked in that order.
                case "PUSH_HOME":
                case "APPLINK_HOME": {
                    boolean isBoutique = "PUSH_HOME".equals(fromValue);
                    from_ban = true;
                    with_lateral_menu = false;
                    String shelf = String.format("%s-%s", categoryId, parentCategory.getName());
                    if (isBoutique) {
                        sendTagScreenView(shelf, null, null, TagScreen.Type.BOUTIQUE, shelf);
                    } else if (fromSearchMonetizationBanner != null) {
                        sendTagScreenView("search-banner", "search-banner", shelf, TagScreen.Type.SEARCH_BANNER, shelf);
                    } else if (fromBanner) {
                        sendTagScreenView("category-banner", "category-banner", shelf, TagScreen.Type.SHELVES_BANNER, shelf);
                    } else {
                        sendTagScreenView("lien-direct", "lien-direct", shelf, TagScreen.Type.BOUTIQUE_LIEN_DIRECT, shelf);
                    }
                    break;
                }
                // Tree navigation keeps the lateral menu and sends the shelf view tag built from
                // the provenance value.
                case "ARBO": {
                    from_ban = false;
                    with_lateral_menu = true;
                    sendTag(value);
                    break;
                }
            }
            // A provenance value of "shelves", in any case, turns the lateral menu on whatever the
            // screen name.
            if (value != null && value.equalsIgnoreCase("shelves")) {
                with_lateral_menu = true;

            }

        }
        if (EmptyContext.SEARCH == emptyContext) {
            with_lateral_menu = true;
        }
        // The title is set through a cast to BaseActivity, so the host activity must be one.
        if (this.parentCategory != null) {
            ((BaseActivity) getActivity()).getSupportActionBar().setTitle(parentCategory.getName());
            // The click tag uses the part before the first "/", so "3/x" yields "home|ban3"; a
            // value with no slash is used whole.
            if ("PUSH_HOME".equals(fromValue)) {
                String prov = cellBuilder.getProvenance().getValue();
                String[] value = prov.split("/");

                mTagManager.sendTagEventClick("opeco", String.format("home|ban%s", value[0]), parentCategory.getName(), null);
            }
        }

        // Only first creation builds the list child; after recreation the child manager has
        // already restored it.
        if (savedInstanceState == null) {
            String identifier = null;
            if(null != parentCategory) {
                identifier = parentCategory.getIdentifier();
            }
            final String cacheKey;
            // A cache key equal to the search container's simple name is withheld from the list
            // child, but this fragment still uses it for the cache.
            if (SearchContainerFragment.class.getSimpleName().equals(productCacheKey)) {
                cacheKey = null;
            } else
                cacheKey = productCacheKey;

            // The favourite button flag is true when there is a shelf id from LvdManager or the
            // configuration asks for it.
            productListFragment = ProductListFragment.newInstance(cacheKey, busForListFragment.getId(), cellConfig, emptyContext, from_ban, with_lateral_menu, isFromFav,
                    mCatIdLvd != null || mustShowFavouriteButton, isFromPersonalList, "0P".equals(identifier), false, fromSearch, hasSubcategoryHeaders,
                    dlcPosition, onTouchListener, fromSearchMonetizationBanner, fromPromo, isFromNew, (searchMonetization != null), getArguments() != null && getArguments().containsKey(CAT_FROM_SHELVE), identifier, false);
            productListFragment.setProductListListener(productListListener);

            // The list child is added only when the layout has its container.
            if (productListFragmentContainer != null) {
                getChildFragmentManager().beginTransaction().replace(R.id.fl_product_list_fragment_container, productListFragment, FRAGMENT_TAG_PRODUCT_LIST).commit();
            }

            if (productCacheKey != null) {
                // The cached list is copied before processing, so the banner insertions reach the
                // cache only when onLoadFinished stores the copy.
                categoryToProductLoader.onLoadFinished(null, new ArrayList<>(mProductCache.getProductList(productCacheKey)));

            } else {
                getLoaderManager().initLoader(LOADER_ID, null, categoryToProductLoader);
            }
        } else {
            // The listener is not saved with the fragment, so it is attached again to the restored
            // list child.
            productListFragment = (ProductListFragment) getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG_PRODUCT_LIST);
            productListFragment.setProductListListener(productListListener);
        }
    }

    /**
     * Processes a new list for a new query; the cast requires an ArrayList, which onLoadFinished
     * changes in place and stores in the cache.
     */
    public void reloadProducts(List<Object> products, String searchQuery) {
        // The query is set first so onLoadFinished takes the search branch for it.
        this.searchQuery = searchQuery;
        categoryToProductLoader.onLoadFinished(null, (ArrayList<Object>) products);
    }

    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }

    /**
     * Fragment-side filtering or sorting used when the list has subcategory headers; the intent
     * must carry extras.
     */
    private void filterListWithHeaders(Intent intent) {
        Bundle args = Objects.requireNonNull(intent.getExtras());

        // The filter action gets the full filter list added to its extras before filtering; any
        // other action is treated as a sort.
        if (intent.getAction().equals("FilterBroadcast.ACTION_FILTERS")) {
            args.putParcelableArrayList("ALL_FILTERS", new ArrayList<>(filterFragment.getAllFilters()));

            productListFragment.filterProductsByCategories(args);
        } else {
            productListFragment.sortProducts(args);

        }
    }


    public void setProductListListener(ProductListListener productListListener) {
        this.parentListListener = productListListener;
    }

    /**
     * Lets an outer owner learn when the list child opens a category.
     */
    public interface ProductListListener {
        void onShowCategory(Category category, List<Object> products);
    }

    /**
     * The new config is kept, so later filter events show their lists with it.
     */
    public void setProducts(List<Object> products, CellConfig config) {
        this.cellConfig = config;
        productListFragment.setProducts(products, cellConfig);
        productListFragment.notifyChanges2Adapter(products);
    }

    /**
     * Handles filter and sort broadcasts in one of two ways, by whether the list has subcategory
     * headers and an adapter.
     */
    private class FilterInProductListReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (hasSubcategoryHeaders && productListFragment != null && productListFragment.adapter != null) {
                filterListWithHeaders(intent);
            } else {
                if (filterFragment != null) {
                    boolean filterByPosition = false;
                    Sorter sorter = intent.getParcelableExtra("FilterBroadcast.ARG_SORTER");
                    // Any sorter other than the default "Trier" is treated as positional, and then
                    // the cache is left as it is.
                    if (sorter != null && !"Trier".equals(sorter.getName())) {
                        filterByPosition = true;
                    }
                    // Otherwise, outside search, the cache entry is replaced with every product
                    // the adapter holds before the filter loader restarts on it.
                    if (!filterByPosition && productListFragment.adapter != null && !"SearchContainerFragment".equalsIgnoreCase(productCacheKey)) {
                        mProductCache.removeList(productCacheKey);
                        mProductCache.putProductList(productCacheKey, ((ProductAdapter) productListFragment.adapter).getAllProducts());
                    }
                    filterFragment.restartLoader();
                }
            }
        }

    }
}
