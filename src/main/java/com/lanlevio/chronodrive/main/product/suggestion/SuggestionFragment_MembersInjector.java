/*
 * Dagger MembersInjector for SuggestionFragment. It holds one Provider per @Inject field, and
 * injectMembers asks each provider for a value and writes it straight into the fragment's
 * package-visible field. The static inject methods set one field each, which is why
 * mShelvesManager and productCache can't be private.
 */
package com.lanlevio.chronodrive.main.product.suggestion;

import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestionFragment_MembersInjector implements MembersInjector<SuggestionFragment> {
    private final Provider<ShelvesManager> mShelvesManagerProvider;
    private final Provider<ProductCache> productCacheProvider;

    public SuggestionFragment_MembersInjector(Provider<ShelvesManager> mShelvesManagerProvider, Provider<ProductCache> productCacheProvider) {
        this.mShelvesManagerProvider = mShelvesManagerProvider;
        this.productCacheProvider = productCacheProvider;
    }

    public static MembersInjector<SuggestionFragment> create(Provider<ShelvesManager> mShelvesManagerProvider, Provider<ProductCache> productCacheProvider) {
        return new SuggestionFragment_MembersInjector(
                mShelvesManagerProvider, productCacheProvider);
    }

    @Override
    public void injectMembers(SuggestionFragment instance) {
        // ShelvesManager is set before ProductCache. Whether get() returns a shared or a fresh
        // instance depends on how each provider is scoped.
        injectMShelvesManager(instance, mShelvesManagerProvider.get());
        injectProductCache(instance, productCacheProvider.get());
    }

    public static void injectMShelvesManager(SuggestionFragment instance, ShelvesManager mShelvesManager) {
        instance.mShelvesManager = mShelvesManager;
    }

    public static void injectProductCache(SuggestionFragment instance, ProductCache productCache) {
        instance.productCache = productCache;
    }
}
