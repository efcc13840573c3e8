/*
 * Copies six dependencies into the fields of a FilterFragment, following Dagger's MembersInjector
 * contract. The constructor, or create, stores one provider per dependency. injectMembers reads
 * each provider once per call and hands the value to a static setter that assigns the fragment
 * field directly, so those fields must be visible within this package. The shelves manager here is
 * typed as ShelvesManager, unlike the ChronoShelvesManager the fragment's FilterAsyncTask receives
 * from its own injector.
 */
package com.lanlevio.chronodrive.main.product.filter;

import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.shelves.comparator.SortCategoriesByOrder;

import javax.inject.Provider;

public final class FilterFragment_MembersInjector implements MembersInjector<FilterFragment> {
    /**
     * Providers are stored unresolved; each injectMembers call calls get() again, and the
     * binding's scope decides whether that yields a shared instance.
     */
    private final Provider<ShelvesManager> shelvesManagerProvider;

    private final Provider<TagManager> tagManagerProvider;

    private final Provider<UserManager> userManagerProvider;

    private final Provider<SortCategoriesByOrder.Provider> sortCategoriesByOrderProvider;

    private final Provider<ProductCache> productCacheProvider;

    private final Provider<TopCartManager> topCartManagerProvider;

    public FilterFragment_MembersInjector(Provider<ShelvesManager> shelvesManagerProvider, Provider<TagManager> tagManagerProvider, Provider<UserManager> userManagerProvider, Provider<SortCategoriesByOrder.Provider> sortCategoriesByOrderProvider, Provider<ProductCache> productCacheProvider, Provider<TopCartManager> topCartManagerProvider) {
        this.shelvesManagerProvider = shelvesManagerProvider;
        this.tagManagerProvider = tagManagerProvider;
        this.userManagerProvider = userManagerProvider;
        this.sortCategoriesByOrderProvider = sortCategoriesByOrderProvider;
        this.productCacheProvider = productCacheProvider;
        this.topCartManagerProvider = topCartManagerProvider;
    }

    /**
     * Equivalent to the constructor and caches nothing, so each call builds a separate injector.
     */
    public static MembersInjector<FilterFragment> create(Provider<ShelvesManager> shelvesManagerProvider, Provider<TagManager> tagManagerProvider, Provider<UserManager> userManagerProvider, Provider<SortCategoriesByOrder.Provider> sortCategoriesByOrderProvider, Provider<ProductCache> productCacheProvider, Provider<TopCartManager> topCartManagerProvider) {
        return new FilterFragment_MembersInjector(shelvesManagerProvider, tagManagerProvider, userManagerProvider, sortCategoriesByOrderProvider, productCacheProvider, topCartManagerProvider);
    }

    @Override
    public void injectMembers(FilterFragment instance) {
        // Assignment order is fixed: shelves, tag, user, sort provider, product cache, top cart.
        // If a get() throws partway through, the earlier fields are already set and the later ones
        // are not.
        injectShelvesManager(instance, shelvesManagerProvider.get());
        injectTagManager(instance, tagManagerProvider.get());
        injectUserManager(instance, userManagerProvider.get());
        injectSortCategoriesByOrderProvider(instance, sortCategoriesByOrderProvider.get());
        injectProductCache(instance, productCacheProvider.get());
        injectTopCartManager(instance, topCartManagerProvider.get());
    }

    /**
     * Each static setter writes its argument as given, including null, and has no other effect.
     */
    public static void injectShelvesManager(FilterFragment instance, ShelvesManager shelvesManager) {
        instance.shelvesManager = shelvesManager;
    }

    public static void injectTagManager(FilterFragment instance, TagManager tagManager) {
        instance.tagManager = tagManager;
    }

    public static void injectUserManager(FilterFragment instance, UserManager userManager) {
        instance.userManager = userManager;
    }

    public static void injectSortCategoriesByOrderProvider(FilterFragment instance, SortCategoriesByOrder.Provider sortCategoriesByOrderProvider) {
        instance.sortCategoriesByOrderProvider = sortCategoriesByOrderProvider;
    }

    public static void injectProductCache(FilterFragment instance, ProductCache productCache) {
        instance.productCache = productCache;
    }

    /**
     * The last setter in the injection order; like the others it only assigns the field.
     */
    public static void injectTopCartManager(FilterFragment instance, TopCartManager topCartManager) {
        instance.topCartManager = topCartManager;
    }
}
