/*
 * Fills a GridTeaserDecorator's injected fields from six Dagger providers. The providers are kept
 * from the constructor or create without being resolved. injectMembers then calls get() on each
 * and passes the value to AbsTeaserDecorator_MembersInjector's static setters, because every field
 * it fills is declared on the base class. Provider types and call order match the base injector's.
 */
package com.lanlevio.chronodrive.main.product.holder.decorator.teaser;

import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.recipes.RecipeManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.image.ImageUrlManager;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link GridTeaserDecorator}
 *
 */
public final class GridTeaserDecorator_MembersInjector implements MembersInjector<GridTeaserDecorator> {
    /**
     * Storing the provider does not fetch a value; each injectMembers call asks every provider
     * anew.
     */
    private final Provider<RecipeManager> mRecipeManagerProvider;

    private final Provider<Picasso> mPicassoProvider;

    private final Provider<CartManager> mCartManagerProvider;

    private final Provider<ShelvesManager> mShelvesManagerProvider;

    private final Provider<ImageUrlManager> mImageUrlManagerProvider;

    private final Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider;

    public GridTeaserDecorator_MembersInjector(
            Provider<RecipeManager> mRecipeManagerProvider,
            Provider<Picasso> mPicassoProvider,
            Provider<CartManager> mCartManagerProvider,
            Provider<ShelvesManager> mShelvesManagerProvider,
            Provider<ImageUrlManager> mImageUrlManagerProvider,
            Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider) {
        this.mRecipeManagerProvider = mRecipeManagerProvider;
        this.mPicassoProvider = mPicassoProvider;
        this.mCartManagerProvider = mCartManagerProvider;
        this.mShelvesManagerProvider = mShelvesManagerProvider;
        this.mImageUrlManagerProvider = mImageUrlManagerProvider;
        this.parcelableArrayListManagerProvider = parcelableArrayListManagerProvider;
    }

    /**
     * Returns a new injector built from the same six providers, typed as the MembersInjector
     * interface.
     */
    public static MembersInjector<GridTeaserDecorator> create(
            Provider<RecipeManager> mRecipeManagerProvider,
            Provider<Picasso> mPicassoProvider,
            Provider<CartManager> mCartManagerProvider,
            Provider<ShelvesManager> mShelvesManagerProvider,
            Provider<ImageUrlManager> mImageUrlManagerProvider,
            Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider) {
        return new GridTeaserDecorator_MembersInjector(
                mRecipeManagerProvider,
                mPicassoProvider,
                mCartManagerProvider,
                mShelvesManagerProvider,
                mImageUrlManagerProvider,
                parcelableArrayListManagerProvider);
    }

    @Override
    public void injectMembers(GridTeaserDecorator instance) {
        // Only base-class fields are written here: nothing in this method sets a field declared on
        // GridTeaserDecorator itself.
        AbsTeaserDecorator_MembersInjector.injectMRecipeManager(instance, mRecipeManagerProvider.get());
        AbsTeaserDecorator_MembersInjector.injectMPicasso(instance, mPicassoProvider.get());
        AbsTeaserDecorator_MembersInjector.injectMCartManager(instance, mCartManagerProvider.get());
        AbsTeaserDecorator_MembersInjector.injectMShelvesManager(
                instance, mShelvesManagerProvider.get());
        AbsTeaserDecorator_MembersInjector.injectMImageUrlManager(
                instance, mImageUrlManagerProvider.get());
        // Fields are set in this order; if a get() throws partway, the earlier fields stay set and
        // the rest keep whatever they held before.
        AbsTeaserDecorator_MembersInjector.injectParcelableArrayListManager(
                instance, parcelableArrayListManagerProvider.get());
    }
}
