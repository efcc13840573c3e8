/*
 * Builds and handles broadcast intents that open a product list screen, either for a category or
 * for an explicit list of products. The static openCategory and openProductList methods pack their
 * arguments under keys prefixed with the class name, and getFilter listens for the single action.
 * onReceive injects its dependencies, derives a cell config from the provenance, and then chooses
 * the list configuration according to which extra is present before opening the container
 * fragment. An explicit product list goes through the shared product cache, keyed by the class's
 * simple name, rather than straight into the configuration.
 */
package com.lanlevio.chronodrive.main.shelve;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.receivers.AbstractFragmentActionReceiver;
import com.lanlevio.chronodrive.main.product.ProductListConfiguration;
import com.lanlevio.chronodrive.main.product.ProductListContainerFragment;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellConfig;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Product;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;

import java.util.ArrayList;

import javax.inject.Inject;

public class ShelvesActionReceiver extends AbstractFragmentActionReceiver {

    /**
     * Prefixing the action and extra keys with this string keeps them distinct from other
     * receivers' intents.
     */
    private static final String FILTER = "ShelvesActionReceiver";
    private static final String ACTION_OPEN_PRODUCT_LIST = FILTER + ".ACTION_OPEN_PRODUCT_LIST";
    private static final String ARG_CATEGORY = FILTER + ".ARG_CATEGORY";
    private static final String ARG_PRODUCTS = FILTER + ".ARG_PRODUCTS";
    private static final String ARG_PROVENANCE = FILTER + ".ARG_PROVENANCE";
    @Inject
    CellBuilder.Provider cellBuilderProvider;
    @Inject
    ProductCache productCache;

    @Inject
    public ShelvesActionReceiver() {
    }

    public static Intent openCategory(Category category, ProvenanceManager.Provenance provenance) {
        Intent intent = new Intent(ACTION_OPEN_PRODUCT_LIST);
        // The cast makes putExtra store the category as a Parcelable, which matches the
        // getParcelableExtra read in onReceive.
        intent.putExtra(ARG_CATEGORY, (Parcelable) category);
        intent.putExtra(ARG_PROVENANCE, provenance);
        return intent;
    }

    public static Intent openProductList(ArrayList<Product> products, ProvenanceManager.Provenance provenance) {
        Intent intent = new Intent(ACTION_OPEN_PRODUCT_LIST);
        intent.putExtra(ARG_PRODUCTS, products);
        intent.putExtra(ARG_PROVENANCE, provenance);
        return intent;
    }

    @Override
    public IntentFilter getFilter() {
        return new IntentFilter(ACTION_OPEN_PRODUCT_LIST);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_OPEN_PRODUCT_LIST.equals(intent.getAction())) {
            // The injected fields are filled here rather than at construction, so
            // cellBuilderProvider and productCache can only be used after this line.
            DIManagerChronoDrive.getComponent().inject(this);
            ProvenanceManager.Provenance provenance = intent.getParcelableExtra(ARG_PROVENANCE);
            // The fragment argument is null, and the provenance, which may itself be null, flows
            // into the cell config.
            CellConfig cellConfig = cellBuilderProvider.get(fragmentManager, null)
                    .provenance(provenance).getCellConfig();
            ProductListConfiguration.Builder builder;
            ArrayList<Product> products = intent.getParcelableArrayListExtra(ARG_PRODUCTS);
            // The product list wins: when both extras are set, the category is ignored. The list
            // is copied before caching, so the cache does not hold the intent's own list.
            if (products != null) {
                productCache.putProductList(ShelvesActionReceiver.class.getSimpleName(),
                        new ArrayList<>(products));
                // Unavailable products are shown only when no provenance was sent.
                builder = new ProductListConfiguration.Builder()
                        .productCacheSharedKey(ShelvesActionReceiver.class.getSimpleName())
                        .cellConfig(cellConfig).showUnavailableProducts(provenance == null)
                        .hasCategoryHeaders(true);
            } else {
                Category category = intent.getParcelableExtra(ARG_CATEGORY);
                // A category identifier ending in "_SEL", such as "X_SEL", hides unavailable
                // products even without a provenance. Otherwise the rule is the same as in the
                // product branch.
                builder = new ProductListConfiguration.Builder()
                        .queriedCategory(category).cellConfig(cellConfig)
                        .showUnavailableProducts(!category.getIdentifier().endsWith("_SEL")
                                && provenance == null);
            }
            // The fragment opens in R.id.container with CHRONO_ANIM and is tagged with its TAG so
            // it can be found again.
            openFragment(ProductListContainerFragment.newInstance(builder.build()), R.id.container,
                    CHRONO_ANIM, ProductListContainerFragment.TAG);
        }
    }
}
