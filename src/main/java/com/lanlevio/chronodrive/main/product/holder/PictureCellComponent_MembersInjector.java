/*
 * Dagger member injector for PictureCellComponent. It holds one Provider for each of the seven
 * @Inject fields. injectMembers takes a value from each provider and writes it straight into the
 * matching package-visible field. The public static helpers let each field be set on its own.
 * create is a static factory equivalent to the constructor.
 */
package com.lanlevio.chronodrive.main.product.holder;

import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.edrive.manager.recipes.RecipeManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.shelves.sql.ShelvesDao;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.image.ImageUrlManager;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;

import javax.inject.Provider;

public final class PictureCellComponent_MembersInjector implements MembersInjector<PictureCellComponent> {
  /**
   * One provider per injected field. Each is queried on every injectMembers call, so whether
   * instances are shared depends on how the provider is bound.
   */
  private final Provider<Picasso> mPicassoProvider;

  private final Provider<ImageUrlManager> mImageUrlManagerProvider;

  private final Provider<ShelvesManager> mShelvesManagerProvider;

  private final Provider<RecipeManager> mRecipeManagerProvider;

  private final Provider<ChronoShelvesManager> mChronoShelvesManagerProvider;

  private final Provider<ShelvesDao> mShelvesDaoProvider;

  private final Provider<ProductCache> productCacheProvider;

  /**
   * Stores the providers as given and calls none of them; values are fetched only when
   * injectMembers runs.
   */
  public PictureCellComponent_MembersInjector(
      Provider<Picasso> mPicassoProvider,
      Provider<ImageUrlManager> mImageUrlManagerProvider,
      Provider<ShelvesManager> mShelvesManagerProvider,
      Provider<RecipeManager> mRecipeManagerProvider,
      Provider<ChronoShelvesManager> mChronoShelvesManagerProvider,
      Provider<ShelvesDao> mShelvesDaoProvider,
      Provider<ProductCache> productCacheProvider) {
    this.mPicassoProvider = mPicassoProvider;
    this.mImageUrlManagerProvider = mImageUrlManagerProvider;
    this.mShelvesManagerProvider = mShelvesManagerProvider;
    this.mRecipeManagerProvider = mRecipeManagerProvider;
    this.mChronoShelvesManagerProvider = mChronoShelvesManagerProvider;
    this.mShelvesDaoProvider = mShelvesDaoProvider;
    this.productCacheProvider = productCacheProvider;
  }

  /**
   * Static factory that calls the constructor with the same seven providers in the same order.
   */
  public static MembersInjector<PictureCellComponent> create(
      Provider<Picasso> mPicassoProvider,
      Provider<ImageUrlManager> mImageUrlManagerProvider,
      Provider<ShelvesManager> mShelvesManagerProvider,
      Provider<RecipeManager> mRecipeManagerProvider,
      Provider<ChronoShelvesManager> mChronoShelvesManagerProvider,
      Provider<ShelvesDao> mShelvesDaoProvider,
      Provider<ProductCache> productCacheProvider) {
    return new PictureCellComponent_MembersInjector(
        mPicassoProvider,
        mImageUrlManagerProvider,
        mShelvesManagerProvider,
        mRecipeManagerProvider,
        mChronoShelvesManagerProvider,
        mShelvesDaoProvider,
        productCacheProvider);
  }

  /**
   * Fills all seven fields in declaration order, calling get() once per provider for this
   * instance. A provider that throws leaves the remaining fields unset.
   */
  @Override
  public void injectMembers(PictureCellComponent instance) {
    injectMPicasso(instance, mPicassoProvider.get());
    injectMImageUrlManager(instance, mImageUrlManagerProvider.get());
    injectMShelvesManager(instance, mShelvesManagerProvider.get());
    injectMRecipeManager(instance, mRecipeManagerProvider.get());
    injectMChronoShelvesManager(instance, mChronoShelvesManagerProvider.get());
    injectMShelvesDao(instance, mShelvesDaoProvider.get());
    injectProductCache(instance, productCacheProvider.get());
  }

  /**
   * Plain field assignment; it works because this class shares PictureCellComponent's package and
   * the injected fields are package-private.
   */
  public static void injectMPicasso(PictureCellComponent instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }

  public static void injectMImageUrlManager(PictureCellComponent instance,
      ImageUrlManager mImageUrlManager) {
    instance.mImageUrlManager = mImageUrlManager;
  }

  public static void injectMShelvesManager(PictureCellComponent instance,
      ShelvesManager mShelvesManager) {
    instance.mShelvesManager = mShelvesManager;
  }

  public static void injectMRecipeManager(PictureCellComponent instance,
      RecipeManager mRecipeManager) {
    instance.mRecipeManager = mRecipeManager;
  }

  public static void injectMChronoShelvesManager(PictureCellComponent instance,
      ChronoShelvesManager mChronoShelvesManager) {
    instance.mChronoShelvesManager = mChronoShelvesManager;
  }

  public static void injectMShelvesDao(PictureCellComponent instance, ShelvesDao mShelvesDao) {
    instance.mShelvesDao = mShelvesDao;
  }

  public static void injectProductCache(PictureCellComponent instance, ProductCache productCache) {
    instance.productCache = productCache;
  }
}
