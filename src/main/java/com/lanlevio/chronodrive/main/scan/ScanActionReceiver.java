/*
 * Opens the list of substitute products when its broadcast arrives. ScanFragment stores the
 * substitutes in ParcelableArrayListManager and then broadcasts openSubstitutions(). onReceive
 * injects its fields, copies that list into ProductCache under this class's simple name, and opens
 * a ProductListContainerFragment set up to read that same cache key.
 */
package com.lanlevio.chronodrive.main.scan;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.receivers.AbstractFragmentActionReceiver;
import com.lanlevio.chronodrive.main.product.ProductListConfiguration;
import com.lanlevio.chronodrive.main.product.ProductListContainerFragment;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellConfig;
import com.lanlevio.edrive.manager.shelves.Product;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ScanActionReceiver extends AbstractFragmentActionReceiver {

    @Inject
    CellConfig.Provider cellConfigProvider;

    @Inject
    ProductCache productCache;

    @Inject
    ParcelableArrayListManager parcelableArrayListManager;

    private static final String FILTER = "ScanActionReceiver";

    /**
     * Prefixed with FILTER so the action string stays specific to this receiver.
     */
    private static final String ACTION_OPEN_SUBSTITUTION = FILTER + ".ACTION_OPEN_SUBSTITUTION";
    private static final String ARG_PRODUCTS = FILTER + ".ARG_PRODUCTS";

    @Inject
    public ScanActionReceiver() {
    }

    /**
     * The intent carries no extras. The product list travels through ParcelableArrayListManager
     * instead.
     */
    public static Intent openSubstitutions() {
        return new Intent(ACTION_OPEN_SUBSTITUTION);
    }

    @Override
    public IntentFilter getFilter() {
        return new IntentFilter(ACTION_OPEN_SUBSTITUTION);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_OPEN_SUBSTITUTION.equals(intent.getAction())) {
            // Fields are injected here on each matching broadcast, so they stay null until the
            // first one arrives.
            DIManagerChronoDrive.getComponent().inject(this);

            List<Product> products = parcelableArrayListManager.getSubstitutionProductsList();
            // The cache gets its own ArrayList holding the same Product objects. The key must
            // match productCacheSharedKey below, or the list screen will not find the products.
            productCache.putProductList(ScanActionReceiver.class.getSimpleName(), new ArrayList<>(products));
            // openFragment comes from the parent receiver; the fragment goes into R.id.container
            // with a slide animation and the tag "ProductListFragment".
            openFragment(ProductListContainerFragment.newInstance(new ProductListConfiguration.Builder()
                            .productCacheSharedKey(ScanActionReceiver.class.getSimpleName())
                            .cellConfig(cellConfigProvider.get())
                            .build()),
                    R.id.container, ANIM_SLIDE, "ProductListFragment");

        }
    }
}
