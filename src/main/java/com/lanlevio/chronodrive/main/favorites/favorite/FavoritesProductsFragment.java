/*
 * Shows the user's favorite products, with an empty view, a progress bar and a child product list.
 * onCreate injects dependencies, resolves the parent bus from the arguments and seeds the working
 * list from ProductCache. onViewCreated builds a delete-style cell config and calls
 * reloadFavorites, which starts a background loader. The loader fetches the favorites, sorts them
 * and hands them to onLoadFinished. onLoadFinished writes a copy back to the cache under the same
 * key and swaps in a ProductListContainerFragment that reads it. Bus events then trim the list,
 * post its count to the parent bus or force a full reload.
 */
package com.lanlevio.chronodrive.main.favorites.favorite;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevio.bus.IkoBus;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.events.ReloadEvent;
import com.lanlevio.chronodrive.main.MainActionReceiver;
import com.lanlevio.chronodrive.main.product.ProductListConfiguration;
import com.lanlevio.chronodrive.main.product.ProductListContainerFragment;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellConfig;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.loader.SimpleAsyncTaskLoader;

import de.greenrobot.event.EventBus;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.favorite.ChronoFavoriteManager;
import fr.lanlevio.datamanager.manager.shelves.comparator.SortProductByCategoryRootAndOrder;
import fr.lanlevio.datamanager.manager.topcart.ChronoTopCartManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class FavoritesProductsFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "FavoritesProductsFragment";

    /**
     * Id of the single loader this fragment uses; onEventMainThread destroys it by the same id so
     * the next initLoader runs a fresh load.
     */
    private static final int LOADER_ID_FAVORITE_PRODUCT_LIST = 564523423;
    private static final String PARAMETER_FAVORITES_PRODUCTS_LIST = "PARAMETER_FAVORITES_PRODUCTS_LIST";
    /**
     * Argument key holding the parent bus id; newInstance writes it and onCreate reads it.
     */
    private static final String PARAMETER_PARENT_BUS_ID = "PARAMETER_PARENT_BUS_ID";
    /**
     * Optional argument key for a category id; present only when newInstance got a non-null catId,
     * otherwise onLoadFinished passes null to the list fragment.
     */
    private static final String CAT_FROM_SHELVE = "CAT_FROM_SHELVE";
    /**
     * Tag of the child list fragment; reloadFavorites looks it up by this tag to pick up a
     * fragment restored by the child FragmentManager.
     */
    public static final String FAVORITE_PRODUCT_LIST_TAG = "FavoritesProductList";

    /**
     * Its id is handed to the cells' delete style in onViewCreated; the fragment registers on it
     * in onCreate and unregisters in onDestroy.
     */
    protected IkoBus mBusForChild = IkoBus.getById("FavoritesProductsFragmentBusForChild");
    /**
     * Resolved in onCreate from the argument id; only count-change events are posted to it.
     */
    private IkoBus parentBus;

    @BindView(R.id.no_favorites_title_tv)
    TextView noFavoritesTitleTv;

    @BindView(R.id.no_favorites_description_tv)
    TextView noFavoritesDescriptionTv;

    @BindView(R.id.no_favorites_product_b_begin_shopping)
    Button noFavoritesBeginBt;

    @Inject
    ChronoFavoriteManager favoriteManager;
    @Inject
    LocalBroadcastManager localBroadcastManager;
    @Inject
    ChronoTopCartManager topCartManager;
    @Inject
    WarnManager warnManager;
    @Inject
    CellBuilder.Provider cellBuilderProvider;
    @Inject
    SortProductByCategoryRootAndOrder.Provider sortProductByCategoryRootAndOrderProvider;
    @Inject
    ProductCache productCache;
    @Inject
    ShelvesManager shelvesManager;

    /**
     * Seeded in onCreate from the cache entry keyed by the class's simple name, and replaced by
     * setTheMainList. Its size is what gets posted as the count. It may be null when the cache has
     * no entry; reloadFavorites treats null as empty.
     */
    private List<Object> favoritesProductsList;
    private View vEmpty;
    /**
     * Set in onViewCreated before reloadFavorites, so it is ready when onLoadFinished builds the
     * list configuration.
     */
    private CellConfig cellConfig;

    private ProductListContainerFragment productListContainerFragment;
    private ProgressBar progressBar;

    public FavoritesProductsFragment() {
    }

    /**
     * For example, newInstance("bus", null) stores only the bus id, so the list fragment later
     * gets a null category.
     */
    public static Fragment newInstance(String parentBusId, String catId) {
        Fragment fragment = new FavoritesProductsFragment();
        Bundle arguments = new Bundle();
        arguments.putString(PARAMETER_PARENT_BUS_ID, parentBusId);
        if (catId != null) {
            arguments.putString(CAT_FROM_SHELVE, catId);
        }
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DIManagerChronoDrive.getComponent().inject(this);

        // Expects the arguments that newInstance always sets.
        parentBus = IkoBus.getById(getArguments().getString(PARAMETER_PARENT_BUS_ID));
        // Same cache key that onLoadFinished writes and the list configuration reads through
        // productCacheSharedKey.
        favoritesProductsList = productCache.getProductList(FavoritesProductsFragment.class.getSimpleName());
        mBusForChild.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_favorites_products, container, false);
        ButterKnife.bind(this, root);
        vEmpty = root.findViewById(R.id.favorites_product_no_content_fl);
        progressBar = root.findViewById(R.id.favorites_product_progress_bar);
        noFavoritesBeginBt.setOnClickListener(this);

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBusForChild.unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built before reloadFavorites because initLoader can deliver an existing loader's result
        // at once, and onLoadFinished reads cellConfig. Cells get a delete style tied to the child
        // bus id and a FAVORITES provenance.
        cellConfig = cellBuilderProvider.get(getChildFragmentManager(), null)
                .withDeleteStyle(mBusForChild.getId())
                .provenance(new ProvenanceManager.Provenance("FAVORITES", null))
                .getCellConfig();
        reloadFavorites(savedInstanceState);


        // createFromAsset throws if a font path is missing from the assets; each view creation
        // loads all three again.
        Typeface favoritesTitleFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/INTRGCN.ttf");
        noFavoritesTitleTv.setTypeface(favoritesTitleFont);
        Typeface favoriteDescriptionTextFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/INTLTCN.ttf");
        noFavoritesDescriptionTv.setTypeface(favoriteDescriptionTextFont);
        Typeface favoriteButtonTextFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/INTBLCN.ttf");
        noFavoritesBeginBt.setTypeface(favoriteButtonTextFont);
    }

    /**
     * Decides from the cached list alone. A null or empty list shows the empty view; otherwise it
     * shows the progress bar. Either way it calls initLoader, unless state is being restored.
     * initLoader reuses an existing loader with this id, so a later call may just redeliver the
     * last result.
     */
    private void reloadFavorites(Bundle savedInstanceState) {

        if (favoritesProductsList == null || favoritesProductsList.isEmpty()) {
            vEmpty.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            vEmpty.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
        if (savedInstanceState == null) {
            getLoaderManager().initLoader(LOADER_ID_FAVORITE_PRODUCT_LIST, null, productListLoader);
        }
        // Null on a first start until onLoadFinished creates the child; after recreation it finds
        // the restored child by tag.
        productListContainerFragment = (ProductListContainerFragment) getChildFragmentManager()
                .findFragmentByTag(FAVORITE_PRODUCT_LIST_TAG);
    }

    /**
     * Being static, the anonymous loader made here holds no fragment reference, only the context,
     * manager and comparator provider passed in.
     */
    private static Loader<ArrayList<Object>> createFavoritesLoader(Context context, final ChronoFavoriteManager manager,
            final SortProductByCategoryRootAndOrder.Provider sortProvider) {
        return new SimpleAsyncTaskLoader<ArrayList<Object>>(context) {
            @Override
            public ArrayList<Object> loadInBackground() {
                Collection<Object> favoriteProducts = manager.getProducts();
                // Copying into a new ArrayList lets the sort reorder without touching the
                // manager's collection; a fresh comparator comes from the provider on each load.
                ArrayList<Object> resProducts = new ArrayList<>(favoriteProducts);
                Collections.sort(resProducts, sortProvider.get());
                return resProducts;
            }
        };
    }

    private LoaderManager.LoaderCallbacks<ArrayList<Object>> productListLoader = new LoaderManager.LoaderCallbacks<ArrayList<Object>>() {
        @Override
        public Loader<ArrayList<Object>> onCreateLoader(int id, Bundle args) {
            return createFavoritesLoader(getActivity(), favoriteManager, sortProductByCategoryRootAndOrderProvider);
        }

        @Override
        public void onLoadFinished(Loader<ArrayList<Object>> loader, ArrayList<Object> data) {
            // Example: an empty result hides the progress bar and shows the empty view; three
            // products hide both before the list fragment is added.
            progressBar.setVisibility(View.GONE);
            vEmpty.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
            // Stores a copy, so later edits to data do not change the cached list the child
            // fragment reads.
            productCache.putProductList(FavoritesProductsFragment.class.getSimpleName(), new ArrayList<Object>(data));
            productListContainerFragment = ProductListContainerFragment.newInstance(
                    new ProductListConfiguration.Builder()
                            .productCacheSharedKey(FavoritesProductsFragment.class.getSimpleName())
                            .cellConfig(cellConfig)
                            .hasCategoryHeaders(true)
                            .build(),
                    (getArguments() != null && getArguments().containsKey(CAT_FROM_SHELVE)) ? getArguments().getString(CAT_FROM_SHELVE) : null
            );
            // Each delivery replaces any previous child in the container under the same tag, so
            // repeated loads leave one list fragment.
            getChildFragmentManager().beginTransaction().replace(R.id.fl_shopping_list_detail_container, productListContainerFragment, FAVORITE_PRODUCT_LIST_TAG).commit();
        }

        // Nothing to release: the fragment keeps no reference to the loader's data, only the copy
        // in the cache.
        @Override
        public void onLoaderReset(Loader<ArrayList<Object>> loader) {

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // greenrobot EventBus dispatches to the onEvent and onEventMainThread methods by name;
        // registering only while resumed means default-bus events arrive between onResume and
        // onPause.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /*
     Helper
      */

    public static class OnFavoritesProductsListNumberCountChangeEvent {
        /**
         * Count sent as decimal text rather than a number.
         */
        private final String favoritesProductsListCount;

        public OnFavoritesProductsListNumberCountChangeEvent(String favoritesProductsListCount) {
            this.favoritesProductsListCount = favoritesProductsListCount;
        }

        public String getFavoritesProductsListCount() {
            return favoritesProductsListCount;
        }
    }

    /**
     * Example: with three items in the list, the parent bus receives an event holding "3".
     */
    private void refreshFavoritesProductsListCount() {
        parentBus.post(new OnFavoritesProductsListNumberCountChangeEvent(Integer.toString(favoritesProductsList.size())));
    }

    /*
    Event
     */

    public static class UpdateFavoriteEvent {
        /**
         * Product named by the event; onEvent reads its identifier and removes it from the list.
         */
        private Product product;

        public UpdateFavoriteEvent(Product product) {
            this.product = product;
        }

        public Product getProduct() {
            return product;
        }
    }

    public static class OnEffectiveAddProductEvent {
        private final Product product;

        public OnEffectiveAddProductEvent(Product product) {
            this.product = product;
        }

        public Product getProduct() {
            return product;
        }
    }

    public static class OnEffectiveDeletionProductEvent {
        private final Product product;

        public OnEffectiveDeletionProductEvent(Product product) {
            this.product = product;
        }

        public Product getProduct() {
            return product;
        }
    }

    /**
     * Keeps the caller's list reference without copying, so later removals in onEvent change that
     * list too; posts the new count at once.
     */
    public void setTheMainList(List<Object> mainList) {
        this.favoritesProductsList = mainList;
        refreshFavoritesProductsListCount();
    }

    /**
     * When the product's identifier is not lvd-all, it is removed from the list by equals; a
     * product not in the list leaves the count unchanged. Otherwise the top-cart manager gets
     * addLvd with the product's lvd parent. The count is posted in both cases.
     */
    public void onEvent(UpdateFavoriteEvent updateFavoriteEvent) {
        if (!topCartManager.isLvdAll(updateFavoriteEvent.getProduct().getIdentifier())) {
            favoritesProductsList.remove(updateFavoriteEvent.getProduct());
            refreshFavoritesProductsListCount();
        } else {
            topCartManager.addLvd(topCartManager.getLvdParent(updateFavoriteEvent.getProduct().getIdentifier()), updateFavoriteEvent.getProduct().getIdentifier());
            refreshFavoritesProductsListCount();
        }
    }

    public void onEventMainThread(ReloadEvent reloadEvent) {
        // Destroying first stops initLoader from redelivering the old result; passing null state
        // then guarantees initLoader runs.
        getLoaderManager().destroyLoader(LOADER_ID_FAVORITE_PRODUCT_LIST);
        reloadFavorites(null);
    }

    @Override
    public void onClick(View v) {
        // Only the begin-shopping button registers this listener. Its broadcast goes through the
        // activity's sendBroadcast, not the injected LocalBroadcastManager.
        int vId = v.getId();
        if (vId == R.id.no_favorites_product_b_begin_shopping) {
            getActivity().sendBroadcast(MainActionReceiver.openHome());
        }
    }
}
