/*
 * Shows a product list in a RecyclerView, fed either by a list handed to setProducts or
 * notifyChanges2Adapter, or, for product-origin lists, by the list held in the product cache. Each
 * list is post-processed to drop unavailable products, stored in the cache under its key, and then
 * either shown as a flat grid or, when subcategory headers are enabled, split into sections by the
 * shelves manager and shown with sticky headers. All configuration comes from the arguments Bundle
 * built by newInstance and read in onCreate, so injection and unboxBundle must run before any data
 * arrives. Filtering and sorting run through a Loader that reads the headered adapter's maps off
 * the main thread and writes the result back into it. The first visible position is saved to
 * SharedPreferences and restored after data is set, and EventBus carries the product count,
 * category changes and scroll-save requests.
 */
package com.lanlevio.chronodrive.main.product;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.codewaves.stickyheadergrid.StickyHeaderGridLayoutManager;
import com.lanlevio.bus.IkoBus;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.utils.ScreenUtils;
import com.lanlevio.loader.SimpleAsyncTaskLoader;
import com.lanlevio.chronodrive.main.MainActivity;
import com.lanlevio.chronodrive.main.favorites.shoppingList.EmptyShoppingListFragment;
import com.lanlevio.chronodrive.main.product.adapter.OnProductClickedListener;
import com.lanlevio.chronodrive.main.product.adapter.ProductAdapter;
import com.lanlevio.chronodrive.main.product.adapter.ProductAdapterWithHeaders;
import com.lanlevio.chronodrive.main.product.detail.ProductDetailFragment;
import com.lanlevio.chronodrive.main.product.filter.model.Filter;
import com.lanlevio.chronodrive.main.product.filter.model.Sorter;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellConfig;
import com.lanlevio.chronodrive.main.product.widget.BorderItemDecoration;
import com.lanlevio.chronodrive.main.search.EmptySearchFragment;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.search.SearchMonetization;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.PromoButtonProduct;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.zonereco.ZoneReco;
import com.lanlevio.edrive.manager.zonereco.ZoneRecoManager;
import com.lanlevio.edrive.utils.NullUtil;
import com.lanlevio.edrive.utils.ProductUtils;

import de.greenrobot.event.EventBus;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.favorite.ChronoFavoriteManager;
import fr.lanlevio.datamanager.manager.monetisation.MonetisationManager;
import fr.lanlevio.datamanager.manager.monetisation.model.Monetisation;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;
import fr.lanlevio.datamanager.manager.topcart.ChronoTopCartManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Loader results are a Pair of a flat list and a section map; the filter branch uses both, the
 * sort branch only the map.
 */
public class ProductListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Pair<List<Object>, Map<Object, List<Object>>>> {

    // Static variables
    public static final String FIRST_VISIBLE_GRID_ELEMENT = "first_visible_grid_element";
    /**
     * Promo lists save and restore their scroll position under this key instead of
     * FIRST_VISIBLE_GRID_ELEMENT, so a promo list and a regular list keep separate positions.
     */
    public static final String FIRST_VISIBLE_GRID_ELEMENT_PROMO = "first_visible_grid_element_promo";
    public static final String TAG = "ProductListFragment";

    private static final String HAS_SEARCH_MONETIZATION_BANNER = "HAS_SEARCH_MONETIZATION_BANNER";
    private static final String SEARCH_MONETIZATION_BANNER = "SEARCH_MONETIZATION_BANNER";
    private static final String SHOW_FAVORITE_FROM_SHELVE = "SHOW_FAVORITE_FROM_SHELVE";
    private static final String IS_ZONE_RECO = "IS_ZONE_RECO";


    //Constants
    private static final String PARAMETER_CELL_CONFIG = "PARAMETER_CELL_CONFIG";
    private static final String PARAMETER_PARENT_BUS_ID = "PARAMETER_PARENT_BUS_ID";
    private static final String PARAMETER_PRODUCT_CACHE_KEY = "PARAMETER_PRODUCT_CACHE_KEY";
    private static final String PARAMETER_EMPTY_CONTEXT = "PARAMETER_EMPTY_CONTEXT";
    private static final String PARAMETER_SHOW_UNAVAILABLE = "PARAMETER_SHOW_ANAVAILABLET";
    private static final String PARAMETER_HAS_LATERAL_MENU = "PARAMETER_LATERAL_MENU";
    private static final String PARAMETER_IS_FAV_IN_MODE = "PARAMETER_IS_FAV_IN_MODE";
    private static final String PARAMETER_IS_LVD_MODE = "PARAMETER_IS_IN_LVD_MODE";
    private static final String PARAMETER_IS_PERSONAL_LIST = "PARAMETER_IS_PERSONAL_LIST";
    private static final String PARAMETER_FOR_PROMO = "FOR_PROMO";
    private static final String PARAMETER_FOR_NEW = "FOR_NEW";
    private static final String PARAMETER_FROM_PRODUCT = "FROM_PRODUCT";
    /**
     * Holds the DLC position enum's ordinal, or -1 when newInstance received null; unboxBundle
     * turns -1 back into null.
     */
    private static final String PARAMETER_DLC_POSITION = "PARAMETER_DLC_POSITION";
    private static final String PARAMETER_HAS_SUBCATEGORY_HEADERS = "PARAMETER_HAS_SUBCATEGORY_HEADERS";
    private static final String FROM_SEARCH = "FROM_SEARCH";
    private static final String PARAMETER_CATEGORY_ID = "CATEGORY_ID";

    /**
     * Filtering and sorting share this id, so restartLoader from either entry point replaces
     * whatever load is pending.
     */
    private static final int ID_FILTER_LOADER = 0;
    private static final String TOUCH_LISTENER = "TOUCH_LISTENER";
    private static final String PROMO_SHOW_MORE = "PROMO_SHOW_MORE";


    // Binded views
    @Nullable
    @BindView(R.id.fl_empty_list_container)
    FrameLayout mEmptyFrameLayout;

    /**
     * Bound by ButterKnife in onCreateView and released in onDestroyView; callers that may run
     * after the view is gone check it for null.
     */
    @BindView(R.id.product_temp_gv_products)
    RecyclerView rvProducts;

    @Inject
    CellBuilder.Provider cellBuilderProvider;

    @Inject
    ChronoFavoriteManager favoriteManager;

    @Inject
    WarnManager warnManager;

    @Inject
    ProvenanceManager mProvenanceManager;

    @Inject
    TagManager tagManager;

    @Inject
    ChronoShelvesManager mShelvesManager;

    @Inject
    ChronoShelvesManager chronoShelvesManager;

    /**
     * setProducts stores each processed list here under productsCacheKey; onViewCreated and the
     * SUGGEST reload in addToAdapter read it back.
     */
    @Inject
    ProductCache productCache;

    @Inject
    TopCartManager topCartManager;

    @Inject
    ChronoTopCartManager chronoTopCartManager;

    @Inject
    LvdManager lvdManager;

    @Inject
    MonetisationManager monetisationManager;

    @Inject
    ZoneRecoManager zoneRecoManager;

    // Members
    private CellBuilder cellBuilder;
    /**
     * May be null; considerEmptyList then treats it as EmptyContext.DEFAULT.
     */
    private EmptyContext emptyContext;
    private IkoBus parentBus;

    /**
     * Set in onCreateLoader and read in onLoadFinished to decide between the empty screen and
     * filtered data.
     */
    private List<Filter> filtersApplied;
    /**
     * When true, postProcessList keeps only products that are available in store and not out of
     * stock.
     */
    private boolean dontShowUnavailable;
    private boolean hasLateralMenu;
    private boolean isZoneReco;
    private boolean isInFavMode;
    private boolean isInPersonalList;
    private boolean isForPromo = false;
    private boolean isFromNew = false;
    private boolean isFromProduct = false;
    private boolean isInLvdMode;
    private boolean fromSearch;
    private boolean promoShowMore;
    private boolean showFavoriteFromShelve;
    private String productsCacheKey;
    /**
     * Chooses between the flat ProductAdapter with a GridLayoutManager and the sectioned
     * ProductAdapterWithHeaders with a StickyHeaderGridLayoutManager; the casts throughout the
     * class depend on this choice.
     */
    private boolean hasSubcategoryHeaders;
    private SearchMonetization fromSearchMonetizationBanner;
    private boolean hasSearchMonetizationBanner;
    /**
     * Guards against re-entry: the SUGGEST reload calls setProducts, which calls addToAdapter
     * again, and this flag keeps the nested call from reloading once more.
     */
    private boolean isReloadingFromCache = false;


    private ProductListContainerFragment.ProductListListener productListListener;
    /**
     * "FILTER" or "SORT", as set by filterProductsByCategories or sortProducts; stored when the
     * loader is created and consulted when it finishes.
     */
    private String filteringType;
    /**
     * Created once by the first addToAdapter call, then kept and fed new data through setData.
     */
    protected RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Passed to ProductAdapterWithHeaders when it is created; written by setBombProductsSize.
     */
    private int bombProductsSize;
    /**
     * Set in onDestroyView and cleared in onCreateView; restoreScrollPosition does nothing while
     * it is true.
     */
    private boolean viewsHaveBeenDisposed = false;
    private Unbinder mUnbinder;
    private ChronoShelvesManager.DlcProductsPosition dlcPosition;
    private View.OnTouchListener onTouchListener;
    private String categoryId;

    /**
     * Starts with an empty Bundle so getArguments is not null in onCreate; unboxBundle still needs
     * the parent bus id, so a usable instance must come from newInstance.
     */
    public ProductListFragment() {
        // Required empty public constructor
        setArguments(new Bundle());
    }

    /**
     * Any adapter that is not a ProductAdapter is assumed to be the headered one.
     */
    private void addOnClickToAdapter() {
        if (adapter instanceof ProductAdapter) {
            ((ProductAdapter) adapter).setOnProductClickedListener(mListItemClickListener);
        } else {
            ((ProductAdapterWithHeaders) adapter).setOnProductClickedListener(mListItemClickListener);
        }
    }

    /**
     * Pushes a processed list into the RecyclerView. The flat path inserts DLC products, posts the
     * count and either builds the adapter and layout manager or replaces the adapter's data. The
     * headered path hands the list to the shelves manager, which builds a section map and header
     * order and reports them to a listener. When scrollAfterMapCreation is true, the saved scroll
     * position is restored once the data is in place.
     */
    private void addToAdapter(List<Object> data, boolean scrollAfterMapCreation) {
        // Both the adapter and the layout manager must exist before the existing adapter is
        // reused; otherwise new ones are built and attached.
        boolean isInitialized = adapter != null && layoutManager != null;
        if (!hasSubcategoryHeaders) {
            data = mShelvesManager.addDlcProducts(data, dlcPosition);
            // The count posted here includes the DLC products that were just inserted.
            EventBus.getDefault().post(new OnProductCountObtained(data.size()));

            if (!isInitialized) {
                initAdapterWithoutHeaders(data);

                setUpAdapter();
            } else {
                ProductAdapter prevAdapter = (ProductAdapter) adapter;
                prevAdapter.setData(data);
            }

            if (scrollAfterMapCreation) {
                restoreScrollPosition();
            }
            // Runs after any restore, so search results always start at the top regardless of the
            // saved position.
            if (fromSearch) {
                rvProducts.scrollToPosition(0);
            }
        } else {
            // Copies into effectively final locals for the anonymous listener; isInitialized is
            // captured before parsing starts, not when the listener runs.
            List<Object> finalData = data;
            boolean finalIsInitialized = isInitialized;
            mShelvesManager.parseToMap(data, dlcPosition, new ChronoShelvesManager.OnParseCompleteListener() {
                @Override
                public void onParseComplete(Map<Object, List<Object>> map, final List<Object> headersOrder) {
                    // This count is the size of the list before it was split into sections.
                    EventBus.getDefault().post(new OnProductCountObtained(finalData.size()));
                    // The listener may run after the fragment has lost its activity or view, so
                    // nothing touches the views unless it is still valid.
                    if (isValidFragment()) {
                        Log.d(TAG, "onParseComplete: map 1 : " + map.size());
                        // For promo lists each section is cut down to promo products; otherwise
                        // the same map comes back.
                        Map<Object, List<Object>> smallMap = getSegmentedPromoProducts(map);
                        Log.d(TAG, "onParseComplete: map 2 : " + smallMap.size());

                        Map<Object, List<Object>> mapForProductListFragment = smallMap;
                        Log.d(TAG, "onParseComplete: smallMap : " + smallMap.size());
                        // In favourites mode, related LVD products are inserted after each
                        // product; smallMap is still passed to the adapter as the original map.
                        if (isInFavMode) {
                            mapForProductListFragment = processForLvd(smallMap);
                        }
                        if (!finalIsInitialized) {

                            initAdapterWithHeaders(mapForProductListFragment, smallMap, headersOrder, getBombProductsSize());

                            // The view may already be unbound, in which case the adapter is built
                            // but not attached.
                            if (rvProducts != null) {
                                setUpAdapter();
                            }

                        } else {
                            ProductAdapterWithHeaders prevAdapter = (ProductAdapterWithHeaders) adapter;
                            prevAdapter.setData(mapForProductListFragment, headersOrder);
                        }
                        // The "favoris" monetisation is added only in favourites mode and only
                        // when the manager returns one.
                        Monetisation favoriteMonetisation = monetisationManager.hasMonetisation("favoris");
                        if (isInFavMode && favoriteMonetisation != null) {
                            ((ProductAdapterWithHeaders) adapter).addMonetisation(favoriteMonetisation);
                        }

                        List<ZoneReco> listFromMyPurchases = zoneRecoManager.getFromMyPurchases();
                        // A zone recommendation is added only when there is exactly one from past
                        // purchases, the manager says to show it, the list is not empty and its
                        // last item is not already a ZoneReco.
                        if (isInFavMode && listFromMyPurchases != null && listFromMyPurchases.size() == 1) {
                            ZoneReco zoneReco = listFromMyPurchases.get(0);
                            if (zoneRecoManager.shouldShowZoneReco(zoneReco) && !finalData.isEmpty() && !(finalData.get(finalData.size() - 1) instanceof ZoneReco)) {
                                ((ProductAdapterWithHeaders) adapter).addZoneReco(zoneReco);
                            }
                        }

                        if (scrollAfterMapCreation) {
                            restoreScrollPosition();
                        }
                    }
                }
            });
        }
        // On tablets, product-origin lists with the SUGGEST screen name are loaded again from the
        // cache through setProducts; the flag stops the nested addToAdapter from reaching this
        // block, and the finally clears the flag even if setProducts throws.
        if (!isReloadingFromCache && ScreenUtils.isTablet(getContext()) && isFromProduct && cellBuilder.getProvenance() != null && "SUGGEST".equals(cellBuilder.getProvenance().getScreenName())) {
            List<Object> products = productCache.getProductList(productsCacheKey);
            isReloadingFromCache = true;
            try {
                setProducts(products, cellBuilder.getCellConfig());
            } finally {
                isReloadingFromCache = false;
            }
        }
    }

    /**
     * Shows or hides the empty-state container. When showing, a child fragment picked from
     * emptyContext replaces the container's content, SEARCH and SHOPPING_LIST getting their own
     * screens and everything else the default one.
     */
    private void considerEmptyList(boolean showEmpty) {
        if (showEmpty) {
            BaseFragment emptyFragment;
            EmptyContext emptyContext = this.emptyContext == null ? EmptyContext.DEFAULT : this.emptyContext;

            switch (emptyContext) {
                case SEARCH:
                    emptyFragment = EmptySearchFragment.newInstance();
                    break;
                case SHOPPING_LIST:
                    emptyFragment = EmptyShoppingListFragment.newInstance();
                    break;
                default: // DEFAULT
                    emptyFragment = EmptyDefaultFragment.newInstance();
            }
            // The transaction is committed even if the container view is null; only the visibility
            // change is skipped then.
            getChildFragmentManager().beginTransaction().replace(R.id.fl_empty_list_container, emptyFragment).commit();
            if (mEmptyFrameLayout == null) {
                return;
            }
            mEmptyFrameLayout.setVisibility(View.VISIBLE);
        } else {
            if (mEmptyFrameLayout == null) {
                return;
            }
            mEmptyFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A new builder is made for each call; tablets get grid cells and phones get list cells.
     */
    private CellBuilder getCellBuilder(CellConfig cellConfig) {

        CellBuilder cellBuilder = cellBuilderProvider.get(getChildFragmentManager(), this, cellConfig);
        if (ScreenUtils.isTablet(getActivity())) {
            cellBuilder.gridCell();
        } else {
            cellBuilder.listCell();
        }
        return cellBuilder;
    }

    /**
     * Starts from the grid_product_num_columns resource and adjusts it by screen name, orientation
     * and device type, and also records the provenance as a side effect. If the resource gives 4:
     * a tablet in portrait with screen name ORDER gets 3, and with showFavoriteFromShelve also set
     * it gets 2; FAVORITES in landscape gets 4; MEMO on a tablet gets 3 in landscape and 2 in
     * portrait; SUGGEST keeps 4; any other name in landscape without a lateral menu gets 5.
     */
    private int getColumnSpan() {
        int span = getResources().getInteger(R.integer.grid_product_num_columns);
        if (cellBuilder != null && cellBuilder.getProvenance() != null) {
            String header = cellBuilder.getProvenance().getScreenName();

            // With a search monetization banner the screen name becomes SEARCH_REDIRECT, both for
            // the recorded provenance and for the switch below, where it falls to the default
            // case.
            if (hasSearchMonetizationBanner) {
                header = "SEARCH_REDIRECT";
            }
            // Every call sets the provenance again, including the calls made when adapters are
            // built.
            mProvenanceManager.setProvenance(new ProvenanceManager.Provenance(header, cellBuilder.getProvenance().getValue()));
            boolean isLandscape = ScreenUtils.isLandscape(getContext());
            boolean isTablet = ScreenUtils.isTablet(getContext());

            // A phone in portrait skips all screen-name adjustments and keeps the resource value.
            if (isLandscape || isTablet) {

                // Names not listed stay at -1 and take the default case.
                int index = -1;
                switch (header) {
                    case "ORDER":
                        index = 0;
                        break;
                    case "FAVORITES":
                        index = 1;
                        break;
                    case "MEMO":
                        index = 2;
                        break;
                    case "SUGGEST":
                        index = 3;
                        break;
                }

                switch (index) {
                    case 0:
                        if (isTablet) {
                            span = span - 1;
                        }
                        break;
                    case 1:
                        if (isLandscape) {
                            span = 4;
                        }
                        break;
                    case 2:
                        if (isTablet) {
                            if (isLandscape) {
                                span = 3;
                            } else {
                                span = 2;
                            }
                        }
                        break;
                    case 3:
                        break;
                    default:
                        if (!hasLateralMenu && isLandscape) {
                            span = span + 1;
                        }
                        break;
                }
            }
        }

        if (showFavoriteFromShelve && ScreenUtils.isTablet(getContext())) {
            span = span - 1;
        }
        return span;
    }


    /**
     * Finds the position to save for the current scroll. In headered mode it asks the sticky
     * layout manager with true and, when that gives NO_POSITION, with false. If that item or the
     * next one has map view type 4, it steps back one position, not below 0; for example, 7
     * becomes 6 and 0 stays 0. In flat mode it uses the first completely visible item, which is -1
     * when no item is fully visible; restoreScrollPosition ignores such a value.
     */
    private int getFirstVisibleItem() {
        int firstVisibleItem = 0;
        if (hasSubcategoryHeaders) {
            StickyHeaderGridLayoutManager stickyHeaderGridLayoutManager = (StickyHeaderGridLayoutManager) layoutManager;
            if (stickyHeaderGridLayoutManager != null) {
                int visibleItem;
                if (stickyHeaderGridLayoutManager.getFirstVisibleItemPosition(true) == RecyclerView.NO_POSITION) {
                    visibleItem = stickyHeaderGridLayoutManager.getFirstVisibleItemPosition(false);
                } else {
                    visibleItem = stickyHeaderGridLayoutManager.getFirstVisibleItemPosition(true);
                }

                if (((ProductAdapterWithHeaders) adapter).getItemViewTypeInMap(visibleItem) == 4 || (
                        (ProductAdapterWithHeaders) adapter).getItemViewTypeInMap(visibleItem + 1) == 4) {
                    firstVisibleItem = visibleItem;
                    if (firstVisibleItem > 0) {
                        firstVisibleItem--;
                    }
                } else {
                    firstVisibleItem = visibleItem;
                }
            }
        } else {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            firstVisibleItem = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
        }


        return firstVisibleItem;
    }

    /**
     * Returns the same map when not in promo mode. Otherwise it builds a new map with every key
     * kept, even when the key's list ends up empty, and with only Product entries that pass
     * isPromoProduct.
     */
    private Map<Object, List<Object>> getSegmentedPromoProducts(Map<Object, List<Object>> map) {
        if (!isForPromo) {
            return map;
        }
        Map<Object, List<Object>> returnedMap = new HashMap<>();

        for (Map.Entry<Object, List<Object>> entry : map.entrySet()) {

            returnedMap.put(entry.getKey(), new ArrayList<>());
            for (Object object : entry.getValue()) {
                if (object instanceof Product) {
                    if (isPromoProduct((Product) object)) {
                        returnedMap.get(entry.getKey()).add(object);
                    }
                }
            }
        }
        return returnedMap;
    }

    /**
     * Only Product entries are kept, so headers or other non-product items in the list are dropped
     * as well.
     */
    private List<Object> hide_unavailable(List<Object> cards) {
        List<Object> returnedCards = new ArrayList<>();

        for (Object product : cards) {
            if (product instanceof Product) {
                Product aProduct = (Product) product;
                if (aProduct.isAvailableInStore() && !mShelvesManager.isStockOut(aProduct)) {
                    returnedCards.add(product);
                }
            }
        }
        return returnedCards;
    }

    /**
     * The span is computed once, when the adapter is built. The lookup gives the full row to
     * section items of view type 4 or 5, and to footers on tablets; every other cell takes one
     * column.
     */
    private void initAdapterWithHeaders(Map<Object, List<Object>> listMap, Map<Object, List<Object>> originalListMap, List<Object> headers, final int bombSize) {
        final int span = getColumnSpan();

        adapter = new ProductAdapterWithHeaders(listMap, originalListMap, headers, getContext(), false, false,
                isInFavMode, isInLvdMode, isInPersonalList, isForPromo, isFromProduct, fromSearch && !ScreenUtils.isTablet(getContext()), fromSearchMonetizationBanner, promoShowMore, bombSize,
                isFromNew, getActivity()

        );

        layoutManager = new StickyHeaderGridLayoutManager(span);
        ((StickyHeaderGridLayoutManager) layoutManager).setSpanSizeLookup(new StickyHeaderGridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int sectionIndex, int itemIndex) {
                if (((ProductAdapterWithHeaders) adapter).getSectionItemViewType(sectionIndex, itemIndex) == 4 || ((ProductAdapterWithHeaders) adapter).getSectionItemViewType(sectionIndex, itemIndex) == 5) {
                    return span;
                } else return (((ProductAdapterWithHeaders) adapter).isFooterView(sectionIndex, itemIndex) && ScreenUtils.isTablet(getContext())) ? span : 1;
            }
        });
    }

    /**
     * Only on tablets do items of view type 4 take the full row; on phones every item takes one
     * column.
     */
    private void initAdapterWithoutHeaders(List<Object> data) {
        final int span = getColumnSpan();

        adapter = new ProductAdapter(data, getContext(), false, false, isInFavMode, isInLvdMode, isInPersonalList, isForPromo,
                isFromProduct, fromSearch && !ScreenUtils.isTablet(getContext()), fromSearchMonetizationBanner, getActivity());
        layoutManager = new GridLayoutManager(getContext(), span);
        ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                return (ScreenUtils.isTablet(getContext()) && adapter.getItemViewType(position) == 4) ? span : 1;
            }
        });
    }

    /**
     * A product counts as promo when any one holds: it has a non-empty message, the LVD manager
     * has a list for its LVD id, it has a jackpot, or it is flagged as a promo.
     */
    private boolean isPromoProduct(Product product) {
        return ((product.getMessage() != null && !product.getMessage().isEmpty()) || lvdManager.getLVDList(product.getIdLvd()) != null
                || product.hasJackpot()
                || product.isPromo()
        );
    }

    /**
     * Packs every option into an arguments Bundle that unboxBundle reads back in onCreate. The
     * touch listener is stored as a Parcelable, so it must be null or implement Parcelable,
     * otherwise the cast throws ClassCastException.
     */
    public static ProductListFragment newInstance(String productCacheKey, String parentBusId,
                                                  CellConfig cellConfig, EmptyContext emptyContext,
                                                  boolean showUnavailable, boolean hasLateralMenu, boolean isFavInMode, boolean isInLvdMode,
                                                  boolean isInPersonalList, boolean isForPromo, boolean isFromProduct, boolean fromSearch,
                                                  boolean hasSubcategoryHeaders, ChronoShelvesManager.DlcProductsPosition dlcPosition,
                                                  View.OnTouchListener onTouchListener, SearchMonetization fromSearchMonetizationBanner,
                                                  boolean promoShowMore, boolean isFromNew, boolean hasSearchMonetizationBanner,
                                                  boolean showFavoriteFromShelve, String categoryId, boolean isZoneReco) {

        ProductListFragment fragment = new ProductListFragment();
        Bundle arguments = new Bundle();
        arguments.putString(PARAMETER_PRODUCT_CACHE_KEY, productCacheKey);
        arguments.putString(PARAMETER_PARENT_BUS_ID, parentBusId);
        arguments.putParcelable(PARAMETER_CELL_CONFIG, cellConfig);
        arguments.putSerializable(PARAMETER_EMPTY_CONTEXT, emptyContext);
        arguments.putBoolean(PARAMETER_SHOW_UNAVAILABLE, showUnavailable);
        arguments.putBoolean(PARAMETER_HAS_LATERAL_MENU, hasLateralMenu);
        arguments.putBoolean(PARAMETER_IS_FAV_IN_MODE, isFavInMode);
        arguments.putBoolean(PARAMETER_IS_LVD_MODE, isInLvdMode);
        arguments.putBoolean(PARAMETER_IS_PERSONAL_LIST, isInPersonalList);
        arguments.putBoolean(PARAMETER_FOR_PROMO, isForPromo);
        arguments.putBoolean(PARAMETER_FROM_PRODUCT, isFromProduct);
        arguments.putBoolean(PARAMETER_HAS_SUBCATEGORY_HEADERS, hasSubcategoryHeaders);
        arguments.putInt(PARAMETER_DLC_POSITION, dlcPosition == null ? -1 : dlcPosition.ordinal());
        arguments.putParcelable(TOUCH_LISTENER, (Parcelable) onTouchListener);
        arguments.putBoolean(FROM_SEARCH, fromSearch);
        arguments.putParcelable(SEARCH_MONETIZATION_BANNER, fromSearchMonetizationBanner);
        arguments.putBoolean(PROMO_SHOW_MORE, promoShowMore);
        arguments.putBoolean(PARAMETER_FOR_NEW, isFromNew);
        arguments.putBoolean(HAS_SEARCH_MONETIZATION_BANNER, hasSearchMonetizationBanner);
        arguments.putBoolean(SHOW_FAVORITE_FROM_SHELVE, showFavoriteFromShelve);
        arguments.putString(PARAMETER_CATEGORY_ID, categoryId);
        arguments.putBoolean(IS_ZONE_RECO, isZoneReco);

        // Replaces the empty Bundle set by the constructor.
        fragment.setArguments(arguments);
        return fragment;
    }


    private List<Object> postProcessList(List<Object> data) {
        // We want our list to be modifiable, so we copy it into a LinkedList
        List<Object> modifiableData = new LinkedList<>(data);

        // Remove all unavailable products when asked to
        List<Object> finalData;
        if (dontShowUnavailable) {
            finalData = hide_unavailable(modifiableData);
            modifiableData = finalData;
        }
        // Unavailable or out-of-stock local products are removed whatever dontShowUnavailable
        // says.
        finalData = removeUnavailableLocalProduct(modifiableData);

        // Listeners receive the final list together with whether it contains favourites.
        EventBus.getDefault().post(new OnProductCategoriesChangedEvent(ProductUtils.isThereFavourites(finalData), finalData));

        return finalData;
    }

    /**
     * Inserts each product's LVD products right after it within its section, without adding ones
     * the section already holds. Walking backwards keeps the items still to be visited at their
     * indices while items are inserted behind them. Each value is the same list object as in
     * smallMap, so the insertions also show in smallMap. Since each insert goes to i + 1, several
     * LVD products come out in reverse: P with LVD [X, Y] becomes P, Y, X. If A then lists X too,
     * X is already in the section and is skipped.
     */
    private Map<Object, List<Object>> processForLvd(Map<Object, List<Object>> smallMap) {
        Map<Object, List<Object>> returnedMap = new HashMap<>();
        for (Map.Entry<Object, List<Object>> entry : smallMap.entrySet()) {
            returnedMap.put(entry.getKey(), entry.getValue());
            for (int i = entry.getValue().size() - 1; i >= 0; i--) {

                Object object = entry.getValue().get(i);
                if (object instanceof Product) {
                    Product product = (Product) object;
                    List<String> LVD_Products = topCartManager.getLvdList(product.getIdentifier());
                    if (LVD_Products != null && !LVD_Products.isEmpty()) {
                        for (Object lvdObject : mShelvesManager.getProducts(LVD_Products)) {

                            if (lvdObject instanceof Product
                                    && !entry.getValue().contains(lvdObject)) {
                                returnedMap.get(entry.getKey()).add(i + 1, lvdObject);
                            }
                        }
                    }
                }
            }
        }

        return returnedMap;
    }


    /**
     * Caps each section at 28 items when the span is 4 and at 30 otherwise, and records the cap as
     * the bomb products size. When a section still has more items, a PromoButtonProduct named
     * after the category of the last kept product is appended; for a cap of 30 and a section of 40
     * products, 30 are kept and one button follows.
     */
    private Map<Object, List<Object>> processForPromo(Map<Object, List<Object>> smallMapForPromo) {
        if (!isForPromo) {
            return smallMapForPromo;
        }
        int span = getColumnSpan();
        final int smalPromoProductsNumber;

        switch (span) {
            case 1:
                smalPromoProductsNumber = 30;
                break;
            case 2:
                smalPromoProductsNumber = 30;
                break;
            case 3:
                smalPromoProductsNumber = 30;
                break;
            case 4:
                smalPromoProductsNumber = 28;
                break;
            default:
                smalPromoProductsNumber = 30;
                break;
        }

        setBombProductsSize(smalPromoProductsNumber);

        Map<Object, List<Object>> returnedMap = new HashMap<>();
        for (Map.Entry<Object, List<Object>> entry : smallMapForPromo.entrySet()) {

            List<Object> list = new ArrayList<>();
            for (int i = 0; i < Math.min(smalPromoProductsNumber, entry.getValue().size()); i++) {
                list.add(entry.getValue().get(i));
            }

            if ((entry.getValue().size() - 1) > smalPromoProductsNumber && entry.getValue().get(Math.min(smalPromoProductsNumber, entry.getValue().size()) - 1) instanceof Product) {
                PromoButtonProduct promoButtonProduct = new PromoButtonProduct();
                promoButtonProduct.setIdentifier("promo_button_" + ((Product) entry.getValue().get(Math.min(smalPromoProductsNumber, entry.getValue().size()) - 1)).getCategoryIdentifier());
                list.add(promoButtonProduct);
            }

            returnedMap.put(entry.getKey(), list);
        }

        return returnedMap;
    }

    /**
     * Unlike hide_unavailable, non-product entries are kept here; only local products that are
     * unavailable or out of stock are removed.
     */
    private List<Object> removeUnavailableLocalProduct(List<Object> data) {
        List<Object> finalData = new ArrayList<>();

        for (Object object : data) {
            if (object instanceof Product
                    && ((Product) object).isLocalProduct()
                    && (!((Product) object).isAvailableInStore() || mShelvesManager.isStockOut((Product) object))) {
                // Unavailable local products are skipped
            } else {
                finalData.add(object);
            }
        }
        return finalData;
    }

    /**
     * Scrolls to the position saved under the promo or regular key, clamped to the last item. With
     * 20 items, a saved 25 becomes 19, the last item, and no scroll happens; a saved 0 also
     * scrolls nowhere; a saved 10 scrolls to 10. Nothing happens after the views are gone or for
     * zone recommendation lists.
     */
    private void restoreScrollPosition() {

        if (viewsHaveBeenDisposed || isZoneReco) {
            return;
        }

        SharedPreferences prefs = getContext().getSharedPreferences("prefs_tag", Context.MODE_PRIVATE);
        if (prefs != null && adapter != null && adapter.getItemCount() > 0) {
            String key = isForPromo ? ProductListFragment.FIRST_VISIBLE_GRID_ELEMENT_PROMO : FIRST_VISIBLE_GRID_ELEMENT;

            int gridScroolPosition = Math.min(prefs.getInt(key, 0), adapter.getItemCount() - 1);
            // No need to scroll if we are either at the beginning or the end of the recyclerView.
            if (gridScroolPosition > 0 && gridScroolPosition < adapter.getItemCount() - 1) {
                layoutManager.scrollToPosition(gridScroolPosition);
            }
        }
    }

    private void saveScrollPosition() {
        saveScrollPosition(0);
    }

    /**
     * A rawPos of 0 or less means use the current first visible item, which is what the
     * no-argument overload and the default SaveGridScrollState rely on. apply writes the value
     * without waiting for the disk.
     */
    private void saveScrollPosition(final int rawPos) {

        // Without a layout manager there is no data yet, so no position is saved.
        if (layoutManager == null) {
            return;
        }

        int pos = rawPos;
        if (pos <= 0) {
            pos = getFirstVisibleItem();

        }

        SharedPreferences prefs = getContext().getSharedPreferences("prefs_tag", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String key = isForPromo ? ProductListFragment.FIRST_VISIBLE_GRID_ELEMENT_PROMO : FIRST_VISIBLE_GRID_ELEMENT;
        editor.putInt(key, pos).apply();

    }

    /**
     * Attaches the layout manager and adapter, the optional touch listener, a border decoration
     * and the click listener. In flat mode every position gets side borders; in headered mode the
     * adapter decides per position.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setUpAdapter() {
        rvProducts.setLayoutManager(layoutManager);
        rvProducts.setAdapter(adapter);

        if (onTouchListener != null) {
            rvProducts.setOnTouchListener(onTouchListener);
        }

        rvProducts.addItemDecoration(new BorderItemDecoration(getContext(), 4.0F, new BorderItemDecoration.Interceptor() {
            @Override
            public boolean hasSideBorders(int position) {
                return adapter instanceof ProductAdapter || (adapter instanceof ProductAdapterWithHeaders
                        &&
                        ((ProductAdapterWithHeaders) adapter).hasSideBorders(position));
            }
        }));

        addOnClickToAdapter();
    }

    /**
     * Reads every option written by newInstance. The parent bus id must be present or
     * requireNonNull throws. The cell builder is created here from the stored config, which is why
     * notifyChanges2Adapter can test it to see whether onCreate has run.
     */
    private void unboxBundle(@NonNull Bundle arguments) {

        cellBuilder = cellBuilderProvider.get(getChildFragmentManager(), this, (CellConfig) arguments.getParcelable(PARAMETER_CELL_CONFIG));
        parentBus = IkoBus.getById(Objects.requireNonNull(arguments.getString(PARAMETER_PARENT_BUS_ID)));
        productsCacheKey = arguments.getString(PARAMETER_PRODUCT_CACHE_KEY);

        emptyContext = (EmptyContext) arguments.get(PARAMETER_EMPTY_CONTEXT);
        dontShowUnavailable = arguments.getBoolean(PARAMETER_SHOW_UNAVAILABLE);
        hasLateralMenu = arguments.getBoolean(PARAMETER_HAS_LATERAL_MENU);
        isInFavMode = arguments.getBoolean(PARAMETER_IS_FAV_IN_MODE);
        isInLvdMode = arguments.getBoolean(PARAMETER_IS_LVD_MODE);
        isInPersonalList = arguments.getBoolean(PARAMETER_IS_PERSONAL_LIST);
        isForPromo = arguments.getBoolean(PARAMETER_FOR_PROMO, false);
        isFromNew = arguments.getBoolean(PARAMETER_FOR_NEW, false);
        isFromProduct = arguments.getBoolean(PARAMETER_FROM_PRODUCT, false);
        int dlcPos = arguments.getInt(PARAMETER_DLC_POSITION);
        // getInt gives 0 when the key is absent, which would pick the first enum value;
        // newInstance always writes the key, using -1 for null.
        dlcPosition = dlcPos == -1 ? null : ChronoShelvesManager.DlcProductsPosition.values()[dlcPos];
        onTouchListener = arguments.getParcelable(TOUCH_LISTENER);
        fromSearch = arguments.getBoolean(FROM_SEARCH);
        hasSubcategoryHeaders = arguments.getBoolean(PARAMETER_HAS_SUBCATEGORY_HEADERS);
        fromSearchMonetizationBanner = arguments.getParcelable(SEARCH_MONETIZATION_BANNER);
        promoShowMore = arguments.getBoolean(PROMO_SHOW_MORE);
        hasSearchMonetizationBanner = arguments.getBoolean(HAS_SEARCH_MONETIZATION_BANNER);
        showFavoriteFromShelve = arguments.getBoolean(SHOW_FAVORITE_FROM_SHELVE);
        categoryId = arguments.getString(PARAMETER_CATEGORY_ID);
        isZoneReco = arguments.getBoolean(IS_ZONE_RECO);
        if (emptyContext != null) {
            Log.d(TAG, emptyContext.name());
        }


    }

    /**
     * Does nothing unless the bundle carries a filter list; otherwise it marks the request as
     * FILTER and restarts the loader, which calls back into onCreateLoader.
     */
    public void filterProductsByCategories(@NonNull Bundle args) {
        ArrayList<Filter> selected = args.getParcelableArrayList("FilterBroadcast.ARG_FILTERS");
        if (selected != null) {
            args.putString("TYPE", "FILTER");
            getLoaderManager().restartLoader(ID_FILTER_LOADER, args, this);
        }
    }

    public int getBombProductsSize() {
        return bombProductsSize;
    }

    /**
     * Ignored until onCreate has set up the cell builder; unlike setProducts it skips
     * post-processing, caching, scroll restore and the empty-state check.
     */
    public void notifyChanges2Adapter(List<Object> notifyData) {

        if (cellBuilder == null) {
            return;
        }

        addToAdapter(notifyData, false);
    }

    /**
     * Injection must come before unboxBundle, which uses the injected cell builder provider.
     * Registering on EventBus lets onEvent receive SaveGridScrollState; onDestroy unregisters.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DIManagerChronoDrive.getComponent().inject(this);

        unboxBundle(getArguments());

        EventBus.getDefault().register(this);
    }

    /**
     * Picks the map the loader will work on from the headered adapter, so it assumes that adapter
     * already exists. For a filter request, or when a real sort is active, the adapter's original
     * map is used, except that a filter request with no filters and no active sort uses the promo
     * original map. Any other request uses the current map. A sorter named "Trier" counts as no
     * sort.
     */
    @Override
    public Loader<Pair<List<Object>, Map<Object, List<Object>>>> onCreateLoader(int id, final Bundle args) {

        filtersApplied = args.getParcelableArrayList("FilterBroadcast.ARG_FILTERS");
        // The TYPE entry is required; both public entry points set it before restarting the
        // loader.
        filteringType = Objects.requireNonNull(args.getString("TYPE"));

        int nbFilters = filtersApplied != null ? filtersApplied.size() : 0;
        ArrayList<Filter> allFilters = args.getParcelableArrayList("ALL_FILTERS");
        Sorter sorter = args.getParcelable("FilterBroadcast.ARG_SORTER");
        boolean doSort = sorter != null && !"Trier".equals(sorter.getName());

        Map<Object, List<Object>> productMap;
        if (FilterInListManager.isFilterType(filteringType) || doSort) {
            if (nbFilters > 0 || doSort) {
                productMap = ((ProductAdapterWithHeaders) adapter).getOriginalProductMap();
            } else {
                productMap = ((ProductAdapterWithHeaders) adapter).getPromoOriginalProductMap();
            }
        } else {
            productMap = ((ProductAdapterWithHeaders) adapter).getCurrentProductMap();
        }

        return new FilterAsyncTaskLoader(getContext(),
                filtersApplied,
                sorter,
                productMap,
                allFilters,
                filteringType);
    }

    /**
     * Clearing the disposed flag lets restoreScrollPosition work again after the view is
     * recreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_product_list, container, false);

        mUnbinder = ButterKnife.bind(this, rootView);
        viewsHaveBeenDisposed = false;

        return rootView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * After this, restoreScrollPosition returns early and the bound views must not be touched.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        mUnbinder.unbind();
        viewsHaveBeenDisposed = true;
    }

    /**
     * EventBus delivers each posted SaveGridScrollState here while the fragment is registered,
     * between onCreate and onDestroy.
     */
    @SuppressWarnings("unused")//Event bus usage
    public void onEvent(SaveGridScrollState state) {
        saveScrollPosition(state.getPosition());
    }

    /**
     * Applies a finished load only while the fragment is valid. For a filter request that yields
     * no products while filters are active, the empty screen is shown and the adapter is left as
     * it was; otherwise the empty screen is hidden and the adapter gets the filtered data along
     * with whether any filter is active. A sort request only replaces the section map, because its
     * list is null. In both cases with data, the list scrolls back to the top.
     */
    @Override
    public void onLoadFinished(Loader<Pair<List<Object>, Map<Object, List<Object>>>> loader, Pair<List<Object>, Map<Object, List<Object>>> data) {

        if (isValidFragment()) {

            if (FilterInListManager.isFilterType(filteringType)) {

                boolean showEmptyList = data.first.isEmpty() && !NullUtil.isNullOrEmpty(filtersApplied);

                considerEmptyList(showEmptyList);
                if (showEmptyList) {
                    //Empty list
                    return;
                }
                ((ProductAdapterWithHeaders) Objects.requireNonNull(adapter)).setFilteredData(filtersApplied.size() > 0, data.second, data.first);
            } else {
                ((ProductAdapterWithHeaders) Objects.requireNonNull(adapter)).setSortedData(data.second);
            }
            rvProducts.scrollToPosition(0);
        }
    }

    @Override
    public void onLoaderReset(Loader<Pair<List<Object>, Map<Object, List<Object>>>> loader) {
        //Unused
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host activity must be a MainActivity; shopping lists hide its open bar, and every
        // other context shows it.
        if (emptyContext != null && emptyContext == EmptyContext.SHOPPING_LIST) {
            ((MainActivity) getActivity()).setShowOpenBar(false);
            ((MainActivity) getActivity()).hideOpenBar();
        } else {
            ((MainActivity) getActivity()).setShowOpenBar(true);
            ((MainActivity) getActivity()).showOpenBar();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current first visible item so the list can return to it once it is rebuilt.
        saveScrollPosition();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only product-origin lists load themselves here; without a cache key the list is empty
        // and the empty screen appears.
        if (isFromProduct) {
            List<Object> products = productsCacheKey != null ? productCache.getProductList(productsCacheKey) : new ArrayList<Object>();
            setProducts(products, cellBuilder.getCellConfig());
        }

    }

    public void setBombProductsSize(int bombProductsSize) {
        this.bombProductsSize = bombProductsSize;
    }

    public void setProductListListener(ProductListContainerFragment.ProductListListener productListListener) {
        this.productListListener = productListListener;
    }

    /**
     * Rebuilds the cell builder from config on each call, post-processes the list, caches it
     * before adding it so the SUGGEST reload reads this same list, then shows either the products
     * or the empty screen.
     */
    public void setProducts(List<Object> data, CellConfig config) {
        cellBuilder = getCellBuilder(config);
        List<Object> finalData = postProcessList(data);
        productCache.putProductList(productsCacheKey, finalData);
        addToAdapter(finalData, true);
        // If there is no data we should display the EmptyFragment

        boolean showEmptyFragment = finalData.isEmpty();
        considerEmptyList(showEmptyFragment);
    }


    /**
     * Unlike filtering, sorting always restarts the loader, even when the bundle carries no
     * sorter.
     */
    public void sortProducts(@NonNull Bundle args) {
        args.putString("TYPE", "SORT");
        getLoaderManager().restartLoader(ID_FILTER_LOADER, args, this);
    }

    /**
     * Product clicks open the detail screen with the cell builder's provenance; a show-more click
     * sends a tracking event and is forwarded only when a list listener has been set.
     */
    private OnProductClickedListener mListItemClickListener = new OnProductClickedListener() {
        @Override
        public void onClick(Product product) {
            ProductDetailFragment.show(product, getChildFragmentManager(), mShelvesManager, cellBuilder.getProvenance(), null, false, false);
        }

        @Override
        public void onShowMore(Category category, final List<Object> products) {

            if (productListListener != null) {
                tagManager.sendTagEventClick("promotions", "voir les promos", category.getName() + "|" + category.getIdentifier());
                productListListener.onShowCategory(category, products);
            }
        }

        // end listener
    };

    /**
     * A non-static inner class, so each posted event holds a reference to the fragment that
     * created it.
     */
    @SuppressWarnings("unused")//Event bus usage
    public class OnProductCountObtained {

        private final int finalProductAmount;

        public OnProductCountObtained(int finalProductAmount) {
            this.finalProductAmount = finalProductAmount;
        }

        public int getProductCount() {
            return finalProductAmount;
        }

        // end class
    }

    /**
     * Carries the post-processed list as given, together with whether it contains favourites.
     */
    @SuppressWarnings("unused")//Event bus usage
    public class OnProductCategoriesChangedEvent {

        private final boolean isThereFavourites;
        private final List<Object> products;

        public OnProductCategoriesChangedEvent(boolean isThereFavourites, List<Object> data) {

            this.isThereFavourites = isThereFavourites;

            products = data;
        }

        public List<Object> getProducts() {
            return products;
        }

        public boolean isThereFavourites() {
            return isThereFavourites;
        }
        // end class
    }

    /**
     * Static, so it holds no fragment reference while it works in the background; the filter
     * manager is injected in the constructor.
     */
    public static class FilterAsyncTaskLoader extends SimpleAsyncTaskLoader<Pair<List<Object>, Map<Object, List<Object>>>> {

        @Inject
        FilterInListManager filterInListManager;

        private List<Filter> filtersApplied;
        private Sorter sorter;
        private Map<Object, List<Object>> productMap;
        private List<Filter> allFilters;
        private String type;


        FilterAsyncTaskLoader(Context context, List<Filter> filtersApplied,
                              Sorter sorter, Map<Object, List<Object>> productMap,
                              List<Filter> allFilters, String type) {
            super(context);
            DIManagerChronoDrive.getComponent().inject(this);
            this.filtersApplied = filtersApplied;
            this.sorter = sorter;
            this.productMap = productMap;
            this.allFilters = allFilters;
            this.type = type;
        }

        /**
         * Filter requests return whatever the manager's filter gives. Sort requests call sort on
         * the map they were given and return that same map object with a null list.
         */
        @Override
        public Pair<List<Object>, Map<Object, List<Object>>> loadInBackground() {
            if (FilterInListManager.isFilterType(type)) {
                return filterInListManager.filter(filtersApplied, sorter, productMap, allFilters);
            }
            filterInListManager.sort(productMap, sorter);
            return new Pair<>(null, productMap);
        }
        //end task
    }

    @SuppressWarnings("unused")//Event bus usage
    public static class SaveGridScrollState {

        private int position;

        /**
         * Leaves position at 0, which saveScrollPosition treats as a request to use the current
         * first visible item.
         */
        public SaveGridScrollState() {

        }

        public SaveGridScrollState(int position) {

            this.position = position;
        }

        public int getPosition() {
            return position;
        }
        // end class
    }

    //end obj

    /**
     * Whether the fragment can still touch its views and adapter: added to a living activity,
     * with its view created.
     */
    private boolean isValidFragment() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing() && getView() != null;
    }
}
