/*
 * Copies four dependencies into the fields of a FilterFragment.FilterAsyncTask, using Dagger's
 * MembersInjector contract. The constructor, or create, stores one provider per dependency. Each
 * injectMembers call then asks every provider for a value and passes it to a static setter that
 * writes the task's field directly, so those fields must be visible within this package. The
 * static setters can also be called on their own to set a single field without any provider.
 */
package com.lanlevio.chronodrive.main.product.filter;

import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.edrive.manager.topcart.TopCartManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;
import fr.lanlevio.datamanager.manager.shelves.comparator.SortCategoriesByOrder;

import javax.inject.Provider;

public final class FilterFragment_FilterAsyncTask_MembersInjector implements MembersInjector<FilterFragment.FilterAsyncTask> {
    /**
     * The provider is kept rather than its value, so get() runs again on every injectMembers call;
     * whether it returns the same object each time depends on how the binding is scoped.
     */
    private final Provider<ChronoShelvesManager> shelvesManagerProvider;

    private final Provider<SortCategoriesByOrder.Provider> sortCategoriesByOrderProvider;

    private final Provider<TopCartManager> topCartManagerProvider;

    private final Provider<ProductCache> productCacheProvider;

    public FilterFragment_FilterAsyncTask_MembersInjector(Provider<ChronoShelvesManager> shelvesManagerProvider, Provider<SortCategoriesByOrder.Provider> sortCategoriesByOrderProvider, Provider<TopCartManager> topCartManagerProvider, Provider<ProductCache> productCacheProvider) {
        this.shelvesManagerProvider = shelvesManagerProvider;
        this.sortCategoriesByOrderProvider = sortCategoriesByOrderProvider;
        this.topCartManagerProvider = topCartManagerProvider;
        this.productCacheProvider = productCacheProvider;
    }

    /**
     * Same as calling the constructor; nothing is cached, so every call returns a new injector.
     */
    public static MembersInjector<FilterFragment.FilterAsyncTask> create(Provider<ChronoShelvesManager> shelvesManagerProvider, Provider<SortCategoriesByOrder.Provider> sortCategoriesByOrderProvider, Provider<TopCartManager> topCartManagerProvider, Provider<ProductCache> productCacheProvider) {
        return new FilterFragment_FilterAsyncTask_MembersInjector(shelvesManagerProvider, sortCategoriesByOrderProvider, topCartManagerProvider, productCacheProvider);
    }

    @Override
    public void injectMembers(FilterFragment.FilterAsyncTask instance) {
        // Fields are set in this fixed order; if a provider's get() throws, the fields before it
        // stay set and the ones after it are left untouched.
        injectShelvesManager(instance, shelvesManagerProvider.get());
        injectSortCategoriesByOrderProvider(instance, sortCategoriesByOrderProvider.get());
        injectTopCartManager(instance, topCartManagerProvider.get());
        injectProductCache(instance, productCacheProvider.get());
    }

    /**
     * Plain field write with no null check; a null argument leaves the task's field null.
     */
    public static void injectShelvesManager(FilterFragment.FilterAsyncTask instance, ChronoShelvesManager shelvesManager) {
        instance.shelvesManager = shelvesManager;
    }

    public static void injectSortCategoriesByOrderProvider(FilterFragment.FilterAsyncTask instance, SortCategoriesByOrder.Provider sortCategoriesByOrderProvider) {
        instance.sortCategoriesByOrderProvider = sortCategoriesByOrderProvider;
    }

    public static void injectTopCartManager(FilterFragment.FilterAsyncTask instance, TopCartManager topCartManager) {
        instance.topCartManager = topCartManager;
    }

    public static void injectProductCache(FilterFragment.FilterAsyncTask instance, ProductCache productCache) {
        instance.productCache = productCache;
    }
}
