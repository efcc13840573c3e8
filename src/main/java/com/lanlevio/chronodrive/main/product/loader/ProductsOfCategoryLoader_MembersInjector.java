/*
 * Sets the loader's single injected field, the shelves manager, from a Dagger provider that is
 * resolved only when injectMembers runs; the static setter writes the package-visible field
 * directly.
 */
package com.lanlevio.chronodrive.main.product.loader;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link ProductsOfCategoryLoader}
 *
 */
public final class ProductsOfCategoryLoader_MembersInjector implements MembersInjector<ProductsOfCategoryLoader> {
    private final Provider<ChronoShelvesManager> mShelvesManagerProvider;

    public ProductsOfCategoryLoader_MembersInjector(
            Provider<ChronoShelvesManager> mShelvesManagerProvider) {
        this.mShelvesManagerProvider = mShelvesManagerProvider;
    }

    public static MembersInjector<ProductsOfCategoryLoader> create(
            Provider<ChronoShelvesManager> mShelvesManagerProvider) {
        return new ProductsOfCategoryLoader_MembersInjector(mShelvesManagerProvider);
    }

    @Override
    public void injectMembers(ProductsOfCategoryLoader instance) {
        // The provider is asked again on every call, and its result, null included, replaces
        // whatever the field held.
        injectMShelvesManager(instance, mShelvesManagerProvider.get());
    }

    /**
     * Injects the mShelvesManager member of the {@link ProductsOfCategoryLoader}.
     */
    public static void injectMShelvesManager(ProductsOfCategoryLoader instance, ChronoShelvesManager mShelvesManager) {
        instance.mShelvesManager = mShelvesManager;
    }
}
