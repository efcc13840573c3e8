/*
 * Fills the six dependency fields of an AbsTeaserDecorator from Dagger providers. The constructor
 * and create only store the providers, so nothing is resolved until injectMembers runs. That
 * method calls get() on each provider and hands the result to the matching static setter, one
 * field at a time in declaration order. The static setters write straight into the instance's
 * fields, and the grid and list subclass injectors call these same setters to fill the fields they
 * inherit.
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
 * A {@link MembersInjector} for {@link AbsTeaserDecorator}
 *
 */
public final class AbsTeaserDecorator_MembersInjector implements MembersInjector<AbsTeaserDecorator> {
    /**
     * Held unresolved; get() is asked again on every injectMembers call, so each injection
     * receives whatever the provider returns at that moment.
     */
    private final Provider<RecipeManager> mRecipeManagerProvider;

    private final Provider<Picasso> mPicassoProvider;

    private final Provider<CartManager> mCartManagerProvider;

    private final Provider<ShelvesManager> mShelvesManagerProvider;

    private final Provider<ImageUrlManager> mImageUrlManagerProvider;

    private final Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider;

    public AbsTeaserDecorator_MembersInjector(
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
     * Static factory that does the same as the constructor but returns the interface type, so
     * callers depend only on MembersInjector.
     */
    public static MembersInjector<AbsTeaserDecorator> create(
            Provider<RecipeManager> mRecipeManagerProvider,
            Provider<Picasso> mPicassoProvider,
            Provider<CartManager> mCartManagerProvider,
            Provider<ShelvesManager> mShelvesManagerProvider,
            Provider<ImageUrlManager> mImageUrlManagerProvider,
            Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider) {
        return new AbsTeaserDecorator_MembersInjector(
                mRecipeManagerProvider,
                mPicassoProvider,
                mCartManagerProvider,
                mShelvesManagerProvider,
                mImageUrlManagerProvider,
                parcelableArrayListManagerProvider);
    }

    @Override
    public void injectMembers(AbsTeaserDecorator instance) {
        // If any get() throws, fields already assigned above keep their new values and the later
        // ones stay untouched, leaving the instance partly filled.
        injectMRecipeManager(instance, mRecipeManagerProvider.get());
        injectMPicasso(instance, mPicassoProvider.get());
        injectMCartManager(instance, mCartManagerProvider.get());
        injectMShelvesManager(instance, mShelvesManagerProvider.get());
        injectMImageUrlManager(instance, mImageUrlManagerProvider.get());
        injectParcelableArrayListManager(instance, parcelableArrayListManagerProvider.get());
    }

    /**
     * Injects the mRecipeManager member of the {@link AbsTeaserDecorator}.
     */
    public static void injectMRecipeManager(AbsTeaserDecorator instance, RecipeManager mRecipeManager) {
        // There is no null check: a null dependency is stored as is, and a null instance fails
        // here with a NullPointerException. The grid and list injectors call this setter too, so a
        // field renamed on AbsTeaserDecorator must be changed here and is then picked up by both.
        instance.mRecipeManager = mRecipeManager;
    }

    /**
     * Injects the mPicasso member of the {@link AbsTeaserDecorator}.
     */
    public static void injectMPicasso(AbsTeaserDecorator instance, Picasso mPicasso) {
        instance.mPicasso = mPicasso;
    }

    /**
     * Injects the mCartManager member of the {@link AbsTeaserDecorator}.
     */
    public static void injectMCartManager(AbsTeaserDecorator instance, CartManager mCartManager) {
        instance.mCartManager = mCartManager;
    }

    /**
     * Injects the mShelvesManager member of the {@link AbsTeaserDecorator}.
     */
    public static void injectMShelvesManager(AbsTeaserDecorator instance, ShelvesManager mShelvesManager) {
        instance.mShelvesManager = mShelvesManager;
    }

    /**
     * Injects the mImageUrlManager member of the {@link AbsTeaserDecorator}.
     */
    public static void injectMImageUrlManager(AbsTeaserDecorator instance, ImageUrlManager mImageUrlManager) {
        instance.mImageUrlManager = mImageUrlManager;
    }

    /**
     * Injects the parcelableArrayListManager member of the {@link AbsTeaserDecorator}.
     */
    public static void injectParcelableArrayListManager(
            AbsTeaserDecorator instance, ParcelableArrayListManager parcelableArrayListManager) {
        // Last in the order used by injectMembers; like the other setters it overwrites any value
        // the field already held, so injecting twice replaces all six.
        instance.parcelableArrayListManager = parcelableArrayListManager;
    }
}
